/*
 * Labels a weekday with its TextStyle.SHORT display name, looked up in the default locale on every
 * call.
 */
package app.labels;

import java.util.Locale;

import org.threeten.bp.format.TextStyle;

import org.threeten.bp.DayOfWeek;

public final class ShortWeekdayLabel implements DayLabelFormatter {
    @Override
    public CharSequence format(DayOfWeek weekday) {
        return weekday.getDisplayName(TextStyle.SHORT, Locale.getDefault());
    }
}
