/*
 * Calendar helpers for java.util.Date that read or shift a date in a given time zone. Each core
 * function has a $default twin whose mask bit 1 replaces the passed zone with
 * AppServices.Companion.getTimeZone(), and the four-argument aliases at the end forward through
 * those twins. Each worker builds a fresh Calendar for the zone, sets the instant, then reads or
 * adds fields, so the same Date can give a different day, month or year in another zone.
 */
package app.util2;

import app.norvatia.AppServices;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class DateKt {
    /**
     * Bit 1 of mask means timeZone was omitted, so the app-wide zone replaces it; other bits and
     * marker are ignored. Every $default wrapper below follows this rule.
     */
    public static String getDayOfMonth$default(Date date, TimeZone timeZone, int mask, Object marker) {
        if ((mask & 1) != 0) {
            timeZone = AppServices.Companion.getTimeZone();
        }
        return getDayOfMonth(date, timeZone);
    }

    public static final String getDayOfMonth(Date date, TimeZone timezone) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        Calendar calendar = Calendar.getInstance(timezone);
        calendar.setTime(date);
        // Field 5 is DAY_OF_MONTH, returned without padding, so the fifth day gives "5".
        return String.valueOf(calendar.get(5));
    }

    public static String formatDate$default(Date date, TimeZone timeZone, int mask, Object marker) {
        if ((mask & 1) != 0) {
            timeZone = AppServices.Companion.getTimeZone();
        }
        return formatDate(date, timeZone);
    }

    public static final String formatDate(Date date, TimeZone timezone) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        Calendar calendar = Calendar.getInstance(timezone);
        calendar.setTime(date);
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts from 0, hence the + 1,
        // so January prints as "01" in the zero-padded yyyy-MM-dd text.
        String str = String.format("%04d-%02d-%02d", Arrays.copyOf(new Object[]{Integer.valueOf(calendar.get(1)), Integer.valueOf(calendar.get(2) + 1), Integer.valueOf(calendar.get(5))}, 3));
        Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
        return str;
    }

    public static String formatDateTime$default(Date date, TimeZone timeZone, int mask, Object marker) {
        if ((mask & 1) != 0) {
            timeZone = AppServices.Companion.getTimeZone();
        }
        return formatDateTime(date, timeZone);
    }

    public static final String formatDateTime(Date date, TimeZone timezone) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        Calendar calendar = Calendar.getInstance(timezone);
        calendar.setTime(date);
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // Adds HOUR_OF_DAY (11, 0 to 23), MINUTE (12) and SECOND (13) to the date fields, giving
        // yyyy-MM-dd HH:mm:ss in 24-hour form.
        String str = String.format("%04d-%02d-%02d %02d:%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(calendar.get(1)), Integer.valueOf(calendar.get(2) + 1), Integer.valueOf(calendar.get(5)), Integer.valueOf(calendar.get(11)), Integer.valueOf(calendar.get(12)), Integer.valueOf(calendar.get(13))}, 6));
        Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
        return str;
    }

    public static String formatYearMonth$default(Date date, TimeZone timeZone, int mask, Object marker) {
        if ((mask & 1) != 0) {
            timeZone = AppServices.Companion.getTimeZone();
        }
        return formatYearMonth(date, timeZone);
    }

    public static final String formatYearMonth(Date date, TimeZone timezone) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        Calendar calendar = Calendar.getInstance(timezone);
        calendar.setTime(date);
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // Year and 1-based month only, the yyyy-MM key that formatMonth and formatDateKey also
        // return.
        String str = String.format("%04d-%02d", Arrays.copyOf(new Object[]{Integer.valueOf(calendar.get(1)), Integer.valueOf(calendar.get(2) + 1)}, 2));
        Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
        return str;
    }

    public static int getMonth$default(Date date, TimeZone timeZone, int mask, Object marker) {
        if ((mask & 1) != 0) {
            timeZone = AppServices.Companion.getTimeZone();
        }
        return getMonth(date, timeZone);
    }

    public static final int getMonth(Date date, TimeZone timezone) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        Calendar calendar = Calendar.getInstance(timezone);
        calendar.setTime(date);
        // Shifts the 0-based MONTH field to the range 1 to 12.
        return calendar.get(2) + 1;
    }

    public static int getYear$default(Date date, TimeZone timeZone, int mask, Object marker) {
        if ((mask & 1) != 0) {
            timeZone = AppServices.Companion.getTimeZone();
        }
        return getYear(date, timeZone);
    }

    public static final int getYear(Date date, TimeZone timezone) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        Calendar calendar = Calendar.getInstance(timezone);
        calendar.setTime(date);
        // Field 1 is YEAR, read in the given zone.
        return calendar.get(1);
    }

    public static Date minusMonths$default(Date date, TimeZone timeZone, int mask, Object marker) {
        if ((mask & 1) != 0) {
            timeZone = AppServices.Companion.getTimeZone();
        }
        return minusMonths(date, timeZone);
    }

    public static final Date minusMonths(Date date, TimeZone timezone) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        Calendar calendar = Calendar.getInstance(timezone);
        calendar.setTime(date);
        // Field 2 is MONTH. Calendar.add clamps the day when the earlier month is shorter, so day
        // 31 becomes day 30 when the previous month has 30 days. The input Date is not modified; a
        // new Date is returned.
        calendar.add(2, -1);
        Date time = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
        return time;
    }

    public static Date minusYears$default(Date date, TimeZone timeZone, int mask, Object marker) {
        if ((mask & 1) != 0) {
            timeZone = AppServices.Companion.getTimeZone();
        }
        return minusYears(date, timeZone);
    }

    public static final Date minusYears(Date date, TimeZone timezone) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        Calendar calendar = Calendar.getInstance(timezone);
        calendar.setTime(date);
        // Field 1 is YEAR; day 29 of February becomes day 28 when the previous year is not a leap
        // year.
        calendar.add(1, -1);
        Date time = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
        return time;
    }

    /**
     * Month key "yyyy-MM" (formatYearMonth); mask as in the $default wrappers.
     */
    public static String formatMonth(Date date, TimeZone timeZone, int mask, Object marker) {
        return formatYearMonth$default(date, timeZone, mask, marker);
    }

    /**
     * Returns the yyyy-MM month text, the same as formatMonth, not a full day.
     */
    public static String formatDateKey(Date date, TimeZone timeZone, int mask, Object marker) {
        return formatYearMonth$default(date, timeZone, mask, marker);
    }

    /**
     * Day key "yyyy-MM-dd" (formatDate); mask as in the $default wrappers.
     */
    public static String formatDay(Date date, TimeZone timeZone, int mask, Object marker) {
        return formatDate$default(date, timeZone, mask, marker);
    }

    public static Date previousMonth(Date date, TimeZone timeZone, int mask, Object marker) {
        // Steps back one month through minusMonths, with the same mask rule.
        return minusMonths$default(date, timeZone, mask, marker);
    }

    /**
     * Number of days (28 to 31) of the month containing date, read in the given zone; mask as in
     * the $default wrappers.
     */
    public static int getDaysInMonth(Date date, TimeZone timeZone, int mask, Object marker) {
        // Same mask rule as the $default wrappers, applied inline.
        if ((mask & 1) != 0) {
            timeZone = AppServices.Companion.getTimeZone();
        }
        Intrinsics.checkNotNullParameter(date, "<this>");
        Intrinsics.checkNotNullParameter(timeZone, "timezone");
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTime(date);
        // getActualMaximum uses this month in this year, so February gives 29 in a leap year and
        // 28 otherwise.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
