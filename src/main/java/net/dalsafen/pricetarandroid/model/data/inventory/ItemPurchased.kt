/*
 * Gson-mapped record of one purchased item, holding money amounts as Long and its status as a raw
 * string.
 */
package net.dalsafen.pricetarandroid.model.data.inventory

import com.google.gson.annotations.SerializedName

data class ItemPurchased(
    @SerializedName("id") val purchasedItemId: Int,
    val title: String,
    val sku: String,
    @SerializedName("image_url") val imageUrl: String?,
    val price: Long,
    val cost: Long,
    val number: Int,
    val profit: Long,
    val profitability: Float,
    val status: String,
    val created: String
) {
    fun asItemStatus(): ItemStatus {
        // Converts the status through ItemStatus.fromCode on every call, with no caching.
        return ItemStatus.fromCode(status)
    }
}
