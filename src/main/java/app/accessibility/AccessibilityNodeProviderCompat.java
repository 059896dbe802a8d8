/*
 * Adapts node-wrapping callbacks onto the platform AccessibilityNodeProvider. The no-argument
 * constructor builds a FocusBridge bound to this instance, so provider calls to create nodes,
 * search by text, find focus and perform actions are forwarded to the overridable methods here.
 * Each returned AccessibilityNode is unwrapped with getNodeInfo. The base methods return null or
 * false, so a subclass overrides the ones it supports, and getProvider exposes the bridge.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityNodeProviderCompat {
  /**
   * Either the bridge built by the no-argument constructor or the object given to the other
   * constructor; getProvider returns it unchanged.
   */
  private final Object provider;

  public AccessibilityNodeProviderCompat() {
    this.provider = new FocusBridge(this);
  }

  public AccessibilityNode createNodeInfo(final int virtualViewId) {
    return null;
  }

  public List<AccessibilityNode> findNodesByText(final String text, final int virtualViewId) {
    return null;
  }

  public AccessibilityNode findFocusNode(final int focusType) {
    return null;
  }

  public Object getProvider() {
    return provider;
  }

  public boolean performNodeAction(final int virtualViewId, final int action,
                                   final Bundle arguments) {
    return false;
  }

  /**
   * Keeps the given object as the provider and builds no bridge to this instance.
   */
  public AccessibilityNodeProviderCompat(final Object provider) {
    this.provider = provider;
  }

  /**
   * Adds focus lookup to the base bridge; a null node from findFocusNode becomes a null node info.
   */
  static class FocusBridge extends NodeProviderBridge {
    FocusBridge(final AccessibilityNodeProviderCompat compat) {
      super(compat);
    }

    @Override
    public AccessibilityNodeInfo findFocus(final int focusType) {
      final AccessibilityNode node = compat.findFocusNode(focusType);
      if (node == null) {
        return null;
      }

      return node.getNodeInfo();
    }
  }

  static class NodeProviderBridge extends AccessibilityNodeProvider {
    final AccessibilityNodeProviderCompat compat;

    NodeProviderBridge(final AccessibilityNodeProviderCompat compat) {
      this.compat = compat;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(final int virtualViewId) {
      final AccessibilityNode node = compat.createNodeInfo(virtualViewId);
      if (node == null) {
        return null;
      }

      return node.getNodeInfo();
    }

    @Override
    public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(final String text,
                                                                        final int virtualViewId) {
      // A null list from the compat method passes through as null. Otherwise each node is
      // unwrapped, in order, into a new list, so an empty list gives an empty list.
      final List<AccessibilityNode> nodes = compat.findNodesByText(text, virtualViewId);
      if (nodes == null) {
        return null;
      }

      final List<AccessibilityNodeInfo> infoList = new ArrayList<>();
      for (int i = 0, size = nodes.size(); i < size; ++i) {
        final AccessibilityNodeInfo info = nodes.get(i).getNodeInfo();
        infoList.add(info);
      }

      return infoList;
    }

    @Override
    public boolean performAction(final int virtualViewId, final int action, final Bundle arguments) {
      return compat.performNodeAction(virtualViewId, action, arguments);
    }
  }
}
