/*
 * Callback that receives true when the keyboard is judged shown and false otherwise.
 */
package ui;

public interface KeyboardVisibilityListener {

  void onKeyboardVisibilityChanged(boolean isVisible);
}
