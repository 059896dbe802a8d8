/*
 * Reads a text appearance style into fixed fields and turns it into typeface, colour, size and
 * shadow settings on a TextPaint. The typeface is resolved lazily: first from a font resource,
 * then from the family name, then from a generic family chosen by typefaceIndex, and every path
 * combines it with textStyle. fetchFont can finish at once or later through a callback, and
 * fontLoaded records that loading has ended so later calls reuse the result. FontLoadingConfig
 * decides whether loading is synchronous, which selects between the direct and the callback path
 * in applyMeasureState.
 */
package app.fonts.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.content.res.ResourcesCompat;
import com.google.android.material.R;

public class TextAppearance {

    private static final String TAG = "TextAppearance";

    public final String fontFamily;

    public final float textSize;

    public final int textStyle;

    public final int typefaceIndex;

    public final ColorStateList textColor;

    public final ColorStateList textColorHint;

    public final ColorStateList linkTextColor;

    public final boolean textAllCaps;

    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    /**
     * Resource id of the font; 0 when the style names no font resource, which fetchFont treats as
     * nothing to load.
     */
    private final int fontId;

    /**
     * Null until one of the loading or fallback paths sets it.
     */
    @Nullable
    private Typeface typeface;

    /**
     * Becomes true once a load attempt has ended, successful or not; loadTypeface then returns the
     * stored typeface without trying again.
     */
    private boolean fontLoaded = false;

    public TextAppearance(Context context, int textAppearanceResource) {

        TypedArray typedArray = context.obtainStyledAttributes(textAppearanceResource, R.styleable.TextAppearance);

        textSize = typedArray.getDimension(R.styleable.TextAppearance_android_textSize, 0);

        textColor = TypedArrayUtils.getColorStateList(context, typedArray, R.styleable.TextAppearance_android_textColor);

        textColorHint = TypedArrayUtils.getColorStateList(context, typedArray, R.styleable.TextAppearance_android_textColorHint);

        linkTextColor = TypedArrayUtils.getColorStateList(context, typedArray, R.styleable.TextAppearance_android_textColorLink);

        textStyle = typedArray.getInt(R.styleable.TextAppearance_android_textStyle, Typeface.NORMAL);

        // The default of 1 selects sans serif in updateTypeface.
        typefaceIndex = typedArray.getInt(R.styleable.TextAppearance_android_typeface, 1);

        // The app's fontFamily attribute is preferred; the android one is used only when the first
        // is absent.
        int index = TypedArrayUtils.getIndexIfPresent(typedArray, R.styleable.TextAppearance_fontFamily, R.styleable.TextAppearance_android_fontFamily);

        fontId = typedArray.getResourceId(index, 0);

        fontFamily = typedArray.getString(index);

        textAllCaps = typedArray.getBoolean(R.styleable.TextAppearance_textAllCaps, false);

        shadowColor = TypedArrayUtils.getColorStateList(context, typedArray, R.styleable.TextAppearance_android_shadowColor);

        shadowDx = typedArray.getFloat(R.styleable.TextAppearance_android_shadowDx, 0);

        shadowDy = typedArray.getFloat(R.styleable.TextAppearance_android_shadowDy, 0);

        shadowRadius = typedArray.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0);

