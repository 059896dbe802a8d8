/*
 * Labels weekdays from a fixed seven-entry array indexed by ISO day value, with Monday first.
 */
package app.labels;

import org.threeten.bp.DayOfWeek;

public class WeekdayArrayLabels implements DayLabelFormatter {
    private final CharSequence[] labels;

    public WeekdayArrayLabels(CharSequence[] labels) {
        if (labels == null) throw new IllegalArgumentException("Cannot be null");
        if (labels.length != 7) throw new IllegalArgumentException("Array must contain exactly 7 elements");
        this.labels = labels;
    }

    @Override
    public CharSequence format(DayOfWeek weekday) {
        // getValue runs from 1 for Monday to 7 for Sunday, so SUNDAY reads labels[6].
        return labels[weekday.getValue() - 1];
    }
}
