/*
 * Callback contract that exposes a coroutine context and accepts one resumption result as a plain
 * Object.
 */
package coroutine;

import kotlin.coroutines.CoroutineContext;

public interface Continuation<T> {
    CoroutineContext getContext();
    
    void resumeWith(Object result);
}
