package app.fonts.style;

/**
 * Whether text appearances load their font resources synchronously (e.g. in tests) instead of
 * through a callback. Off unless set.
 */
public final class FontLoadingConfig {
    private static volatile boolean loadSynchronously;

    private FontLoadingConfig() {
    }

    public static void setLoadSynchronously(boolean value) {
        loadSynchronously = value;
    }

    public static boolean loadSynchronously() {
        return loadSynchronously;
    }
}
