/*
 * Holds price, cost and count totals as mutable strings, each defaulting to empty.
 */
package net.dalsafen.pricetarandroid.model.data

data class TotalInventory(
        var totalPrice:String ="",
        var totalCost:String ="",
        var totalNumber:String = ""
)
