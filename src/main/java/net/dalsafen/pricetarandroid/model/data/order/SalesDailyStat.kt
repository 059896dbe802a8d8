package net.dalsafen.pricetarandroid.model.data.order

import r2.c_2

/**
 * Counts and money amounts are held as strings and must be parsed before any arithmetic.
 */
data class SalesDailyStat(
    @c_2("order_count")
    val orderCount: String,
    @c_2("order_pending_price")
    val orderPendingPrice: String,
    @c_2("order_pending_count")
    val orderPendingCount: String,
    val amount: String,
    val profit: String
)
