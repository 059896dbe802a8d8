/*
 * Implements ViewOverlayImpl by passing add and remove straight to the platform ViewOverlay of the
 * view given at construction.
 */
package transition.compat;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

/**
 * Draws on the view's own ViewOverlay.
 */
class ViewOverlayApi18 implements ViewOverlayImpl {

    private final ViewOverlay viewOverlay;

    ViewOverlayApi18(View view) {
        // The overlay is fetched once and reused for every later call.
        viewOverlay = view.getOverlay();
    }

    @Override
    public void add(Drawable drawable) {
        viewOverlay.add(drawable);
    }

    @Override
    public void remove(Drawable drawable) {
        viewOverlay.remove(drawable);
    }
}
