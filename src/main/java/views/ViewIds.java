package views;

import net.dalsafen.pricetarandroid.R;

/**
 * View ids of the carrier selection dialog layout.
 */
public final class ViewIds {
    public static final int listView = R.id.listView;
    public static final int buttonRegister = R.id.buttonRegister;
    public static final int buttonClose = R.id.buttonClose;

    private ViewIds() {
    }
}
