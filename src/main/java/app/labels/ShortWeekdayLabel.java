package app.labels;

import java.util.Locale;

import app.time.format.j_2;

import org.threeten.bp.DayOfWeek;

public final class ShortWeekdayLabel implements DayLabelFormatter {
    @Override
    public CharSequence format(DayOfWeek weekday) {
        // The default locale is read on every call, so locale changes apply at once.
        return weekday.l(j_2.SHORT, Locale.getDefault());
    }
}
