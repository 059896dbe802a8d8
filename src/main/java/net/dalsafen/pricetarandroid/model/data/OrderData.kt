/*
 * Holds a status string, a hasMore integer and a list of Order; Gson fills orders from the JSON
 * key "orders".
 */
package net.dalsafen.pricetarandroid.model.data

import net.dalsafen.pricetarandroid.model.Order
import com.google.gson.annotations.SerializedName

data class OrderData(
    val status: String,
    val hasMore: Int,
    @SerializedName("orders") val orders: List<Order>
)
