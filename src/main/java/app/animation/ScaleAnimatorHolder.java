/*
 * Keeps current and target scales, both starting at 1.0, plus the given animator update listener;
 * the scales are protected and read through public getters.
 */
package app.animation;

import android.animation.ValueAnimator;

public class ScaleAnimatorHolder {
    protected float targetScale = 1.0f;
    protected float currentScale = 1.0f;
    private ValueAnimator.AnimatorUpdateListener updateListener;

    public ScaleAnimatorHolder(ValueAnimator.AnimatorUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public float getCurrentScale() {
        return currentScale;
    }

    public float getTargetScale() {
        return targetScale;
    }
}
