/*
 * Base for the checkout flow screens: subclasses receive their coordinator as an untyped object
 * through attachCoordinator and implement submit, and the view cache is cleared whenever the view
 * is destroyed.
 */
package app.checkout2;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import app.barcodescan.BaseFragment;

/**
 * Base fragment for Checkout2 screens that coordinates flow with {@link Navigator}.
 */
public abstract class CoordinatedFragment extends BaseFragment {
   private final Map<Integer, View> viewCache = new LinkedHashMap<>();

   @Override
   public void clearViews() {
      viewCache.clear();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      clearViews();
   }
   public abstract void attachCoordinator(Object coordinator);
   public abstract void submit();
}
