/*
 * Wraps one Item under the key res, and defaults to an empty Item.
 */
package net.dalsafen.pricetarandroid.model.data

data class ItemData(
    var res: Item = Item(),
)
