/*
 * Per-task completion function for runAll: each call bumps a counter shared by all tasks, and
 * onFinish runs when the count equals size.
 */
package app.norvatia;

import kotlin.jvm.internal.Lambda;

final class TaskCountdownCallback extends Lambda implements kotlin.jvm.functions.Function0 {
   final kotlin.jvm.internal.Ref.IntRef counter;
   final int size;
   final kotlin.jvm.functions.Function0<kotlin.Unit> onFinish;

   public final void countDown() {
      // The check is equality, so onFinish fires only on the call that brings the count exactly to
      // size.
      if (++this.counter.element == this.size) {
         this.onFinish.invoke();
      }
   }

   @Override
   public Object invoke() {
      this.countDown();
      return kotlin.Unit.INSTANCE;
   }

   TaskCountdownCallback(kotlin.jvm.internal.Ref.IntRef counter, int size, kotlin.jvm.functions.Function0<kotlin.Unit> onFinish) {
      super(0);
      this.counter = counter;
      this.size = size;
      this.onFinish = onFinish;
   }
}
