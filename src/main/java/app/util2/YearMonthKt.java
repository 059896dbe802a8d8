/*
 * Formats a YearMonth as zero-padded "yyyy-MM" text.
 */
package app.util2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.time.YearMonth;
import java.util.Arrays;

public final class YearMonthKt {
    public static final String toYearMonthString(YearMonth yearMonth) {
        Intrinsics.checkNotNullParameter(yearMonth, "<this>");
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // %04d pads the year to four digits and %02d pads the month to two, so month 3 becomes
        // "03".
        String str = String.format("%04d-%02d", Arrays.copyOf(new Object[]{Integer.valueOf(yearMonth.getYear()), Integer.valueOf(yearMonth.getMonthValue())}, 2));
        Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
        return str;
    }
}
