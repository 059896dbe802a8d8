/*
 * Builds a TransitionSet at construction that plays a fade-out, then a bounds change, then a
 * fade-in.
 */
package transition.compat;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;

public class DefaultTransitionSet extends TransitionSet {
    public DefaultTransitionSet() {
        initTransitions();
    }


    private void initTransitions() {
        // 1 is TransitionSet.ORDERING_SEQUENTIAL, so each transition starts only after the
        // previous one ends.
        setOrdering(1);
        Transition fadeOut = new Fade(2);
        Transition changeLayout = new ChangeBounds();
        Transition fadeIn = new Fade(1);
        // Transitions are added in order: fade out, then ChangeBounds, then fade in.
        addTransition(fadeOut).addTransition(changeLayout).addTransition(fadeIn);
    }
}
