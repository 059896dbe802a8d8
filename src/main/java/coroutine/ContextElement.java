package coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base context element that keeps the key it is registered under and
 * delegates the remaining context operations to the default implementations.
 */
public abstract class ContextElement implements CoroutineContext.Element {

      /**
       * Fixed at construction and returned by getKey, so the element always answers to the same
       * key.
       */
      private final CoroutineContext.Key<?> key;

      public ContextElement(CoroutineContext.Key<?> key) {
            Intrinsics.checkNotNullParameter(key, "key");
            this.key = key;
      }

      @Override
      public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            // fold, get, minusKey and plus all go to the shared Element.DefaultImpls helpers; only getKey
            // is specific to this class.
            return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
      }

      @Override
      public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
            return CoroutineContext.Element.DefaultImpls.get(this, key);
      }

      @Override
      public CoroutineContext.Key<?> getKey() {
            return key;
      }

      @Override
      public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
            return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
      }

      @Override
      public CoroutineContext plus(CoroutineContext context) {
            return CoroutineContext.Element.DefaultImpls.plus(this, context);
      }
}
