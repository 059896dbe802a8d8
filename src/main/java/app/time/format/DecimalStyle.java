/*
 * Holds the four characters used to print numbers (zero digit, plus sign, minus sign and decimal
 * separator), with STANDARD as the ASCII set. localizeDigits moves text into another digit range
 * by the distance from '0' to the zero digit. Instances are immutable and compared by all four
 * characters.
 */
package app.time.format;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class DecimalStyle {
    public static final DecimalStyle STANDARD;
    private static final ConcurrentMap<Locale, DecimalStyle> LOCALIZED_CACHE;
    private final char zeroDigit;
    private final char positiveSign;
    private final char negativeSign;
    private final char decimalSeparator;

    static {
        // A concurrent map with initial capacity 16, load factor 0.75 and concurrency level 2.
        LOCALIZED_CACHE = new ConcurrentHashMap(16, 0.75f, 2);
        STANDARD = new DecimalStyle('0', '+', '-', '.');
    }

    private DecimalStyle(char zeroDigit, char positiveSign, char negativeSign, char decimalSeparator) {
        this.zeroDigit = zeroDigit;
        this.positiveSign = positiveSign;
        this.negativeSign = negativeSign;
        this.decimalSeparator = decimalSeparator;
    }

    /**
     * Returns the text unchanged when the zero digit is '0'. Otherwise it adds the offset to every
     * char, non-digits included; a zero digit of U+0660 gives an offset of 1584, so '7' becomes
     * U+0667.
     */
    String localizeDigits(String text) {
        if (this.zeroDigit == '0') {
            return text;
        }
        int offset = this.zeroDigit - 48;
        char[] chars = text.toCharArray();
        int i = 0;
        while (i < chars.length) {
            chars[i] = (char)(chars[i] + offset);
            ++i;
        }
        return new String(chars);
    }

    public char getDecimalSeparator() {
        return this.decimalSeparator;
    }

    public char getNegativeSign() {
        return this.negativeSign;
    }

    public char getPositiveSign() {
        return this.positiveSign;
    }

    public char getZeroDigit() {
        return this.zeroDigit;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof DecimalStyle) {
            DecimalStyle decimalStyle = (DecimalStyle)object;
            return this.zeroDigit == decimalStyle.zeroDigit && this.positiveSign == decimalStyle.positiveSign && this.negativeSign == decimalStyle.negativeSign && this.decimalSeparator == decimalStyle.decimalSeparator;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The sum of the four chars agrees with equals, since equal fields give equal sums;
        // STANDARD hashes to 48+43+45+46 = 182.
        return this.zeroDigit + this.positiveSign + this.negativeSign + this.decimalSeparator;
    }

    @Override
    public String toString() {
        // The four chars are joined with no separator, so STANDARD prints as DecimalStyle[0+-.].
        return "DecimalStyle[" + this.zeroDigit + this.positiveSign + this.negativeSign + this.decimalSeparator + "]";
    }
}
