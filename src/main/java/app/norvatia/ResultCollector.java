package app.norvatia;

import c3.j_2;

final class ResultCollector extends j_2 implements b3.l_2 {
   final Object[] results;
   final int index;
   final c3.p_2 counter;
   final int size;
   final b3.l_2<Object, Q2.v_2> onFinish;

   public final void collect(Object value) {
      Object[] collected = this.results;
      // All collectors share one array and one counter; each writes only its own index.
      collected[this.index] = value;
      // The full array is passed to onFinish on the size-th call. Slots whose tasks never reported
      // stay null.
      if (++this.counter.d == this.size) {
         this.onFinish.invoke(collected);
      }
   }

   @Override
   public Object invoke(Object value) {
      this.collect(value);
      return Q2.v_2.a;
   }

   ResultCollector(Object[] results, int index, c3.p_2 counter, int size, b3.l_2<? super Object[], Q2.v_2> onFinish) {
      super(1);
      this.results = results;
      this.index = index;
      this.counter = counter;
      this.size = size;
      this.onFinish = (b3.l_2<Object, Q2.v_2>) onFinish;
   }
}