        // Recycled only after every field has been read from the array.
        typedArray.recycle();

    }

    /**
     * Sets typeface only while it is still null, so a font already loaded is never replaced. The
     * family name is tried first; if that yields nothing, the generic family picked by
     * typefaceIndex (1 sans serif, 2 serif, 3 monospace, anything else the default) is used with
     * textStyle applied.
     */
    private void updateTypeface() {

        if (typeface == null && fontFamily != null) {

            this.typeface = Typeface.create(fontFamily, textStyle);

        }

        if (typeface == null) {

            switch (typefaceIndex) {

                case 1:

                    typeface = Typeface.SANS_SERIF;

                    break;

                case 2:

                    typeface = Typeface.SERIF;

                    break;

                case 3:

                    typeface = Typeface.MONOSPACE;

                    break;

                default:

                    typeface = Typeface.DEFAULT;

            }

            this.typeface = Typeface.create(typeface, textStyle);

        }
    }

    public Typeface getTypeface() {

        updateTypeface();

        return typeface;
    }

    @Nullable
    public Typeface loadTypeface(Context context) {

        if (fontLoaded) {

            return typeface;

        }

        // Restricted contexts skip resource loading and go straight to the fallbacks.
        if (!context.isRestricted()) {

            try {

                typeface = ResourcesCompat.getFont(context, fontId);

                if (typeface != null) {

                    typeface = Typeface.create(typeface, textStyle);

                }

            } catch (UnsupportedOperationException | Resources.NotFoundException ignored) {

                // Falls back to the family name or a default typeface below.

            } catch (Exception e) {

                // Other errors are logged at debug level and then also fall back.
                Log.d(TAG, "Error loading font " + fontFamily, e);

            }

        }

        // Fills typeface from the fallbacks when the resource gave none.
        updateTypeface();

        fontLoaded = true;

        return typeface;
    }

    public void updateDrawState(Context context, final TextPaint paint, final TextFontCallback callback) {

        // Applies the fallback typeface at once so text can draw before the font arrives; the
        // wrapper below reapplies to the same paint when fetchFont delivers the real one.
        applyTypeface(paint, getTypeface());

        fetchFont(context, new TextFontCallback() {
            @Override
            public void onFontLoaded(@NonNull Typeface typeface, boolean synchronous) {

                applyTypeface(paint, typeface);

                callback.onFontLoaded(typeface, synchronous);

            }

            @Override
            public void onFontFailed(int reason) {

                callback.onFontFailed(reason);

            }
        });
    }

    public void fetchFont(Context context, final TextFontCallback callback) {

        // Synchronous mode loads the font now; otherwise only the fallback typeface is prepared
        // and the real font is requested below.
        if (FontLoadingConfig.loadSynchronously()) {

            loadTypeface(context);

        } else {

            updateTypeface();

        }

        // Without a font resource there is nothing more to fetch.
        if (fontId == 0) {

            fontLoaded = true;

        }

        if (fontLoaded) {

            // Reported as synchronous because the callback runs before fetchFont returns.
            callback.onFontLoaded(typeface, true);

            return;
        }

        try {

            // Both outcomes of this callback mark fontLoaded; a success stores the font with
            // textStyle applied and reports it as asynchronous.
            ResourcesCompat.getFont(context, fontId, new ResourcesCompat.FontCallback() {

                @Override
                public void onFontRetrievalFailed(int reason) {

                    fontLoaded = true;

                    callback.onFontFailed(reason);

                }

                @Override
                public void onFontRetrieved(@NonNull Typeface typeface) {

                    TextAppearance.this.typeface = Typeface.create(typeface, textStyle);

                    fontLoaded = true;

                    callback.onFontLoaded(TextAppearance.this.typeface, false);

                }
            }, null);

        } catch (Resources.NotFoundException e) {

            fontLoaded = true;

            // Fixed reason codes are reported: 1 when the resource is missing and -3 for any other
            // error.
            callback.onFontFailed(1);

        } catch (Exception e) {

            Log.d(TAG, "Error loading font " + fontFamily, e);

            fontLoaded = true;

            callback.onFontFailed(-3);

        }
    }

    public void applyDrawState(Context context, TextPaint tp, TextFontCallback callback) {

        applyMeasureState(context, tp, callback);

        // Colour for the paint's drawableState, or the list's default colour when no state
        // matches; black when no text colour is set.
        int color = textColor != null ? textColor
                .getColorForState(tp.drawableState, textColor.getDefaultColor())
                : Color.BLACK;

        tp.setColor(color);

        float shadowRadius = this.shadowRadius;
        float shadowDx = this.shadowDx;
        float shadowDy = this.shadowDy;

        // Shadow colour uses the same state lookup; with no shadow colour it is transparent, so
        // the shadow does not show.
        int shadowColor = this.shadowColor != null ? this.shadowColor
                .getColorForState(tp.drawableState, this.shadowColor.getDefaultColor())
                : Color.TRANSPARENT;

        tp.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);

    }

    public void applyMeasureState(Context context, TextPaint textPaint, TextFontCallback callback) {

        // Synchronous mode loads and applies directly; otherwise updateDrawState applies a
        // fallback now and the real font later.
        if (FontLoadingConfig.loadSynchronously()) {

            applyTypeface(textPaint, loadTypeface(context));

        } else {

            updateDrawState(context, textPaint, callback);

        }

    }

    public void applyTypeface(TextPaint textPaint, Typeface typeface) {

        textPaint.setTypeface(typeface);

        // Styles the typeface lacks are faked on the paint.
        int style = this.textStyle & ~typeface.getStyle();

        // Example: textStyle bold-italic (3) on a typeface whose style is bold (1) leaves 3 & ~1 =
        // 2, so only italic is faked, with a -0.25 skew.
        textPaint.setFakeBoldText((style & Typeface.BOLD) != 0);

        textPaint.setTextSkewX((style & Typeface.ITALIC) != 0 ? -0.25f : 0f);

        // Set here so every typeface path also applies the text size.
        textPaint.setTextSize(this.textSize);

    }
}
