/*
 * Pairs an amount string with its fee breakdown, read from the JSON key shipFeeDetail.
 */
package net.dalsafen.pricetarandroid.model.data.pricetarbin

import com.google.gson.annotations.SerializedName

data class ShippingRate(
    val amount: String,

    @SerializedName("shipFeeDetail")
    val detail: ShippingRateDetail
)
