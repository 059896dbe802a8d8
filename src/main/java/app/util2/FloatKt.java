/*
 * Formats a float without the trailing ".0" when it is whole.
 */
package app.util2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class FloatKt {
    public static final String toTrimmedString(float value) {
        String str = String.valueOf(value);
        int index = StringsKt.indexOf(str, ".0", 0, false);
        // Strips only when ".0" is the last two characters: "10.0" becomes "10", while "1.05" and
        // "1.0E10" are returned unchanged.
        if (index == str.length() - 2) {
            String substring = str.substring(0, index);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            return substring;
        }
        return str;
    }
}
