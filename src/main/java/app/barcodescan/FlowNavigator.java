package app.barcodescan;

import androidx.fragment.app.Fragment;

/**
 * Moves between the screens of a flow, naming the target fragment by class.
 */
public interface FlowNavigator {

    void returnToStart();

    void finishFlow();

    void pushFragment(Class<? extends Fragment> target);

    void replaceWithFragment(Class<? extends Fragment> target);

    /** Drops the screens shown so far and starts the flow again. */
    void clearFlow();

    /** A step is done: the flow moves on from that screen. */
    void finishFragment(Class<? extends Fragment> target);
}
