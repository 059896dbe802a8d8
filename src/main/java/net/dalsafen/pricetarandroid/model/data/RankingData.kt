package net.dalsafen.pricetarandroid.model.data

import r2.c_2

/**
 * Rank, trend and price all stay strings; only totalTrend lacks c_2.
 */
data class RankingData(
    @c_2("total_rank")
    val totalRank: String,
    val totalTrend: String,
    @c_2("totalprice")
    val totalPrice: String
)
