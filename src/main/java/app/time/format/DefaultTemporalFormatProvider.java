package app.time.format;

import java.text.DateFormatSymbols;
import java.util.Locale;

import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.TemporalField;

/**
 * Text of month, weekday, AM/PM and era values from the JDK's locale data. Other fields, and
 * values outside a field's range, have no text (null).
 */
final class DefaultTemporalFormatProvider extends TemporalFormatProvider {

    @Override
    public String print(TemporalField field, long value, TextStyle style, Locale locale) {
        DateFormatSymbols symbols = DateFormatSymbols.getInstance(locale);
        boolean full = style == TextStyle.FULL || style == TextStyle.FULL_STANDALONE;
        boolean narrow = style == TextStyle.NARROW || style == TextStyle.NARROW_STANDALONE;
        String text = null;
        if (field == ChronoField.MONTH_OF_YEAR && value >= 1 && value <= 12) {
            text = (full ? symbols.getMonths() : symbols.getShortMonths())[(int) value - 1];
        } else if (field == ChronoField.DAY_OF_WEEK && value >= 1 && value <= 7) {
            // ISO Monday = 1 ... Sunday = 7; DateFormatSymbols counts Sunday = 1 ... Saturday = 7.
            int index = (int) (value % 7) + 1;
            text = (full ? symbols.getWeekdays() : symbols.getShortWeekdays())[index];
        } else if (field == ChronoField.AMPM_OF_DAY && (value == 0 || value == 1)) {
            text = symbols.getAmPmStrings()[(int) value];
        } else if (field == ChronoField.ERA && (value == 0 || value == 1)) {
            text = symbols.getEras()[(int) value];
        }
        if (text != null && narrow && !text.isEmpty()) {
            text = text.substring(0, text.offsetByCodePoints(0, 1));
        }
        return text;
    }
}
