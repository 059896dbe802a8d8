package net.dalsafen.pricetarandroid.model.data.order

import r2.c_2

/**
 * Both parts are non-null, so each must be present to build this.
 */
data class AsinPerformanceData(
    @c_2("summary")
    val overallSummary: AsinPerformanceSummary,
    @c_2("period_data")
    val periodical: AsinPerformancePeriodicalData
)
