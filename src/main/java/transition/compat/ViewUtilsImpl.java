package transition.compat;

import android.graphics.Matrix;
import android.view.View;

/**
 * Base of the per-SDK view helpers: plain View calls, overridden where a level offers more.
 */
abstract class ViewUtilsImpl {

    public void clearNonTransitionAlpha(View view) {
    }

    public float getTransitionAlpha(View view) {
        return view.getAlpha();
    }

    public void saveNonTransitionAlpha(View view) {
    }

    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }

    public void setTransitionAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public void setTransitionVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    /**
     * Without platform support the matrix is left unchanged.
     */
    public void transformMatrixToGlobal(View view, Matrix matrix) {
    }

    public void transformMatrixToLocal(View view, Matrix matrix) {
    }
}
