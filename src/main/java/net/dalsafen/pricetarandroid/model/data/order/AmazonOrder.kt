package net.dalsafen.pricetarandroid.model.data.order

import net.dalsafen.pricetarandroid.model.enum_.CountryCode
import net.dalsafen.pricetarandroid.model.enum_.UnshippedOrderStatus
import r2.c_2

data class AmazonOrder(
    val id: String,
    @c_2("amazon-order-id")
    val amazonOrderId: String,
    @c_2("purchase-date")
    val purchaseDate: String,
    @c_2("quantity-purchased")
    val quantityPurchased: String,
    @c_2("recipient-name")
    val recipientName: String,
    @c_2("ship-address-1")
    val shipAddress1: String,
    @c_2("ship-address-2")
    val shipAddress2: String?,
    @c_2("ship-address-3")
    val shipAddress3: String?,
    @c_2("ship-state")
    val shipState: String,
    @c_2("ship-postal-code")
    val shipPostalCode: String,
    @c_2("ship-country")
    val shipCountry: String,
    @c_2("ship-phone-number")
    val shipPhoneNumber: String,
    val created: String,
    val allItemsItemPriceWithShippingPrice: String,
    val tradingId: String?,
    @c_2("is_market_place_shipping")
    val isMarketPlaceShipping: Boolean? = null,
    @c_2("orders")
    val items: List<AmazonOrderItem>,
    @c_2("is_buyer_requested_cancel")
    val isBuyerRequestedCancel: Boolean = false,
) {
    /**
     * Counts distinct SKUs: two items with the same SKU count once, and an empty item list gives
     * 0.
     */
    fun countSku() = items.map { it.sku }.toSet().size

    /**
     * Unknown or differently cased country codes give null instead of throwing.
     */
    fun getCountryCodeEnum() = try {
        CountryCode.valueOf(shipCountry)
    } catch (e: IllegalArgumentException) {
        null
    }

    /**
     * The order of checks sets priority: a non-blank tradingId wins even when marketplace shipping
     * or a buyer cancel request also applies.
     */
    fun getStatusEnum(): UnshippedOrderStatus {
        tradingId?.let {
            if (!it.isBlank()) {
                return UnshippedOrderStatus.YAMATO
            }
        }
        // A null flag counts as not marketplace shipping.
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
        // The bound is inclusive: "1000" requires tracking, "999" does not.
        return price != null && price >= 1000
    }
}
