/*
 * Lists kinds of value with a numeric flag: the three constants built with mask 1 are numeric and
 * Text is not.
 */
package net.dalsafen.pricetarandroid.model.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ValueType {
    Number(false, 1, (DefaultConstructorMarker)null),
    Percentage(false, 1, (DefaultConstructorMarker)null),
    Currency(false, 1, (DefaultConstructorMarker)null),
    Text(false);

    private final boolean isNumeric;

    public final boolean isNumeric() {
        return this.isNumeric;
    }

    ValueType(boolean isNumeric) {
        this.isNumeric = isNumeric;
    }

    // Bit 1 of the mask selects the default value (true) for isNumeric
    ValueType(boolean isNumeric, int mask, DefaultConstructorMarker marker) {
        // Number passes false with mask 1, so 1 & 1 is nonzero and isNumeric ends up true despite
        // the false argument.
        this((mask & 1) != 0 ? true : isNumeric);
    }
}
