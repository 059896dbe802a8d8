/*
 * Integer helpers for percentages and thousands-grouped text.
 */
package app.util2;

import kotlin.math.MathKt;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class IntFormatKt {
    public static final int percentOf(int value, float percent) {
        // A negative value or percent gives 0 instead of a negative result.
        if (value < 0 || percent < 0.0f) {
            return 0;
        }
        // roundToInt rounds halves upward: 200 at 12.5 gives 25, and 3 at 50 gives 1.5, which
        // rounds to 2.
        return MathKt.roundToInt((percent * value) / 100);
    }

    public static final String formatThousands(int value) {
        // "%,d" groups digits using the default locale's separator, e.g. 1234567 becomes
        // "1,234,567" in English locales.
        String str = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(value)}, 1));
        Intrinsics.checkNotNullExpressionValue(str, "format(this, *args)");
        return str;
    }

    public static final String formatThousands(long value) {
        String str = String.format("%,d", Arrays.copyOf(new Object[]{Long.valueOf(value)}, 1));
        Intrinsics.checkNotNullExpressionValue(str, "format(this, *args)");
        return str;
    }

    public static final String formatThousandsInt(int value) {
        return formatThousands(value);
    }
}
