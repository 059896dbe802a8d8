/*
 * Wraps a continuation so that it is resumed at most once and so that the caller can tell an
 * immediate result from a suspension. After construction, the result field changes only by
 * compare-and-set. From UNDECIDED, resumeWith may store the value for getOrThrow to return.
 * Otherwise getOrThrow swaps in COROUTINE_SUSPENDED first, and resumeWith then swaps to RESUMED
 * and forwards the value to the delegate. Either call order ends in one delivery.
 */
package coroutine;

import kotlin.Result;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeContinuation<T> implements Continuation<T>, kotlin.coroutines.jvm.internal.CoroutineStackFrame {
    private static final Marker MARKER = new Marker(null);
  @Deprecated
    private static final AtomicReferenceFieldUpdater<SafeContinuation, Object> RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
  private final Continuation<T> delegate;
  private volatile Object result;

    public SafeContinuation(Continuation<? super T> delegate, Object initialResult) {
            Intrinsics.checkNotNullParameter(delegate, "delegate");
            this.delegate = (Continuation<T>) delegate;
            this.result = initialResult;
    }

    // Returns the result, or the suspension marker while no result has arrived yet.
    public final Object getOrThrow() {
            Object result = this.result;
            kotlin.coroutines.intrinsics.CoroutineSingletons undecided = kotlin.coroutines.intrinsics.CoroutineSingletons.UNDECIDED;
            if (result == undecided) {
                // Winning this swap means no value has arrived yet, so the caller suspends and
                // resumeWith forwards the value later.
                if (RESULT_UPDATER.compareAndSet(this, undecided, kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED())) {
                    return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }

                // Losing the swap means resumeWith stored a value in the meantime, so this fresh
                // read is used.
                result = this.result;
            }

            // RESUMED means the value has already gone to the delegate, so the caller still gets
            // the suspension marker.
            if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.RESUMED) {
                return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            } else if (result instanceof Result.Failure) {
                // The throwable in exception is rethrown unchecked instead of returned.
                throw rethrow(((Result.Failure) result).exception);
            } else {
                return result;
            }

    }

    @Override
    public CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public kotlin.coroutines.jvm.internal.CoroutineStackFrame getCallerFrame() {
    Continuation continuation = this.delegate;
    return continuation instanceof kotlin.coroutines.jvm.internal.CoroutineStackFrame ? (kotlin.coroutines.jvm.internal.CoroutineStackFrame) continuation : null;
    }

    // No stack trace element of its own.
    @Override
    public StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public void resumeWith(Object result) {
    // Loops because getOrThrow can change the state between the read and the swap; a lost swap is
    // retried.
    while(true) {
        Object cur = this.result;
        kotlin.coroutines.intrinsics.CoroutineSingletons undecided = kotlin.coroutines.intrinsics.CoroutineSingletons.UNDECIDED;
        if (cur == undecided) {
            if (RESULT_UPDATER.compareAndSet(this, undecided, result)) {
                return;
            }
        } else {
            if (cur != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                // Any state other than UNDECIDED or COROUTINE_SUSPENDED means a value was already
                // taken, so a second resume fails.
                throw new IllegalStateException("Already resumed");
            }

            if (RESULT_UPDATER.compareAndSet(this, kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED(), kotlin.coroutines.intrinsics.CoroutineSingletons.RESUMED)) {
                // Forwarding only after winning the swap to RESUMED limits the delegate to one
                // call.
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
    this(delegate, kotlin.coroutines.intrinsics.CoroutineSingletons.UNDECIDED);
    }

    // Throws any throwable without declaring it.
    private static <X extends Throwable> RuntimeException rethrow(Throwable thrown) throws X {
        // The cast to X is erased, so the same throwable leaves unwrapped. The RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (X) thrown;
    }


    private static final class Marker {
        private Marker() {
        }

        public Marker(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
