package app.labels;

import p4.c_2;

public interface DayLabelFormatter {
    /**
     * A shared default instance, created once when the interface is initialized.
     */
    DayLabelFormatter DEFAULT = new ShortWeekdayLabel();

    CharSequence format(c_2 weekday);
}
