/*
 * Writes crash-report debug messages through one shared instance under a fixed tag, and only when
 * Android reports DEBUG as loggable for it, which a tag's default INFO level does not allow.
 */
package diagnostics;

import android.util.Log;

/** Debug log of the crash-report handling. */
public final class DiagnosticLogger {
    private static final DiagnosticLogger INSTANCE = new DiagnosticLogger();
    private static final String TAG = "CrashReports";

    private DiagnosticLogger() {
    }

    public static DiagnosticLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, message);
        }
    }
}
