package net.dalsafen.pricetarandroid.model.data.pricetarbin

import r2.c_2

/**
 * amount is kept as a String, while the per-fee breakdown in detail uses Ints.
 */
data class ShippingRate(
    val amount: String,

    @c_2("shipFeeDetail")
    val detail: ShippingRateDetail
)
