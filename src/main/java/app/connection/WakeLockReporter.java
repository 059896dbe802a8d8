/*
 * Provides one shared reporter whose two wake-lock callbacks, one for plain acquisition and one
 * for acquisition with a timeout, take the event details and have empty bodies, so calling them
 * has no effect.
 */
package app.connection;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import java.util.List;

@Deprecated
public class WakeLockReporter {

    /**
     * Created eagerly at class load, so getInstance needs no locking and never returns null.
     */
    private static WakeLockReporter instance = new WakeLockReporter();
    private static boolean enabled = false;

    @RecentlyNonNull
    public static WakeLockReporter getInstance() {
        return instance;
    }

    public void onWakeLockAcquired(@RecentlyNonNull Context context, @RecentlyNonNull String lockName, @RecentlyNonNull int eventType, @RecentlyNonNull String secondaryName, @RecentlyNonNull String tag, @RecentlyNonNull String packageName, @RecentlyNonNull int priority, @RecentlyNonNull List<String> packages) {

    }

    public void onWakeLockAcquiredWithTimeout(@RecentlyNonNull Context context, @RecentlyNonNull String lockName, @RecentlyNonNull int eventType, @RecentlyNonNull String secondaryName, @RecentlyNonNull String tag, @RecentlyNonNull String packageName, @RecentlyNonNull int priority, @RecentlyNonNull List<String> packages, @RecentlyNonNull long timeout) {

    }

}
