package res;

import net.dalsafen.pricetarandroid.R;

/**
 * Attribute arrays read by index. NestedScrollHost: 0 orientation (string "vertical" or
 * "horizontal").
 */
public final class Styleables {
    public static final int[] NestedScrollHost = R.styleable.NestedScrollHost;

    private Styleables() {
    }
}
