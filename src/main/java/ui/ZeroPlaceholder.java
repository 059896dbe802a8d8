/*
 * Keeps an EditText showing "0" while it is idle and empty. On focus a lone "0" is cleared so
 * typing starts fresh, and on losing focus an empty field gets "0" back. The static
 * handleFocusChange and the INSTANCE holder both lead to Helper's static method.
 */
package ui;

import android.widget.EditText;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ZeroPlaceholder {

  public static final Helper INSTANCE;

  static {
    INSTANCE = new Helper(null);
  }

  public static void handleFocusChange(EditText editText, boolean hasFocus) {
    Helper.handleFocusChange(editText, hasFocus);
  }

  public static final class Helper {
    /** Clears a lone "0" when the field gains focus and puts it back when the field is left empty. */
    public static final void handleFocusChange(EditText editText, boolean hasFocus) {
      Intrinsics.checkNotNullParameter(editText, "editText");
      // Only the exact text "0" is cleared; "05" or "0.5" stay as they are.
      if (hasFocus && Intrinsics.areEqual(editText.getText().toString(), "0")) {
        editText.getText().clear();
        editText.getText().insert(0, "");
      }
      // hasFocus decides which branch can run, so at most one of the two edits happens per call.
      if (!hasFocus && Intrinsics.areEqual(editText.getText().toString(), "")) {
        editText.getText().clear();
        editText.getText().insert(0, "0");
      }
    }

    private Helper() {
    }

    /**
     * Takes an unused marker and forwards to the private constructor; the static block passes
     * null.
     */
    public Helper(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
