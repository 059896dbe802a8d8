/*
 * Formats a Number as grouped text, with the path chosen by its runtime type: BigDecimal goes
 * through a DecimalFormat pattern, Integer through IntFormatKt.formatThousands, Double and Float
 * through String.format with a fixed number of decimals, and any other type through toString
 * without grouping. The $default twin's mask bit 2 forces trimZeros to true.
 */
package app.util2;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;

import kotlin.NotImplementedError;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class NumberFormatKt {
    public static String formatNumber$default(Number number, int decimals, boolean trimZeros, int mask, Object marker) {
        if ((mask & 2) != 0) {
            trimZeros = true;
        }
        return formatNumber(number, decimals, trimZeros);
    }

    public static final String formatNumber(Number number, int decimals, boolean trimZeros) {
        String string;
        Intrinsics.checkNotNullParameter(number, "<this>");
        if (number instanceof BigDecimal) {
            String suffix = "";
            // For BigDecimal, trimZeros is not read; decimals 0 adds no fraction part and a
            // negative count throws NotImplementedError.
            if (decimals != 0) {
                if (decimals <= 0) {
                    throw new NotImplementedError("Decimalで keepSubDecimal をマイナス値で実装は今のところありません");
                }
                suffix = "." + StringsKt.repeat("#", decimals);
            }
            // "#" digits drop trailing zeros: with decimals 2 the pattern is "#,###.##;-#,###.##",
            // and 1234.5 prints as "1,234.5".
            DecimalFormat decimalFormat = new DecimalFormat("#,###" + suffix + ";-#,###" + suffix);
            String formattedDecimal = decimalFormat.format(number);
            Intrinsics.checkNotNullExpressionValue(formattedDecimal, "formatter.format(this)");
            return formattedDecimal;
        }
        if (number instanceof Integer) {
            string = IntFormatKt.formatThousands(number.intValue());
        } else if (!(number instanceof Double) && !(number instanceof Float)) {
            string = number.toString();
        } else {
            String formatted = String.format("%,." + decimals + "f", Arrays.copyOf(new Object[]{number}, 1));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(this, *args)");
            if (trimZeros) {
                // The three alternatives cover no point, an all-zero fraction and a fraction with
                // trailing zeros: "1,234.50" becomes "1,234.5" and "12.00" becomes "12".
                String trimmed = new Regex("^(-?)([\\d,]+)$|^(-?)([\\d,]+)\\.0*$|^(-?)([\\d,]+\\.[0-9]*?)0*$").replace(formatted, "$1$2$3$4$5$6");
                String cleaned = new Regex("[a-zA-Z]").replace(trimmed, "");
                // A small negative value such as -0.001 with decimals 2 formats as "-0.00", trims
                // to "-0", and is returned as "0".
                return Intrinsics.areEqual(cleaned, "-0") ? "0" : cleaned;
            }
            if (decimals == 0) {
                return formatted;
            }
            // Without trimming, trailing zeros are cut after the first decimal: "1,234.50" becomes
            // "1,234.5" and "1,234.00" becomes "1,234.0".
            string = new Regex("\\.([0-9])0+$").replace(formatted, ".$1");
        }
        return string;
    }
}
