package app.checkout2;

import androidx.fragment.app.Fragment;

/**
 * Common navigation helper implemented by checkout flow coordinators.
 */
public interface Navigator {
   /**
    * Screens are named by their Fragment class, not by an instance.
    */
   void pushScreen(Class<? extends Fragment> screenClass);
   void replaceScreen(Class<? extends Fragment> screenClass);
}
