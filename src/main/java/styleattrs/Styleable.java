package styleattrs;

import com.google.android.material.R;

/**
 * The TextAppearance styleable of the material library, under the names app.fonts.style.TextAppearance
 * reads: the attribute set and the index of each attribute in it.
 */
public final class Styleable {
    public static final int[] fonts = R.styleable.TextAppearance;
    public static final int fonts_textSize = R.styleable.TextAppearance_android_textSize;
    public static final int fonts_fontFamilyCompat = R.styleable.TextAppearance_android_typeface;
    public static final int fonts_textStyle = R.styleable.TextAppearance_android_textStyle;
    public static final int fonts_textColor = R.styleable.TextAppearance_android_textColor;
    public static final int fonts_textColorHint = R.styleable.TextAppearance_android_textColorHint;
    public static final int fonts_textColorLink = R.styleable.TextAppearance_android_textColorLink;
    public static final int fonts_shadowColor = R.styleable.TextAppearance_android_shadowColor;
    public static final int fonts_shadowDx = R.styleable.TextAppearance_android_shadowDx;
    public static final int fonts_shadowDy = R.styleable.TextAppearance_android_shadowDy;
    public static final int fonts_shadowRadius = R.styleable.TextAppearance_android_shadowRadius;
    public static final int fonts_android_fontFamily = R.styleable.TextAppearance_android_fontFamily;
    public static final int fonts_textAllCaps = R.styleable.TextAppearance_textAllCaps;
    public static final int fonts_fontFamily = R.styleable.TextAppearance_fontFamily;

    private Styleable() {
    }
}
