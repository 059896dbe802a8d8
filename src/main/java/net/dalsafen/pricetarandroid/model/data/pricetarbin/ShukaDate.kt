/*
 * Day and time are strings, and timeKey is mutable and null by default.
 */
package net.dalsafen.pricetarandroid.model.data.pricetarbin

data class ShukaDate(
    val day: String,
    val time: String,
    var timeKey: String? = null
)
