package app.norvatia;

import java.util.List;

public final class TaskGroupRunner {
   public static final TaskGroupRunner INSTANCE = new TaskGroupRunner();

   /**
    * onFinish runs after every task has called back once. With an empty list it never runs.
    */
   public final void runAll(List<? extends CompletionCallback> tasks, b3.a_2<Q2.v_2> onFinish) {
      int size = tasks.size();
      c3.p_2 counter = new c3.p_2();

      for (CompletionCallback task : tasks) {
         task.execute(new TaskCountdownCallback(counter, size, onFinish));
      }
   }

   public final void runAllWithResults(List<? extends ResultCallback> tasks, b3.l_2<? super Object[], Q2.v_2> onFinish) {
      int size = tasks.size();
      c3.p_2 counter = new c3.p_2();
      // Each result goes in its task's slot, so the order follows tasks, not completion.
      Object[] results = new Object[tasks.size()];
      int index = 0;

      for (ResultCallback task : tasks) {
         int next = index + 1;
         // Index overflow guard.
         if (index < 0) {
            R2.h_2.j();
         }
         task.execute(new ResultCollector(results, index, counter, size, onFinish));
         index = next;
      }
   }

   private TaskGroupRunner() {
   }
}
