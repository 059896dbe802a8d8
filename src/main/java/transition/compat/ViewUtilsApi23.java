/*
 * Adds setLeftTopRightBottom through the platform method; after one NoSuchMethodError a static
 * flag makes later calls return without changing the view's bounds.
 */
package transition.compat;

import android.annotation.SuppressLint;
import android.view.View;

class ViewUtilsApi23 extends ViewUtilsApi19 {

    private static boolean sSetLeftTopRightBottomSupported = true;

    @SuppressLint("NewApi")
    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        if (sSetLeftTopRightBottomSupported) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                sSetLeftTopRightBottomSupported = false;
            }
        }
    }

}
