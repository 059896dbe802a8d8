package app.fonts.style;

/**
 * Whether text appearances load their font resources synchronously instead of through a
 * callback: the app always loads them through the callback.
 */
public final class FontLoadingConfig {
    private static final boolean loadSynchronously = false;

    private FontLoadingConfig() {
    }

    public static boolean loadSynchronously() {
        return loadSynchronously;
    }
}
