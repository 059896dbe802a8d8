/*
 * Formats and parses yen price strings, and makes short random ids from UUID text.
 */
package app.norvatia;

import java.util.UUID;

import kotlin.text.StringsKt;

public final class YenFormatter {
   public static final YenFormatter INSTANCE = new YenFormatter();

   public final String formatYen(int pure) {
      // 1500 gives ¥1500 without separators; zero and negatives give -.
      return pure > 0 ? "¥" + pure : "-";
   }

   // Uses 10 for the length when bit 1 is set in mask.
   public static String randomIdWithDefault(YenFormatter formatter, int length, int mask, Object marker) {
      if ((mask & 1) != 0) {
         length = 10;
      }

      return formatter.randomId(length);
   }

   public final String randomId(int length) {
      String uuid = UUID.randomUUID().toString();
      // Keeps the first length characters of the 36-character UUID string; 0 gives an empty string
      // and more than 36 throws.
      return StringsKt.substring(uuid, new kotlin.ranges.IntRange(0, length - 1));
   }

   public final String parseYen(String yen) {
      if (kotlin.jvm.internal.Intrinsics.areEqual(yen, "-")) {
         return "0";
      }
      // ¥1,500 becomes 1500.
      return StringsKt.replace(StringsKt.replace(yen, "¥", "", false), ",", "", false);
   }

   private YenFormatter() {
   }
}
