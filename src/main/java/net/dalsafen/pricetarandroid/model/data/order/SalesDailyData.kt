/*
 * Wraps the list of SalesDailyStat entries as one value.
 */
package net.dalsafen.pricetarandroid.model.data.order

data class SalesDailyData(
    val dailyData: List<SalesDailyStat>
)
