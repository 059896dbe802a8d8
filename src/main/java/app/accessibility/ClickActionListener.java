/*
 * Callback contract for accessibility actions on a view, with one argument type per action kind.
 * Each argument class is an empty subclass of ActionArguments, which only holds a Bundle set
 * through setArguments, so the subclass type alone tells the kinds apart.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.View;

public interface ClickActionListener {
  boolean onAction(View view, ActionArguments arg);

  abstract class ActionArguments {
    Bundle arguments;

    public void setArguments(Bundle arguments) {
      this.arguments = arguments;
    }
  }

  final class ClickArguments extends ActionArguments {
  }

  final class FocusArguments extends ActionArguments {
  }

  final class ScrollArguments extends ActionArguments {
  }

  final class SetTextArguments extends ActionArguments {
  }

  final class LongClickArguments extends ActionArguments {
  }

  final class DismissArguments extends ActionArguments {
  }

  final class SwipeArguments extends ActionArguments {
  }
}
