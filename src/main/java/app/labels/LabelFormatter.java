package app.labels;

import B2.a_2;

public interface LabelFormatter {
    /**
     * A shared default instance, created once when the interface is initialized.
     */
    LabelFormatter DEFAULT = new MonthYearFormatter();

    CharSequence format(a_2 month);
}
