/*
 * Routes the view helpers used by transitions to one ViewUtilsImpl, chosen once by SDK level, and
 * exposes transition alpha and clip bounds as Property objects for animators. Most static methods
 * forward straight to that shared instance. getOverlay and getWindowId instead build a new wrapper
 * around the view on every call.
 */
package transition.compat;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

class ViewUtils {

    static final Property<View, Rect> CLIP_BOUNDS;
    static final Property<View, Float> TRANSITION_ALPHA;

    private static final ViewUtilsImpl IMPL;

    static {
        // The choice is fixed in this static block. Devices at SDK 29 or higher get ViewUtilsApi29
        // and all others ViewUtilsApi23.
        if (Build.VERSION.SDK_INT >= 29) {
            IMPL = new ViewUtilsApi29();
        } else {
            IMPL = new ViewUtilsApi23();
        }
        // get and set go through the static getTransitionAlpha and setTransitionAlpha below, so
        // animating this property uses whichever implementation IMPL holds.
        TRANSITION_ALPHA = new Property<View, Float>(Float.class, "translationAlpha") {
            @Override
            public Float get(View object) {
                return getTransitionAlpha(object);
            }

            @Override
            public void set(View object, Float value) {
                setTransitionAlpha(object, value);
            }
        };
        // Clip bounds bypass IMPL and use ViewCompat on every SDK level.
        CLIP_BOUNDS = new Property<View, Rect>(Rect.class, "clipBounds") {
            @Override
            public Rect get(View object) {
                return androidx.core.view.ViewCompat.getClipBounds(object);
            }

            @Override
            public void set(View object, Rect value) {
                androidx.core.view.ViewCompat.setClipBounds(object, value);
            }
        };
    }

    /**
     * On ViewUtilsApi23 this and saveNonTransitionAlpha do nothing, since neither it nor its
     * parents give them a body.
     */
    static void clearNonTransitionAlpha(View view) {
        IMPL.clearNonTransitionAlpha(view);
    }

    /**
     * Returns a new wrapper each call, so two calls for the same view do not return the same
     * object.
     */
    static ViewOverlayImpl getOverlay(View view) {
        return new ViewOverlayApi18(view);
    }

    static float getTransitionAlpha(View view) {
        return IMPL.getTransitionAlpha(view);
    }

    static WindowIdImpl getWindowId(View view) {
        return new WindowIdApi18Impl(view);
    }

    static void saveNonTransitionAlpha(View view) {
        IMPL.saveNonTransitionAlpha(view);
    }

    static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        IMPL.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    static void setTransitionAlpha(View view, float alpha) {
        IMPL.setTransitionAlpha(view, alpha);
    }

    static void setTransitionVisibility(View view, int visibility) {
        IMPL.setTransitionVisibility(view, visibility);
    }

    static void transformMatrixToGlobal(View view, Matrix matrix) {
        IMPL.transformMatrixToGlobal(view, matrix);
    }

    static void transformMatrixToLocal(View view, Matrix matrix) {
        IMPL.transformMatrixToLocal(view, matrix);
    }

}
