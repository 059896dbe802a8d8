/*
 * One day's purchases and their summary, as Gson maps them.
 */
package net.dalsafen.pricetarandroid.model.data.inventory

import com.google.gson.annotations.SerializedName

data class PurchasedItemsForDay(
    val summary: PurchasingSummary,
    @SerializedName("purchased_product_list") val items: List<ItemPurchased>
) {
    /**
     * Compares created as plain strings, descending, and returns a new list.
     */
    fun sortedItems(): List<ItemPurchased> = items.sortedByDescending { it.created }
}
