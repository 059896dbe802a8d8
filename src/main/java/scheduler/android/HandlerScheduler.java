package scheduler.android;

import android.os.Handler;

import io.reactivex.Scheduler;

/**
 * Keeps the Handler it schedules on and the async flag given by AndroidSchedulers.
 */
final class HandlerScheduler extends Scheduler {
    private final Handler handler;
    private final boolean async;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Worker createWorker() {
        // RxAndroid's own handler worker, on the same looper and with the same async flag.
        return io.reactivex.android.schedulers.AndroidSchedulers.from(handler.getLooper(), async).createWorker();
    }
}
