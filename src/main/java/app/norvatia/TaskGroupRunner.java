/*
 * Starts a list of callback-style tasks and reports once all of them have signalled completion,
 * optionally with their results in list order. Each task gets its own countdown or collector
 * object, and all of them share one counter and, for results, one array.
 */
package app.norvatia;

import java.util.List;

public final class TaskGroupRunner {
   public static final TaskGroupRunner INSTANCE = new TaskGroupRunner();

   public final void runAll(List<? extends CompletionCallback> tasks, kotlin.jvm.functions.Function0<kotlin.Unit> onFinish) {
      int size = tasks.size();
      // Starts at zero; with an empty list nothing increments it, so onFinish is never called.
      kotlin.jvm.internal.Ref.IntRef counter = new kotlin.jvm.internal.Ref.IntRef();

      // Tasks are started one after another on the caller's thread, and a task that signals
      // synchronously advances the counter before later tasks start.
      for (CompletionCallback task : tasks) {
         task.execute(new TaskCountdownCallback(counter, size, onFinish));
      }
   }

   public final void runAllWithResults(List<? extends ResultCallback> tasks, kotlin.jvm.functions.Function1<? super Object[], kotlin.Unit> onFinish) {
      int size = tasks.size();
      kotlin.jvm.internal.Ref.IntRef counter = new kotlin.jvm.internal.Ref.IntRef();
      // Slot i belongs to the i-th task, so results follow list order, not completion order.
      Object[] results = new Object[tasks.size()];
      int index = 0;

      for (ResultCallback task : tasks) {
         int next = index + 1;
         // Index overflow guard.
         if (index < 0) {
            kotlin.collections.CollectionsKt.throwIndexOverflow();
         }
         task.execute(new ResultCollector(results, index, counter, size, onFinish));
         index = next;
      }
   }

   public static void run(List<? extends CompletionCallback> tasks, kotlin.jvm.functions.Function0<kotlin.Unit> onFinish) {
      INSTANCE.runAll(tasks, onFinish);
   }

   public static void run(List<? extends ResultCallback> tasks, kotlin.jvm.functions.Function1<? super Object[], kotlin.Unit> onFinish) {
      INSTANCE.runAllWithResults(tasks, onFinish);
   }

   public static void runWithResults(List<? extends ResultCallback> tasks, kotlin.jvm.functions.Function1<? super Object[], kotlin.Unit> onFinish) {
      INSTANCE.runAllWithResults(tasks, onFinish);
   }

   public static void runInParallelGroup(List<? extends CompletionCallback> tasks, kotlin.jvm.functions.Function0<kotlin.Unit> onFinish) {
      INSTANCE.runAll(tasks, onFinish);
   }

   private TaskGroupRunner() {
   }
}
