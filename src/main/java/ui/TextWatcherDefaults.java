package ui;

import android.text.TextWatcher;

/**
 * Adds no default bodies to TextWatcher; Defaults holds no-op callbacks to delegate to.
 */
public interface TextWatcherDefaults extends TextWatcher {
  /** Empty default implementations of the text watcher callbacks. */
  final class Defaults {
    public static void onTextChanged(TextWatcherDefaults thiz, CharSequence s, int start, int before, int count) {
    }

    public static void beforeTextChanged(TextWatcherDefaults thiz, CharSequence s, int start, int count, int after) {
    }
  }
}
