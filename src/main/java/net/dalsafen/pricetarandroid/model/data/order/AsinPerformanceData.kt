/*
 * Pairs an overall summary with per-period data, which Gson reads from the summary and period_data
 * keys.
 */
package net.dalsafen.pricetarandroid.model.data.order

import com.google.gson.annotations.SerializedName

data class AsinPerformanceData(
    @SerializedName("summary")
    val overallSummary: AsinPerformanceSummary,
    @SerializedName("period_data")
    val periodical: AsinPerformancePeriodicalData
)
