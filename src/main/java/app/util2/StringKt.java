/*
 * String helpers for text checks, parsing and formatting. Two patterns are built once and shared:
 * a formatter for "yyyy-MM-dd HH:mm:ss" text and a regex matching any character outside a–z; the
 * other checks compile their regex on every call. Number formatting goes through NumberFormatKt,
 * and only for all-digit strings.
 */
package app.util2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Locale;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class StringKt {
    /**
     * DateTimeFormatter is immutable, so one shared instance serves every parseDateTime call.
     */
    private static final DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Applied after lower-casing, so it removes digits, spaces, punctuation and accented letters,
     * keeping only a to z.
     */
    private static final Regex nonLetterPattern = new Regex("[^a-z]");

    public static final String escapeLessThan(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Only "<" is replaced; every other character passes through unchanged.
        return StringsKt.replace(str, "<", "&lt;", false);
    }

    public static final CharSequence formatString(CharSequence charSequence, Context context, int stringKey) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String string = context.getString(stringKey);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(stringKey)");
        // The resource must hold one placeholder that takes the receiver, e.g. "%s items" with "3"
        // gives "3 items"; the result is a plain String.
        String str = String.format(string, Arrays.copyOf(new Object[]{charSequence}, 1));
        Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
        return str;
    }

    public static final String formatDecimal(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return formatDecimalWithScale(str, 0);
    }

    public static final String formatDecimalWithScale(String str, int scale) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Only all-digit text is grouped, e.g. "1234567" becomes "1,234,567"; "-5" or "1.5" comes
        // back unchanged. Mask 2 sets trimZeros to true, which the BigDecimal path ignores, and a
        // negative scale throws.
        return isInteger(str) ? NumberFormatKt.formatNumber$default(new BigDecimal(str), scale, false, 2, null) : str;
    }

    public static final boolean isDecimal(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Needs digits before any point and at least one after it: "12" and "12.5" match, while
        // "12.", ".5" and "-1" do not.
        return new Regex("[0-9]+(\\.[0-9]+)?").matches(str);
    }

    public static final boolean isEmail(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return new Regex("[A-Z0-9a-z._%+-:;<=>@$*!#%]+").matches(str);
    }

    public static final boolean isInteger(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Matches the whole string against digits only, so an empty string or a sign fails.
        return new Regex("[0-9]+").matches(str);
    }

    public static final boolean isTrue(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Only the exact text "1" counts; "true" or " 1" give false.
        return Intrinsics.areEqual(str, "1");
    }

    public static final boolean isZeroDateTime(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return Intrinsics.areEqual(str, "0000-00-00 00:00:00");
    }

    public static final String normalizeKey(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Locale ENGLISH = Locale.ENGLISH;
        Intrinsics.checkNotNullExpressionValue(ENGLISH, "ENGLISH");
        // Lower-casing with Locale.ENGLISH keeps the result independent of the device locale's
        // case rules; e.g. "Item_Name 2" becomes "itemname".
        String lowerCase = str.toLowerCase(ENGLISH);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return nonLetterPattern.replace(lowerCase, "");
    }

    public static final String orEmpty(String str) {
        // Accepts null, which gives an empty string.
        return str == null ? "" : str;
    }

    public static final LocalDateTime parseDateTime(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Throws DateTimeParseException when the text does not fit the pattern.
        LocalDateTime localDateTime = LocalDateTime.parse(str, dateTimeFormatter);
        Intrinsics.checkNotNullExpressionValue(localDateTime, "parse(this, DATABASE_LIKE_DATE_FORMAT)");
        return localDateTime;
    }

    public static final int parsePositiveInt(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // parseInt throws NumberFormatException for non-numeric or out-of-range text, so callers
        // see one exception type for both bad text and values below 1.
        int value = Integer.parseInt(str);
        if (value <= 0) {
            throw new NumberFormatException("the number must be at or over 1");
        }
        return value;
    }

    public static final int toIntOrThrow(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // A plain int is tried first, so "12" returns 12 directly.
        Number intValue = StringsKt.toIntOrNull(str);
        if (intValue != null) {
            return intValue.intValue();
        }
        // The double fallback also accepts forms like "1e3" (1000). The cast truncates toward
        // zero, so "12.9" gives 12 and "-3.7" gives -3, and text beyond int range such as
        // "3000000000" saturates to Integer.MAX_VALUE.
        Number doubleValue = StringsKt.toDoubleOrNull(str);
        if (doubleValue == null) {
            throw new NumberFormatException("the number cannot converted to int value");
        }
        return (int) doubleValue.doubleValue();
    }

    /**
     * Like toIntOrThrow, but null or text that is not a number gives 0.
     */
    public static final int toIntOrZero(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return toIntOrThrow(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
