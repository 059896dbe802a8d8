/*
 * Holds three integer fees, and Gson matches the JSON keys to the property names.
 */
package net.dalsafen.pricetarandroid.model.data.pricetarbin

data class ShippingRateDetail(
    val ecoMovingFee: Int,
    val norvatiaFee: Int,
    val sedologiFee: Int
)
