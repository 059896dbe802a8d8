/*
 * Installs a StartupTask as the ThreeTen zone rules initializer, at most once per process, through
 * either the static initialize method or the shared instance's init.
 */
package app.startup;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import org.threeten.bp.zone.ZoneRulesInitializer;

public final class StartupInitializer {

    private static final AtomicBoolean initialized = new AtomicBoolean();

    public static void initialize(Context context) {
        // getAndSet lets only the first caller, on any thread, install it; later calls return
        // without effect.
        if (!initialized.getAndSet(true)) {
            ZoneRulesInitializer.setInitializer(new StartupTask(context));
        }
    }

    /** Instance form of {@link #initialize(Context)}, reached through Companion.getInstance(). */
    public void init(Context context) {
        initialize(context);
    }

    public static final class Companion {

        private static final StartupInitializer instance = new StartupInitializer();

        private Companion() {
        }

        public static StartupInitializer getInstance() {
            return instance;
        }
    }

}
