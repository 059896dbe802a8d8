package coroutine;

import Q2.o_2;
import T2.g_2;
import c3.i_2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Passes a result to the delegate at most once. A result that arrives before getOrThrow is kept
 * and returned to the caller instead of forwarded.
 */
public final class SafeContinuation<T> implements Continuation<T>, V2.d_2 {
    private static final Marker MARKER = new Marker(null);
  @Deprecated
    private static final AtomicReferenceFieldUpdater<SafeContinuation, Object> RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
  private final Continuation<T> delegate;
  /**
   * Holds UNDECIDED, a result, the U2.b_2.c() marker or RESUMED; after construction it changes
   * only through compareAndSet.
   */
  private volatile Object result;

    public SafeContinuation(Continuation<? super T> delegate, Object initialResult) {
            i_2.f(delegate, "delegate");
            this.delegate = (Continuation<T>) delegate;
            this.result = initialResult;
    }

    // Returns the result, or the suspension marker while no result has arrived yet.
    public final Object getOrThrow() {
            Object result = this.result;
            U2.a_2 undecided = U2.a_2.UNDECIDED;
            if (result == undecided) {
                // Swapping in the marker makes a later resumeWith forward to the delegate. If this
                // compareAndSet fails, a result has just arrived, so it is read again.
                if (RESULT_UPDATER.compareAndSet(this, undecided, U2.b_2.c())) {
                    return U2.b_2.c();
                }

                result = this.result;
            }

            // RESUMED means the result already went to the delegate, so the caller gets the marker
            // again.
            if (result == U2.a_2.RESUMED) {
                return U2.b_2.c();
            } else if (result instanceof o_2.b_2) {
                // The throwable in d is rethrown unchecked instead of returned.
                throw rethrow(((o_2.b_2) result).d);
            } else {
                return result;
            }

    }

    @Override
    public g_2 getContext() {
        return this.delegate.getContext();
    }

    @Override
    public V2.d_2 e() {
    Continuation continuation = this.delegate;
    return continuation instanceof V2.d_2 ? (V2.d_2) continuation : null;
    }

    @Override
    public void resumeWith(Object result) {
    while(true) {
        Object cur = this.result;
        U2.a_2 undecided = U2.a_2.UNDECIDED;
        if (cur == undecided) {
            // The result came before getOrThrow, so it is stored for getOrThrow to return. A
            // failed compareAndSet repeats the loop.
            if (RESULT_UPDATER.compareAndSet(this, undecided, result)) {
                return;
            }
        } else {
            // Any state other than the marker means a result was already stored or forwarded.
            if (cur != U2.b_2.c()) {
                throw new IllegalStateException("Already resumed");
            }

            // Moving to RESUMED before forwarding lets only one caller reach the delegate.
            if (RESULT_UPDATER.compareAndSet(this, U2.b_2.c(), U2.a_2.RESUMED)) {
                this.delegate.resumeWith(result);
                return;
            }
        }
    }
    }

    public String toString() {
    return "SafeContinuation for " + this.delegate;
    }

    public SafeContinuation(Continuation<? super T> delegate) {
    this(delegate, U2.a_2.UNDECIDED);
    }

    // Throws any throwable without declaring it.
    private static <X extends Throwable> RuntimeException rethrow(Throwable thrown) throws X {
        // The cast to X is unchecked and erased, so checked throwables also pass. The return type
        // lets callers write throw rethrow(...).
        throw (X) thrown;
    }


    private static final class Marker {
        private Marker() {
        }

        public Marker(c3.g_2 marker) {
            this();
        }
    }
}
