package app.norvatia;

public final class LogSink {
   public static final LogSink INSTANCE = new LogSink();

   /**
    * Accepts any text, including null; nothing is kept or written.
    */
   public void log(String text) {
      // Discards the text.
   }

   private LogSink() {
   }
}
