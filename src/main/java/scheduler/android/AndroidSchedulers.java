/*
 * Creates RxJava schedulers that run work through an Android Handler on a given Looper, plus a
 * lazily built main-thread scheduler passed through SchedulerPlugins.
 */
package scheduler.android;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import app.scheduler.SchedulerPlugins;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

public final class AndroidSchedulers {
    private static final Scheduler mainThread =
        SchedulerPlugins.initScheduler(
            new Callable<Scheduler>() {
                @Override
                public Scheduler call() {
                    // Reading the holder's field initializes MainThreadHolder, so the main-looper
                    // Handler is created only when this callable first runs.
                    return AndroidSchedulers.MainThreadHolder.mainThread;
                }
            }
        );

    public static Scheduler from(Looper looper) {
        return fromLooper(looper, false);
    }

    @SuppressLint("NewApi")
    public static Scheduler fromLooper(Looper looper, boolean async) {
        // A null looper fails fast here with the message "looper == null".
        if (looper == null) {
            throw new NullPointerException("looper == null");
        } else {
            return new HandlerScheduler(new Handler(looper), async);
        }
    }

    private static final class MainThreadHolder {
        static final Scheduler mainThread = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
