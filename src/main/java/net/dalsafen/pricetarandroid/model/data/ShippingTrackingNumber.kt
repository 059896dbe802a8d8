/*
 * Carries an order id with its carrier, method and tracking number.
 */
package net.dalsafen.pricetarandroid.model.data

data class ShippingTrackingNumber(
    val amazonOrderId: String, val carrierName: String, val shippingMethod: String,
    val shipperTrackingNumber:String
)
