package app.norvatia;

import android.os.Build;

/**
 * アプリ全体の動作設定。
 */
public final class AppConfig {
   public static final AppConfig.Flags flags = new AppConfig.Flags();

   private AppConfig() {
   }

   public static final class Flags {
      // The signature is sent as Base64 of the digest followed by the JST time stamp, which tells
      // the server the time the digest was made with.
      private final boolean base64Enabled = true;

      /**
       * java.time is part of the platform from Android 8.0 (API 26).
       */
      public boolean supportsJavaTime() {
         return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
      }

      public boolean isBase64Enabled() {
         return base64Enabled;
      }

      private Flags() {
      }
   }
}
