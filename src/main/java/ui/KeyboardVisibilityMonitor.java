/*
 * Infers soft keyboard visibility from the height of an activity's content view. observe registers
 * a global layout listener that remembers the tallest content height seen in the current
 * orientation. It reports the keyboard as shown whenever the current height is below that height.
 * The max height and last orientation live in Ref.IntRef holders shared between observe and the
 * listener, and each call adds another listener to the view tree.
 */
package ui;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class KeyboardVisibilityMonitor {

  /**
   * Reports the keyboard as shown while the content view is shorter than the tallest height
   * seen for the current orientation.
   */
  public static final void observe(final AppCompatActivity activity, final KeyboardVisibilityListener
                                                 keyboardVisibilityListener) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(keyboardVisibilityListener, "keyboardVisibilityListener");

    View content = activity.findViewById(android.R.id.content);

    // maxHeight.element holds the tallest height seen in the current orientation.
    Ref.IntRef maxHeight = new Ref.IntRef();

    Ref.IntRef lastOrientation = new Ref.IntRef();
    // -1 matches no orientation value, so the first layout always resets the maximum for the
    // current orientation.
    lastOrientation.element = -1;

    content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                                                                 .OnGlobalLayoutListener() {

      // Starts at 0, so a first layout at height 0 is ignored entirely.
      private int lastHeight;

      @Override
      public void onGlobalLayout() {
        int viewHeight = content.getHeight();

        // Layouts that leave the height unchanged report nothing, so the listener hears only about
        // height changes.
        if (viewHeight == this.lastHeight) {
          return;
        }

        this.lastHeight = viewHeight;

        // Heights from another orientation can't be compared, so a rotation discards the stored
        // maximum.
        if (activity.getResources().getConfiguration().orientation != lastOrientation.element) {
          lastOrientation.element = activity.getResources().getConfiguration().orientation;
          maxHeight.element = 0;
        }
        if (viewHeight >= maxHeight.element) {
          maxHeight.element = viewHeight;
        }

        // A zero height still updates lastHeight and the maximum bookkeeping but is never
        // reported.
        if (viewHeight == 0) {
          return;
        }

        // E.g. after a maximum of 1800, a height of 1000 reports true, and a return to 1800
        // reports false.
        if (maxHeight.element > viewHeight) {
          keyboardVisibilityListener.onKeyboardVisibilityChanged(true);
        } else {
          keyboardVisibilityListener.onKeyboardVisibilityChanged(false);
        }
      }
    });
  }
}
