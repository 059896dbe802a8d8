/*
 * Describes one shipping rate result: a success flag, the charge, rate, request-token and service
 * identifiers, and error messages.
 */
package net.dalsafen.pricetarandroid.model.data.yamato

import com.google.gson.annotations.SerializedName

data class ShippingRate(
    val isSuccess: Boolean,
    val charge: Int,
    @SerializedName("rate_id") val rateId: String,
    @SerializedName("request_token") val requestToken: String,
    @SerializedName("service_id") val serviceId: String,
    val errors: List<String>
)
