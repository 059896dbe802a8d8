/*
 * Resolves values from the current theme through MaterialAttributes and blends colours with
 * ColorUtils; the blend methods build on the getters, reading two theme colours from a view and
 * layering one over the other.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import com.google.android.material.resources.MaterialAttributes;

public class ThemeUtils {

    // テーマ属性の値を取得する。解決できない場合は既定値を返す
    public static int getThemeInt(Context context, int attrId, int defaultColor) {
        TypedValue ret;
        if ((ret = MaterialAttributes.resolve(context, attrId)) != null) {
            return ret.data;
        }
        return defaultColor;
    }

    // テーマ属性の値を取得する
    public static int getThemeValueByName(Context context, int attrId, String attrName) {
        // The resolveOrThrow forms throw IllegalArgumentException when the attribute is missing,
        // unlike getThemeInt.
        return MaterialAttributes.resolveOrThrow(context, attrId, attrName);
    }

    // ビューのテーマ属性の値を返す
    public static int getViewThemeValue(View view, int attr) {
        return MaterialAttributes.resolveOrThrow(view, attr);
    }

    // ビューのコンテキストからテーマ属性の値を取得する
    public static int getViewThemeInt(View view, int attr, int defaultColor) {
        return getThemeInt(view.getContext(), attr, defaultColor);
    }

    // 背景色の上に色を重ねる
    public static int applyAlpha(int background, int overlay) {
        // compositeColors takes the upper colour first, hence the swapped argument order.
        return ColorUtils.compositeColors(overlay, background);
    }

    // 前景色の透明度に係数を掛けてから背景色に重ねる
    public static int blendColors(int background, int foreground, float alpha) {
        // Example: an opaque foreground with alpha 0.5 gives round(127.5) = 128; alpha must stay
        // within 0 to 1, since setAlphaComponent rejects results outside 0 to 255.
        int a = Math.round(Color.alpha(foreground) * alpha);
        return applyAlpha(background, ColorUtils.setAlphaComponent(foreground, a));
    }

    // ビューのテーマ属性から取得した2色を重ねる
    public static int blendViewColors(View view, int attrBackground, int attrForeground, float alpha) {
        return blendColors(getViewThemeValue(view, attrBackground),
                getViewThemeValue(view, attrForeground), alpha);
    }
}
