/*
 * Mutable holder of four string figures, each defaulting to an empty string.
 */
package net.dalsafen.pricetarandroid.model.data

data class ResearchData(
    var itemTurnoverRank: String = "",
    var salesRank: String = "",
    var newNumber: String = "",
    var oldNumber: String = ""
)
