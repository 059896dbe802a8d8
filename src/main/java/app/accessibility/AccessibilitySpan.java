/*
 * Clickable text span that routes a tap to an accessibility node action. onClick puts this span's
 * id into a new Bundle under ACCESSIBILITY_CLICKABLE_SPAN_ID and calls performAction on the stored
 * node with the stored action, so the node can tell which span was tapped.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilitySpan extends ClickableSpan {
  private final AccessibilityNode listener;

  private final int listenerAction;

  private final int spanId;

  public AccessibilitySpan(final int spanId, final AccessibilityNode listener,
                           final int listenerAction) {
    this.spanId = spanId;
    this.listener = listener;
    this.listenerAction = listenerAction;
  }

  @Override
  public void onClick(final View view) {
    final Bundle clickableSpanArguments = new Bundle();
    clickableSpanArguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
    listener.performAction(listenerAction, clickableSpanArguments);
  }
}
