package app.resources2;

import net.dalsafen.pricetarandroid.R;

/**
 * Attribute arrays of the app's custom views, read by index in the views' constructors.
 * formRow: 0 displayType (enum), 1 title (string).
 * formRowSelect: 1 title (string), 2 hide-required-label (boolean).
 * searchBarView: 0 title background (color), 1 OCR icon tint (color).
 * shipAddressView: 0 show expand toggle (boolean).
 */
public final class StyleableAttrs {
    public static final int[] formRow = R.styleable.formRow;
    public static final int[] formRowSelect = R.styleable.formRowSelect;
    public static final int[] searchBarView = R.styleable.searchBarView;
    public static final int[] shipAddressView = R.styleable.shipAddressView;

    private StyleableAttrs() {
    }
}
