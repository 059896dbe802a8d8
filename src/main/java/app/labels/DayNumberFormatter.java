/*
 * Formats a calendar day as its day-of-month number with a DateTimeFormatter. The default pattern
 * "d" uses the default locale and does not pad, so the seventh prints as "7" and not "07".
 */
package app.labels;

import java.util.Locale;

import org.threeten.bp.format.DateTimeFormatter;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public class DayNumberFormatter implements TextFormatter {
    private final DateTimeFormatter formatter;

    public DayNumberFormatter() {
        this(DateTimeFormatter.ofPattern("d", Locale.getDefault()));
    }

    public DayNumberFormatter(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public String format(CalendarDay day) {
        return formatter.format(day.getDate());
    }
}
