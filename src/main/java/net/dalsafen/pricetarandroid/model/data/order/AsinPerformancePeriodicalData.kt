/*
 * Holds Gson-decoded sales figures for one period, with JSON keys mapped to differently named
 * properties by SerializedName.
 */
package net.dalsafen.pricetarandroid.model.data.order

import com.google.gson.annotations.SerializedName

/**
 * Both lists are nullable, so callers must handle a missing key.
 */
data class AsinPerformancePeriodicalData(
    @SerializedName("number")
    val itemsSold: Double,
    @SerializedName("average_price")
    val averagePrice: Double,
    @SerializedName("average_interval")
    val averageSalesInADay: Double,
    @SerializedName("sales_interval_list")
    val salesPeriods: List<AsinPerformanceSalesPeriod>?,
    @SerializedName("sales_price_list")
    val salesHistory: List<AsinPerformanceSalesHistoryItem>?
)
