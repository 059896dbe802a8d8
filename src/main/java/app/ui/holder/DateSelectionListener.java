/*
 * Callback that hands back a chosen date along with its item.
 */
package app.ui.holder;

import java.time.LocalDate;

public interface DateSelectionListener<T> {
    void onDateSelected(T item, LocalDate date);
}
