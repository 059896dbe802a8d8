package coroutine;

import T2.g_2;
import b3.p_2;
import c3.i_2;

import java.io.Serializable;

/*
Context without any elements.
 */
public final class EmptyCoroutineContext implements g_2, Serializable {
    
    /**
     * The only instance, since the constructor is private; compare against INSTANCE.
     */
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();
    
    private EmptyCoroutineContext() {
    }
    
    public <E extends g_2.b_2> E get(g_2.c_2<E> key) {
        i_2.f(key, "key");
        return null;
    }
    
    public <R> R fold(R initial, p_2<? super R, ? super g_2.b_2, ? extends R> operation) {
        i_2.f(operation, "operation");
        // There are no elements, so operation is never invoked.
        return initial;
    }
    
    public g_2 plus(g_2 context) {
        i_2.f(context, "context");
        // Adding any context to the empty one yields that context unchanged.
        return context;
    }
    
    public g_2 minusKey(g_2.c_2<?> key) {
        i_2.f(key, "key");
        return this;
    }
    
    public int hashCode() {
        return 0;
    }
    
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
