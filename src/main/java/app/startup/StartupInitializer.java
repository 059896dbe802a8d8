package app.startup;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import boot.Bootstrapper;

public final class StartupInitializer {

    private static final AtomicBoolean initialized = new AtomicBoolean();

    public static void initialize(Context context) {
        // getAndSet lets only the first call, from any thread, start the bootstrapper; later calls
        // do nothing.
        if (!initialized.getAndSet(true)) {
            Bootstrapper.start(new StartupTask(context));
        }
    }

}
