/*
 * Adds matrix transforms between view and global coordinates. Each is guarded by its own static
 * flag, so a missing method turns off only that call after its first NoSuchMethodError.
 */
package transition.compat;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

class ViewUtilsApi19 extends ViewUtilsApi14 {

    private static boolean sTransformMatrixToGlobalSupported = true;
    private static boolean sTransformMatrixToLocalSupported = true;

    @SuppressLint("NewApi")
    @Override
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        if (sTransformMatrixToGlobalSupported) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                // Once the flag is false, later calls return leaving matrix unchanged, with no
                // fallback computation.
                sTransformMatrixToGlobalSupported = false;
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void transformMatrixToLocal(View view, Matrix matrix) {
        if (sTransformMatrixToLocalSupported) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                sTransformMatrixToLocalSupported = false;
            }
        }
    }

}
