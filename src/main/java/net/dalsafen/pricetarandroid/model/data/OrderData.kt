package net.dalsafen.pricetarandroid.model.data

import net.dalsafen.pricetarandroid.model.Order
import r2.c_2

/**
 * status is a raw String and hasMore an Int; nothing here limits their values.
 */
data class OrderData(
    val status: String,
    val hasMore: Int,
    @c_2("orders") val orders: List<Order>
)
