/*
 * Holds all-time sales totals for one ASIN as decoded by Gson; the turnover key is camelCase while
 * the others are snake_case.
 */
package net.dalsafen.pricetarandroid.model.data.order

import com.google.gson.annotations.SerializedName

data class AsinPerformanceSummary(
    @SerializedName("asin")
    val asin: String,
    @SerializedName("total_number")
    val itemsSoldAllTime: Int,
    @SerializedName("average_price")
    val averagePrice: Double,
    @SerializedName("average_cost")
    val averageCost: Double,
    @SerializedName("inventoryTurnRate")
    val itemTurnoverRate: Double
)
