package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Package state lookups for service binding.
 */
public final class PackageStateChecker {
    private PackageStateChecker() {
    }

    /**
     * True when the package is installed and in the stopped state (force-stopped, or never
     * launched since install), where binding to its services fails.
     */
    public static boolean isPackageStopped(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_STOPPED) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
