/*
 * Compares views by window, through the platform WindowId taken at construction.
 */
package transition.compat;

import android.view.View;
import android.view.WindowId;

class WindowIdApi18Impl implements WindowIdImpl {

    private final WindowId windowId;

    WindowIdApi18Impl(View view) {
        windowId = view.getWindowId();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowIdApi18Impl && java.util.Objects.equals(((WindowIdApi18Impl) o).windowId, windowId);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which agrees with equals, where two null ids count as equal.
        return windowId == null ? 0 : windowId.hashCode();
    }
}
