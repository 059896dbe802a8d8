package coroutine;

import T2.g_2;
import b3.p_2;
import c3.i_2;

/**
 * Base context element that keeps the key it is registered under and
 * delegates the remaining context operations to the default implementations.
 */
public abstract class ContextElement implements g_2.b_2 {

      /**
       * Fixed at construction and returned by getKey, so the element always answers to the same
       * key.
       */
      private final g_2.c_2<?> key;

      public ContextElement(g_2.c_2<?> key) {
            i_2.f(key, "key");
            this.key = key;
      }

      @Override
      public <R> R fold(R initial, p_2<? super R, ? super g_2.b_2, ? extends R> operation) {
            // fold, get, minusKey and plus all go to the shared g_2.b_2.a_2 helpers; only getKey
            // is specific to this class.
            return g_2.b_2.a_2.a(this, initial, operation);
      }

      @Override
      public <E extends g_2.b_2> E get(g_2.c_2<E> key) {
            return g_2.b_2.a_2.b(this, key);
      }

      @Override
      public g_2.c_2<?> getKey() {
            return key;
      }

      @Override
      public g_2 minusKey(g_2.c_2<?> key) {
            return g_2.b_2.a_2.c(this, key);
      }

      @Override
      public g_2 plus(g_2 context) {
            return g_2.b_2.a_2.d(this, context);
      }
}
