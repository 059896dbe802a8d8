/*
 * Adds drawables on top of a view and removes them again.
 */
package transition.compat;

import android.graphics.drawable.Drawable;

interface ViewOverlayImpl {

    void add(Drawable drawable);

    void remove(Drawable drawable);
}
