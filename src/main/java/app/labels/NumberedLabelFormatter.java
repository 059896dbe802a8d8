/*
 * Builds a month title from month names the caller supplies, then appends a space and the numeric
 * year.
 */
package app.labels;

import android.text.SpannableStringBuilder;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public class NumberedLabelFormatter implements LabelFormatter {
    private final CharSequence[] labels;

    public NumberedLabelFormatter(CharSequence[] labels) {
        if (labels == null) throw new IllegalArgumentException("Label array cannot be null");
        // Only indices 0 to 11 are ever read, so arrays longer than twelve are accepted and the
        // extra entries are ignored.
        if (labels.length < 12) throw new IllegalArgumentException("Label array is too short");
        this.labels = labels;
    }

    @Override
    public CharSequence format(CalendarDay material) {
        // Month is treated as 1-based, so month 3 reads labels[2].
        return new SpannableStringBuilder()
                .append(labels[material.getMonth() - 1]).append(" ")
                .append(String.valueOf(material.getYear()));
    }
}
