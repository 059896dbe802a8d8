/*
 * Carries a total shipping charge together with keyed rate search results and a separate
 * fee-detail rate.
 */
package net.dalsafen.pricetarandroid.model.data.yamato

import com.google.gson.annotations.SerializedName

data class DeliveryServiceShippingChargeSummary(
    @SerializedName("sum_charge") val chargeTotal: Int,
    @SerializedName("get_rates_result_list") val searchResult: Map<String, ShippingRate>,
    val shipFeeDetail: ShippingRate,
)
