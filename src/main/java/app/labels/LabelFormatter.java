/*
 * Turns a calendar month into its title label; DEFAULT renders the month name and year.
 */
package app.labels;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public interface LabelFormatter {
    LabelFormatter DEFAULT = new MonthYearFormatter();

    CharSequence format(CalendarDay month);
}
