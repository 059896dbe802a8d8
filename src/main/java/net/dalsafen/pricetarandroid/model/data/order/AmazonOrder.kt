/*
 * Holds one order as Gson maps it from hyphenated JSON keys, together with its line items. Its
 * methods derive a distinct-SKU count, a country enum and an unshipped status from the raw string
 * fields. Status checks run in a fixed priority, so a record that matches several conditions gets
 * the first one that applies.
 */
package net.dalsafen.pricetarandroid.model.data.order

import net.dalsafen.pricetarandroid.model.enum_.CountryCode
import net.dalsafen.pricetarandroid.model.enum_.UnshippedOrderStatus
import com.google.gson.annotations.SerializedName

data class AmazonOrder(
    val id: String,
    @SerializedName("amazon-order-id")
    val amazonOrderId: String,
    @SerializedName("purchase-date")
    val purchaseDate: String,
    @SerializedName("quantity-purchased")
    val quantityPurchased: String,
    @SerializedName("recipient-name")
    val recipientName: String,
    @SerializedName("ship-address-1")
    val shipAddress1: String,
    @SerializedName("ship-address-2")
    val shipAddress2: String?,
    @SerializedName("ship-address-3")
    val shipAddress3: String?,
    @SerializedName("ship-state")
    val shipState: String,
    @SerializedName("ship-postal-code")
    val shipPostalCode: String,
    @SerializedName("ship-country")
    val shipCountry: String,
    @SerializedName("ship-phone-number")
    val shipPhoneNumber: String,
    val created: String,
    val allItemsItemPriceWithShippingPrice: String,
    val tradingId: String?,
    @SerializedName("is_market_place_shipping")
    val isMarketPlaceShipping: Boolean? = null,
    @SerializedName("orders")
    val items: List<AmazonOrderItem>,
    @SerializedName("is_buyer_requested_cancel")
    val isBuyerRequestedCancel: Boolean = false,
) {
    /**
     * Counts distinct SKUs, not lines: items with SKUs A, A and B give 2.
     */
    fun countSku() = items.map { it.sku }.toSet().size

    /**
     * Returns null instead of throwing when shipCountry does not exactly match an enum constant
     * name; valueOf is case-sensitive.
     */
    fun getCountryCodeEnum() = try {
        CountryCode.valueOf(shipCountry)
    } catch (e: IllegalArgumentException) {
        null
    }

    /**
     * A non-blank tradingId wins over marketplace shipping, which wins over a buyer cancel
     * request; NONE when none apply.
     */
    fun getStatusEnum(): UnshippedOrderStatus {
        tradingId?.let {
            if (!it.isBlank()) {
                return UnshippedOrderStatus.YAMATO
            }
        }
        // Compared with true so that a null flag counts as false.
        if (isMarketPlaceShipping == true) {
            return UnshippedOrderStatus.MARKET_PLACE
        }
        if (isBuyerRequestedCancel) {
            return UnshippedOrderStatus.CANCEL_REQ_BY_BUYER
        }
        return UnshippedOrderStatus.NONE
    }

    // A price that is not a number never requires a tracking number.
    fun isTrackNumberRequired(): Boolean {
        val price = allItemsItemPriceWithShippingPrice.toIntOrNull()
        // The threshold is inclusive: 999 gives false, 1000 gives true.
        return price != null && price >= 1000
    }
}
