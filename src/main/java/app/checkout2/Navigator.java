package app.checkout2;

import androidx.fragment.app.Fragment;

/**
 * Common navigation helper implemented by checkout flow coordinators.
 */
public interface Navigator extends StepNavigator {
   /**
    * Screens are named by their Fragment class, not by an instance.
    */
   default void pushScreen(Class<? extends Fragment> screenClass) {
      advanceFrom(screenClass);
   }

   default void replaceScreen(Class<? extends Fragment> screenClass) {
      finishFrom(screenClass);
   }
}
