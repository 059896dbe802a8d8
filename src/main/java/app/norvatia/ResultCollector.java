/*
 * Per-task completion function for runAllWithResults. It stores the task's value in its own slot
 * of a shared array and bumps a shared counter, then calls onFinish with the array when the
 * counter reaches size.
 */
package app.norvatia;

import kotlin.jvm.internal.Lambda;

final class ResultCollector extends Lambda implements kotlin.jvm.functions.Function1 {
   final Object[] results;
   final int index;
   final kotlin.jvm.internal.Ref.IntRef counter;
   final int size;
   final kotlin.jvm.functions.Function1<Object, kotlin.Unit> onFinish;

   public final void collect(Object value) {
      Object[] collected = this.results;
      collected[this.index] = value;
      // With size 3, completions in any order raise the count to 1, 2 and 3, and only the third
      // fires; a second call on the same collector also counts.
      if (++this.counter.element == this.size) {
         this.onFinish.invoke(collected);
      }
   }

   @Override
   public Object invoke(Object value) {
      this.collect(value);
      return kotlin.Unit.INSTANCE;
   }

   ResultCollector(Object[] results, int index, kotlin.jvm.internal.Ref.IntRef counter, int size, kotlin.jvm.functions.Function1<? super Object[], kotlin.Unit> onFinish) {
      super(1);
      this.results = results;
      this.index = index;
      this.counter = counter;
      this.size = size;
      this.onFinish = (kotlin.jvm.functions.Function1<Object, kotlin.Unit>) onFinish;
   }
}
