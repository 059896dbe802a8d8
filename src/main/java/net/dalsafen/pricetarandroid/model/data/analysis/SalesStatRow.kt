/*
 * One sales statistic as two integers: Gson reads accum from summary and value from solo.
 */
package net.dalsafen.pricetarandroid.model.data.analysis

import com.google.gson.annotations.SerializedName

data class SalesStatRow(
    @SerializedName("summary")
    val accum: Int,
    @SerializedName("solo")
    val value: Int
)
