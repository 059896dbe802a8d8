/*
 * No-op logging singleton: log ignores its text, and Companion aliases INSTANCE.
 */
package app.norvatia;

public final class LogSink {
   public static final LogSink INSTANCE = new LogSink();
   public static final LogSink Companion = INSTANCE;

   public static void log(String text) {
      // Discards the text.
   }

   private LogSink() {
   }
}
