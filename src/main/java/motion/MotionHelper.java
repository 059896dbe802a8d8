/*
 * Motion helper that reports itself inactive and moves a target to x.
 */
package motion;

public class MotionHelper {
    boolean isActive() {
        return false;
    }

    public void applyTransform(float x, float y, float maxTouch, MotionTarget on) {
        // Passes x with a fixed y of 0 to the target's moveTo.
        on.moveTo(x, 0.0F);
    }
}
