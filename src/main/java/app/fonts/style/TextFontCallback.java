package app.fonts.style;

import android.graphics.Typeface;

/**
 * Told when a TextAppearance's font is ready (synchronous = delivered during the call) or could not
 * be loaded.
 */
public abstract class TextFontCallback {
    public abstract void onFontLoaded(Typeface typeface, boolean synchronous);

    public abstract void onFontFailed(int reason);
}
