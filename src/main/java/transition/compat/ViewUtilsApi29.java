/*
 * Overrides the transition alpha, bounds, visibility and matrix helpers so that each one calls the
 * matching public View method, in place of the ViewUtilsImpl fallbacks such as setAlpha or the
 * matrix transforms that do nothing.
 */
package transition.compat;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

/**
 * From SDK 29 every call is public View API.
 */
class ViewUtilsApi29 extends ViewUtilsApi23 {

    /**
     * NewApi is suppressed on each method because lint checks these View calls against the
     * module's minimum SDK.
     */
    @SuppressLint("NewApi")
    @Override
    public float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @SuppressLint("NewApi")
    @Override
    public void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @SuppressLint("NewApi")
    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @SuppressLint("NewApi")
    @Override
    public void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    /**
     * Unlike the base class, this changes the matrix in place.
     */
    @SuppressLint("NewApi")
    @Override
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @SuppressLint("NewApi")
    @Override
    public void transformMatrixToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }
}
