package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps one platform AccessibilityNodeInfo: the providers hand out the wrapped info, and clickable
 * spans run actions on it.
 */
public class AccessibilityNode {

    private final AccessibilityNodeInfo info;

    public AccessibilityNode(AccessibilityNodeInfo info) {
        this.info = info;
    }

    public AccessibilityNodeInfo getNodeInfo() {
        return info;
    }

    public boolean performAction(int action, Bundle arguments) {
        return info.performAction(action, arguments);
    }
}
