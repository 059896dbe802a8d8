/*
 * Supplies the current date and time zone; the get-prefixed defaults simply return now() and
 * timeZone().
 */
package app.norvatia;

import java.util.Date;
import java.util.TimeZone;

/**
 * 実行環境のタイムゾーン。
 */
public interface DateTimeProvider {
    public Date now();
    public TimeZone timeZone();

    default TimeZone getTimeZone() {
        return timeZone();
    }

    default Date getCurrentDate() {
        return now();
    }
}
