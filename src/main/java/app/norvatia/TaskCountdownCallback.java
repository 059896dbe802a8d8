package app.norvatia;

import c3.j_2;

final class TaskCountdownCallback extends j_2 implements b3.a_2 {
   final c3.p_2 counter;
   final int size;
   final b3.a_2<Q2.v_2> onFinish;

   public final void countDown() {
      // Fires on the call that brings the count to size, for example the third call of three.
      // Later extra calls never fire it again.
      if (++this.counter.d == this.size) {
         this.onFinish.b();
      }
   }

   @Override
   public Object b() {
      this.countDown();
      return Q2.v_2.a;
   }

   TaskCountdownCallback(c3.p_2 counter, int size, b3.a_2<Q2.v_2> onFinish) {
      super(0);
      this.counter = counter;
      this.size = size;
      this.onFinish = onFinish;
   }
}
