/*
 * Groups PostInventory entries into one items list, so several travel together.
 */
package net.dalsafen.pricetarandroid.model.data

data class PostInventoryList (
    val items: List<PostInventory>
)
