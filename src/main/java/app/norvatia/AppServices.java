/*
 * Supplies the app's clock and a fixed Tokyo time zone through one shared DateTimeProvider
 * instance. INSTANCE, dateTimeProvider and Companion all reach that same object.
 */
package app.norvatia;

import java.util.Date;
import java.util.TimeZone;

/**
 * アプリが使う時計とタイムゾーン（日本時間）。
 */
public final class AppServices implements DateTimeProvider {
   public static final AppServices INSTANCE = new AppServices();
   public static final AppServices.Companion Companion = new AppServices.Companion();
   public static final DateTimeProvider dateTimeProvider = INSTANCE;

   /**
    * Looked up once, so timeZone() returns the same object on every call, while now() reads the
    * system time each time.
    */
   private static final TimeZone TOKYO = TimeZone.getTimeZone("Asia/Tokyo");

   private AppServices() {
   }

   @Override
   public Date now() {
      return new Date();
   }

   @Override
   public TimeZone timeZone() {
      return TOKYO;
   }

   public static final class Companion {
      private Companion() {
      }

      public TimeZone getTimeZone() {
         return INSTANCE.timeZone();
      }
   }
}
