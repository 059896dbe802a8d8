/*
 * Renders a month title by formatting the CalendarDay's date with a DateTimeFormatter. The default
 * pattern "LLLL yyyy" gives the full standalone month name, a space, and then the four-digit year.
 */
package app.labels;

import org.threeten.bp.format.DateTimeFormatter;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public class MonthYearFormatter implements LabelFormatter {
    private final DateTimeFormatter formatter;

    public MonthYearFormatter() {
        this(DateTimeFormatter.ofPattern("LLLL yyyy"));
    }

    public MonthYearFormatter(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public CharSequence format(CalendarDay material) {
        return formatter.format(material.getDate());
    }
}
