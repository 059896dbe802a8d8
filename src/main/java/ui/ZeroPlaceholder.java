package ui;

import android.widget.EditText;

import c3.g_2;
import c3.i_2;

public final class ZeroPlaceholder {

  public static final Helper INSTANCE;

  static {
    INSTANCE = new Helper(null);
  }

  public static final class Helper {
    /** Clears a lone "0" when the field gains focus and puts it back when the field is left empty. */
    public final void handleFocusChange(EditText editText, boolean hasFocus) {
      i_2.f(editText, "editText");
      // Clearing the field and inserting nothing leaves it empty, so typing replaces the zero.
      if (hasFocus && i_2.a(editText.getText().toString(), "0")) {
        editText.getText().clear();
        editText.getText().insert(0, "");
      }
      // Only an empty field gets "0" back on leaving focus; any other text is kept.
      if (!hasFocus && i_2.a(editText.getText().toString(), "")) {
        editText.getText().clear();
        editText.getText().insert(0, "0");
      }
    }

    private Helper() {
    }

    /**
     * The argument is ignored; this only reaches the private constructor.
     */
    public Helper(g_2 defaultConstructorMarker) {
      this();
    }
  }
}
