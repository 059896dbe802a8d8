/*
 * Turns a weekday into its display label; DEFAULT gives the short localized name.
 */
package app.labels;

import org.threeten.bp.DayOfWeek;

public interface DayLabelFormatter {
    DayLabelFormatter DEFAULT = new ShortWeekdayLabel();

    CharSequence format(DayOfWeek weekday);
}
