package coroutine;

import T2.g_2;

/**
 * Receives a result through resumeWith and exposes the context it runs in.
 */
public interface Continuation<T> {
    g_2 getContext();
    
    void resumeWith(Object result);
}
