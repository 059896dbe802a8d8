package ui;

import android.text.TextWatcher;

/**
 * TextWatcher whose beforeTextChanged/onTextChanged default to the no-op callbacks in Defaults, so
 * implementers only write afterTextChanged.
 */
public interface TextWatcherDefaults extends TextWatcher {
  @Override
  default void beforeTextChanged(CharSequence s, int start, int count, int after) {
    Defaults.beforeTextChanged(this, s, start, count, after);
  }

  @Override
  default void onTextChanged(CharSequence s, int start, int before, int count) {
    Defaults.onTextChanged(this, s, start, before, count);
  }

  /** Empty default implementations of the text watcher callbacks. */
  final class Defaults {
    public static void onTextChanged(TextWatcherDefaults thiz, CharSequence s, int start, int before, int count) {
    }

    public static void beforeTextChanged(TextWatcherDefaults thiz, CharSequence s, int start, int count, int after) {
    }
  }
}
