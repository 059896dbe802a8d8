/*
 * Holds an edit record read through Gson. Every column maps to a nullable TableRowChanges, so any
 * key missing from the JSON leaves its property null.
 */
package net.dalsafen.pricetarandroid.model.data

import com.google.gson.annotations.SerializedName

data class InventoryEditItem(
    @SerializedName("point_percentage") val pointPercentage: TableRowChanges?,
    val point: TableRowChanges?,
    @SerializedName("point_modified") val price: TableRowChanges?,
    val cost: TableRowChanges?,
    val number: TableRowChanges?,
    @SerializedName("limitedstatic") val limitedStatic: TableRowChanges?,
    @SerializedName("maxlimitedstatic") val maxLimitedStatic: TableRowChanges?,
    @SerializedName("conditionnote") val conditionNote: TableRowChanges?,
    @SerializedName("amazon-fee") val amazonFee: TableRowChanges?,
    val profit: TableRowChanges?,
    val profitability: TableRowChanges?,
    val easyTraceMode: TableRowChanges?
)
