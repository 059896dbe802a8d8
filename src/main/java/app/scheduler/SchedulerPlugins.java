/*
 * Creates a Scheduler from a Callable. With no handler installed, the Callable is called directly;
 * otherwise the handler in onSchedulerHandler receives the Callable and returns the Scheduler.
 * Both paths reject a null result with NullPointerException and pass thrown errors through
 * Exceptions.propagate, which rethrows unchecked ones and wraps checked ones in RuntimeException.
 */
package app.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

public final class SchedulerPlugins {
    private static volatile Function<Callable<Scheduler>, Scheduler> onSchedulerHandler;

    static <T, R> R applySafely(Function<T, R> function, T input) {
        try {
            return function.apply(input);
        } catch (Throwable th) {
            throw Exceptions.propagate(th);
        }
    }

    static Scheduler applyNonNull(Function<Callable<Scheduler>, Scheduler> function, Callable<Scheduler> callable) {
        Scheduler scheduler = applySafely(function, callable);
        if (scheduler != null) {
            return scheduler;
        }
        throw new NullPointerException("Scheduler Callable returned null");
    }

    static Scheduler callNonNull(Callable<Scheduler> callable) {
        try {
            Scheduler scheduler = callable.call();
            if (scheduler != null) {
                return scheduler;
            }
            // This NullPointerException is caught below; being unchecked, propagate rethrows it
            // unchanged.
            throw new NullPointerException("Scheduler Callable returned null");
        } catch (Throwable th) {
            throw Exceptions.propagate(th);
        }
    }

    public static Scheduler initScheduler(Callable<Scheduler> callable) {
        if (callable == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Read once into a local so the null check and the call use the same value of the volatile
        // field.
        Function<Callable<Scheduler>, Scheduler> function = onSchedulerHandler;
        if (function == null) {
            return callNonNull(callable);
        }
        return applyNonNull(function, callable);
    }
}
