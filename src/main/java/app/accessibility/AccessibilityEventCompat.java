/*
 * Static pass-throughs that read and write an AccessibilityEvent's content-change-type bit mask
 * through the platform methods.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityEvent;

public final class AccessibilityEventCompat {
  public static int getContentChangeTypes(final AccessibilityEvent event) {
    return event.getContentChangeTypes();
  }

  public static void setContentChangeTypes(final AccessibilityEvent event, final int changeTypes) {
    event.setContentChangeTypes(changeTypes);
  }
}
