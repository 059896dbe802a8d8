package app.norvatia;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Date;

/**
 * The app clock of AppServices, with its zone as a java.time offset for chart axes.
 */
public final class DefaultDateTimeProvider {
   public static final DefaultDateTimeProvider INSTANCE = new DefaultDateTimeProvider();

   private DefaultDateTimeProvider() {
   }

   public Date now() {
      return AppServices.INSTANCE.now();
   }

   /**
    * The offset of the app time zone at the current instant (+09:00 for Asia/Tokyo).
    */
   public ZoneOffset timeZone() {
      return AppServices.INSTANCE.timeZone().toZoneId().getRules().getOffset(Instant.now());
   }
}
