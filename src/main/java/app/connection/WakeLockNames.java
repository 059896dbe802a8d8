package app.connection;

import android.os.PowerManager;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.RecentlyNonNull;

@Deprecated
public class WakeLockNames {

    @RecentlyNonNull
    public static String makeWakeLockId(@RecentlyNonNull PowerManager.WakeLock lock, @RecentlyNonNull String str) {
        // process id in the upper 32 bits, identity hash of the lock in the lower bits
        String lockId = String.valueOf(((long)Process.myPid() << 32L) | (long)System.identityHashCode(lock));
        // A null or empty str gives no suffix, so the id is the number alone. For example, pid 2
        // and hash 7 give 8589934599.
        String suffix = String.valueOf(TextUtils.isEmpty(str) ? "" : str);
        return suffix.length() != 0 ? lockId.concat(suffix) : new String(lockId);
    }
}
