package app.labels;

import app.time.format.b_2;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public class MonthYearFormatter implements LabelFormatter {
    private final b_2 formatter;

    public MonthYearFormatter() {
        // No locale is passed here, unlike DayNumberFormatter, which passes the default locale.
        this(b_2.g("LLLL yyyy"));
    }

    public MonthYearFormatter(b_2 formatter) {
        this.formatter = formatter;
    }

    @Override
    public CharSequence format(CalendarDay material) {
        return formatter.a(material.c());
    }
}
