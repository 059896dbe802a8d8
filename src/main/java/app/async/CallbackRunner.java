/*
 * Executes a callback and returns the value it computes.
 */
package app.async;

public interface CallbackRunner {
   public interface Callback<T> {
      T compute();
   }

   <T> T execute(Callback<T> callback);
}
