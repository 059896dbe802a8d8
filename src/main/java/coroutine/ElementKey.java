/*
 * Key for a family of context elements. Matching accepts either this key or the root of its
 * base-key chain, and element casts go through the function given at construction.
 */
package coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Key that matches itself and the top-most base key, and casts elements through {@code safeCast}.
 */
public abstract class ElementKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    
    private final Function1<CoroutineContext.Element, E> safeCast;
    
    private final CoroutineContext.Key<?> topKey;
    
    public ElementKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        this.safeCast = (Function1<CoroutineContext.Element, E>) safeCast;
        // Chained keys share one root: when the base key is itself an ElementKey, its root is
        // reused, so nesting never builds a deeper chain.
        this.topKey = baseKey instanceof ElementKey ? ((ElementKey) baseKey).topKey : baseKey;
    }
    
    public final boolean matches(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Both checks compare by identity, so equals is never consulted.
        return key == this || topKey == key;
    }
    
    public final E tryCast(CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return (E) safeCast.invoke(element);
    }
}
