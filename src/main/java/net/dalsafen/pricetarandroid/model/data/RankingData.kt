/*
 * Holds ranking figures as strings; Gson reads total_rank and totalprice, totalTrend by name.
 */
package net.dalsafen.pricetarandroid.model.data

import com.google.gson.annotations.SerializedName

data class RankingData(
    @SerializedName("total_rank")
    val totalRank: String,
    val totalTrend: String,
    @SerializedName("totalprice")
    val totalPrice: String
)
