/*
 * Formats the current year and month with the yyyy年MM月 pattern, choosing java.time or
 * SimpleDateFormat by an AppConfig flag.
 */
package app.norvatia;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public final class MonthYearFormatter {
   public static final MonthYearFormatter INSTANCE = new MonthYearFormatter();

   @SuppressLint({"SimpleDateFormat"})
   public final String currentMonthYear() {
      String result;
      // Both branches read the clock in the default time zone and apply the same pattern.
      if (AppConfig.flags.supportsJavaTime()) {
         result = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy年MM月"));
      } else {
         Date current = new Date();
         result = new SimpleDateFormat("yyyy年MM月").format(current);
      }

      return result;
   }

   private MonthYearFormatter() {
   }
}
