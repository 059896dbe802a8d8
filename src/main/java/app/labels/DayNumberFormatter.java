package app.labels;

import java.util.Locale;

import app.time.format.b_2;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public class DayNumberFormatter implements TextFormatter {
    private final b_2 formatter;

    public DayNumberFormatter() {
        // The default locale is captured once, when this formatter is built.
        this(b_2.h("d", Locale.getDefault()));
    }

    public DayNumberFormatter(b_2 formatter) {
        this.formatter = formatter;
    }

    @Override
    public String format(CalendarDay day) {
        return formatter.a(day.c());
    }
}
