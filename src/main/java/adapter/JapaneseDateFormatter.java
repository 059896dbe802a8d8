/*
 * Formats a LocalDate as text by loading a format string from an Android string resource and
 * filling it with the year, month and day as three integer arguments, in that order.
 */
package adapter;

import android.content.Context;

import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;

public final class JapaneseDateFormatter {
    public static final CharSequence formatDate(LocalDate date, Context context, int resource) {
        return formatDateText(date, context, resource);
    }
    private static final CharSequence formatDateText(LocalDate date, Context context, int resource) {
        String dateFormat = context.getString(resource);
        Intrinsics.checkNotNullExpressionValue(dateFormat, "context.getString(dateJapanese)");
        int y = date.getYear();
        int M = date.getMonthValue();
        int d = date.getDayOfMonth();
        // A format with more specifiers than these three values, or a non-integer conversion such
        // as %f, makes String.format throw.
        String formattedDate = String.format(dateFormat, y, M, d);
        Intrinsics.checkNotNullExpressionValue(formattedDate, "format(this, *args)");
        return formattedDate;
    }
}
