package app.labels;

import java.util.Locale;

import app.time.format.j_2;

import p4.c_2;

public final class ShortWeekdayLabel implements DayLabelFormatter {
    @Override
    public CharSequence format(c_2 weekday) {
        // The default locale is read on every call, so locale changes apply at once.
        return weekday.l(j_2.SHORT, Locale.getDefault());
    }
}
