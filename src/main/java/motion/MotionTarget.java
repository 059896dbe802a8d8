package motion;

/**
 * Something MotionHelper can move to a position.
 */
public interface MotionTarget {
    void moveTo(float x, float y);
}
