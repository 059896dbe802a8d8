package transition.compat;

public class DefaultTransitionSet extends TransitionSet {
    public DefaultTransitionSet() {
        initTransitions();
    }


    private void initTransitions() {
        D0(1);
        Transition fadeOut = new Fade(2);
        Transition changeLayout = new ChangeTransform();
        Transition fadeIn = new Fade(1);
        // Transitions are added in order: fade out, then ChangeTransform, then fade in.
        t0(fadeOut).t0(changeLayout).t0(fadeIn);
    }
}
