/*
 * Turns a calendar day into the text shown in its cell; DEFAULT prints the day number.
 */
package app.labels;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public interface TextFormatter {
    TextFormatter DEFAULT = new DayNumberFormatter();

    String format(CalendarDay day);
}
