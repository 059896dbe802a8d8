/*
 * Reads colour lists, dimensions, drawables and text appearances from styled attribute arrays. The
 * colour and drawable helpers load resource references through AppCompatResources and fall back to
 * the array's own value when there is no reference or that load returns null. The dimension helper
 * resolves theme attribute references against the context's theme before reading a size.
 */
package app.fonts.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import androidx.appcompat.content.res.AppCompatResources;

public class TypedArrayUtils {

    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int index) {

        // A non-zero resource id means the attribute points at a resource that AppCompatResources
        // can load.
        if (typedArray.hasValue(index)) {

            int id = typedArray.getResourceId(index, 0);

            if (id != 0) {

                ColorStateList stateList = AppCompatResources.getColorStateList(context, id);

                if (stateList != null) {

                    return stateList;

                }

            }

        }

        // Inline colour values, and references that failed to load above, end here.
        return typedArray.getColorStateList(index);
    }

    /**
     * Same resolution order as getColorStateList, for a TintTypedArray.
     */
    public static ColorStateList getColorStateListFromTint(Context context, TintTypedArray typedArray, int index) {

        if (typedArray.hasValue(index)) {

            int id = typedArray.getResourceId(index, 0);

            if (id != 0) {

                ColorStateList stateList = AppCompatResources.getColorStateList(context, id);

                if (stateList != null) {

                    return stateList;

                }

            }

        }

        return typedArray.getColorStateList(index);
    }

    public static int getDimensionPixelSize(Context context, TypedArray typedArray, int index, int defaultValue) {

        TypedValue typedValue = new TypedValue();

        // A theme attribute reference is resolved against the current theme.
        if (typedArray.getValue(index, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {

            // typedValue.data holds the referenced attribute id; the one-entry array is read at
            // index 0 and recycled before the value is returned.
            TypedArray a = context.getTheme().obtainStyledAttributes(new int[] { typedValue.data });

            int value = a.getDimensionPixelSize(0, defaultValue);

            a.recycle();

            return value;

        }

        return typedArray.getDimensionPixelSize(index, defaultValue);
    }

    /**
     * Same resolution order as the colour helpers, returning a Drawable.
     */
    public static Drawable getDrawable(Context context, TypedArray typedArray, int index) {

        if (typedArray.hasValue(index)) {

            int id = typedArray.getResourceId(index, 0);

            if (id != 0) {

                Drawable d = AppCompatResources.getDrawable(context, id);

                if (d != null) {

                    return d;

                }

            }

        }

        return typedArray.getDrawable(index);
    }

    /**
     * Only the primary index is checked; the fallback index is returned whether or not it holds a
     * value.
     */
    static int getIndexIfPresent(TypedArray typedArray, int index, int fallbackIndex) {

        if (typedArray.hasValue(index)) {

            return index;

        }

        return fallbackIndex;
    }

    /**
     * Returns null when the attribute is missing or names no resource; otherwise the referenced
     * style is read into a new TextAppearance.
     */
    public static TextAppearance createTextAppearance(Context context, TypedArray typedArray, int index) {
        if (!typedArray.hasValue(index)) {
            return null;
        }
        int textAppearanceId = typedArray.getResourceId(index, 0);
        if (textAppearanceId != 0) {
            return new TextAppearance(context, textAppearanceId);
        }
        return null;
    }

}
