/*
 * Static helpers that forward scroll limits and a source to an AccessibilityRecord; setSource
 * points the record at the virtual descendant with the given id under root.
 */
package app.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityRecord;

public class AccessibilityRecordCompat {
  public static void setMaxScrollX(final AccessibilityRecord record, final int value) {
    record.setMaxScrollX(value);
  }

  public static void setMaxScrollY(final AccessibilityRecord record, final int value) {
    record.setMaxScrollY(value);
  }

  public static void setSource(final AccessibilityRecord record, final View root,
                               final int virtualDescendantId) {
    record.setSource(root, virtualDescendantId);
  }
}
