/*
 * Constants that name the view ids of the address blocks, so callers use these short names instead
 * of the generated R.id names; the class holds only statics and can't be instantiated.
 */
package res;

import net.dalsafen.pricetarandroid.R;

/**
 * View ids of the address blocks. The ship address layout (IncludeShipAddressView,
 * IncludeShipmentFromAddressView, IncludeShipmentToAddressView) and the shipping address layout
 * (IncludeShippingAddressView) share the postal code, prefecture and city ids.
 */
public final class Ids {
    /**
     * The fields from here through phoneNumber point at the information_* views; stateOrProvince
     * points at information_select_jp_text_view, as its name reads.
     */
    public static final int country = R.id.information_country_code_text_view;
    public static final int postalCode = R.id.information_postal_code_text_view;
    public static final int stateOrProvince = R.id.information_select_jp_text_view;
    public static final int city = R.id.information_city_text_view;
    public static final int addressLine = R.id.information_address_line_text_view;
    public static final int addressName = R.id.information_name_text_view;
    public static final int nameLabel = R.id.information_name_label;
    public static final int phoneNumberLabel = R.id.information_phone_number_label;
    public static final int phoneNumber = R.id.information_phone_number_text_view;

    /**
     * From here on, the ids belong to the shipping_address_* views of the shipping address block,
     * plus the include id of the block itself.
     */
    public static final int shippingAddressView = R.id.includeShippingAddressView;
    public static final int closeButton = R.id.shipping_address_close_button;
    public static final int amazonOrderId = R.id.shipping_address_amazon_order_id;
    public static final int addressLine1 = R.id.shipping_address_line1;
    public static final int addressLine2 = R.id.shipping_address_line2;
    public static final int addressLine3 = R.id.shipping_address_line3;
    public static final int shippingName = R.id.shipping_address_name;

    private Ids() {
    }
}
