/*
 * Purchase totals, used for both a day and a month; nullable totals come back null when the JSON
 * omits them or sends null.
 */
package net.dalsafen.pricetarandroid.model.data.inventory

import com.google.gson.annotations.SerializedName

data class PurchasingSummary(
    val cost: Long?,
    val price: Long?,
    val profit: Long?,
    @SerializedName("sku_count") val skuCount: Int,
    @SerializedName("total_number") val totalNumber: Int?,
    val profitability: Float,
    @SerializedName("day_count") val dayCount: Int?,
    @SerializedName("average_cost") val averageCost: Int?
)
