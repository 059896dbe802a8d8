/*
 * Holds a Meta block, ItemData and an array of error strings, each reassignable after
 * construction.
 */
package net.dalsafen.pricetarandroid.model.data

data class ItemResponse(
    var meta: Meta,
    var data: ItemData,
    var errors: Array<String>
)
