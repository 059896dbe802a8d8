package app.labels;

import B2.a_2;

public interface TextFormatter {
    /**
     * A shared default instance, created once when the interface is initialized.
     */
    TextFormatter DEFAULT = new DayNumberFormatter();

    String format(a_2 day);
}
