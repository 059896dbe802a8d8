package coroutine;

import T2.g_2;
import b3.l_2;
import c3.i_2;

/**
 * Key that matches itself and the top-most base key, and casts elements through {@code safeCast}.
 */
public abstract class ElementKey<B extends g_2.b_2, E extends B> implements g_2.c_2<E> {
    
    private final l_2<g_2.b_2, E> safeCast;
    
    private final g_2.c_2<?> topKey;
    
    public ElementKey(g_2.c_2<B> baseKey, l_2<? super g_2.b_2, ? extends E> safeCast) {
        this.safeCast = (l_2<g_2.b_2, E>) safeCast;
        // A base key that is itself an ElementKey passes on its own top key, so nested keys all
        // match the same root key.
        this.topKey = baseKey instanceof ElementKey ? ((ElementKey) baseKey).topKey : baseKey;
    }
    
    public final boolean matches(g_2.c_2<?> key) {
        i_2.f(key, "key");
        // Identity comparison, so equal but distinct key objects do not match.
        return key == this || topKey == key;
    }
    
    public final E tryCast(g_2.b_2 element) {
        i_2.f(element, "element");
        return (E) safeCast.invoke(element);
    }
}
