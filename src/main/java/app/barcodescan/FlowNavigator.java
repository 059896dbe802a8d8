package app.barcodescan;

import androidx.fragment.app.Fragment;

/**
 * Moves between the screens of a flow, naming the target fragment by class.
 */
public interface FlowNavigator {

    void clearFlow();

    void finishFlow();

    void pushFragment(Class<? extends Fragment> target);

    void finishFragment(Class<? extends Fragment> target);

    /** Back to the first screen of the flow. */
    default void returnToStart() {
        clearFlow();
    }

    default void replaceWithFragment(Class<? extends Fragment> target) {
        finishFragment(target);
    }
}
