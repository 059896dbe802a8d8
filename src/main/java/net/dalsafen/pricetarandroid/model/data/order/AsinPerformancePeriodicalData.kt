package net.dalsafen.pricetarandroid.model.data.order

import r2.c_2

/**
 * Both lists are nullable, so callers must handle null as well as empty when no periods or history
 * are present.
 */
data class AsinPerformancePeriodicalData(
    @c_2("number")
    val itemsSold: Double,
    @c_2("average_price")
    val averagePrice: Double,
    @c_2("average_interval")
    val averageSalesInADay: Double,
    @c_2("sales_interval_list")
    val salesPeriods: List<AsinPerformanceSalesPeriod>?,
    @c_2("sales_price_list")
    val salesHistory: List<AsinPerformanceSalesHistoryItem>?
)
