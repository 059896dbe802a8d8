package net.dalsafen.pricetarandroid.model.data.order

import r2.c_2

/**
 * The all-time count is an Int, while the periodical itemsSold is a Double.
 */
data class AsinPerformanceSummary(
    @c_2("asin")
    val asin: String,
    @c_2("total_number")
    val itemsSoldAllTime: Int,
    @c_2("average_price")
    val averagePrice: Double,
    @c_2("average_cost")
    val averageCost: Double,
    @c_2("inventoryTurnRate")
    val itemTurnoverRate: Double
)
