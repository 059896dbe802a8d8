/*
 * Context with no elements, reached through one shared instance. Lookups find nothing, folding
 * returns the seed unchanged, adding a context yields that context, and removing a key yields this
 * same object.
 */
package coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/*
Context without any elements.
 */
public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    
    /**
     * Shared instance for callers, since the constructor is private.
     */
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();
    
    private EmptyCoroutineContext() {
    }
    
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }
    
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return initial;
    }
    
    public CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Empty is the identity for plus, so the argument comes back as it is.
        return context;
    }
    
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }
    
    public int hashCode() {
        return 0;
    }
    
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
