/*
 * Daily order and sales figures from JSON, all stored as Strings rather than numbers.
 */
package net.dalsafen.pricetarandroid.model.data.order

import com.google.gson.annotations.SerializedName

/**
 * amount and profit use their property names as JSON keys.
 */
data class SalesDailyStat(
    @SerializedName("order_count")
    val orderCount: String,
    @SerializedName("order_pending_price")
    val orderPendingPrice: String,
    @SerializedName("order_pending_count")
    val orderPendingCount: String,
    val amount: String,
    val profit: String
)
