package net.dalsafen.pricetarandroid.model.data

import r2.c_2

/**
 * Every field is nullable. price is tagged "point_modified", so its tag differs from its property
 * name.
 */
data class InventoryEditItem(
    @c_2("point_percentage") val pointPercentage: TableRowChanges?,
    val point: TableRowChanges?,
    @c_2("point_modified") val price: TableRowChanges?,
    val cost: TableRowChanges?,
    val number: TableRowChanges?,
    @c_2("limitedstatic") val limitedStatic: TableRowChanges?,
    @c_2("maxlimitedstatic") val maxLimitedStatic: TableRowChanges?,
    @c_2("conditionnote") val conditionNote: TableRowChanges?,
    @c_2("amazon-fee") val amazonFee: TableRowChanges?,
    val profit: TableRowChanges?,
    val profitability: TableRowChanges?,
    val easyTraceMode: TableRowChanges?
)
