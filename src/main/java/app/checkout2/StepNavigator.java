package app.checkout2;

import androidx.fragment.app.Fragment;

/**
 * Moves the flow on from a step; the step names itself (or the screen to open) by Fragment class.
 */
public interface StepNavigator {
   /** Opens the given screen on top of the flow. */
   void advanceFrom(Class<? extends Fragment> fragment);

   /** Closes the given screen. */
   void finishFrom(Class<? extends Fragment> fragment);
}
