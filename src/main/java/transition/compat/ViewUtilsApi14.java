/*
 * Reads and writes a view's transition alpha, falling back to plain alpha once the platform method
 * turns out to be missing; the save and clear hooks do nothing.
 */
package transition.compat;

import android.annotation.SuppressLint;
import android.view.View;

class ViewUtilsApi14 extends ViewUtilsImpl {

    private static boolean sTransitionAlphaSupported = true;

    @Override
    public void clearNonTransitionAlpha(View view) {
    }

    @Override
    @SuppressLint("NewApi")
    public float getTransitionAlpha(View view) {
        // The flag is static, so one NoSuchMethodError switches every instance, and every later
        // call, to getAlpha and setAlpha for the rest of the process.
        if (sTransitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                sTransitionAlphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    @Override
    public void saveNonTransitionAlpha(View view) {
    }

    @Override
    @SuppressLint("NewApi")
    public void setTransitionAlpha(View view, float alpha) {
        if (sTransitionAlphaSupported) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                sTransitionAlphaSupported = false;
            }
        }
        view.setAlpha(alpha);
    }

}
