package net.dalsafen.pricetarandroid.model.data.analysis

import r2.c_2

/**
 * Both counts are non-null Int, so a row cannot be built without both values.
 */
data class SalesStatRow(
    @c_2("summary")
    val accum: Int,
    @c_2("solo")
    val value: Int
)
