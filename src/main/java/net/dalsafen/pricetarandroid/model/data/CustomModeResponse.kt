/*
 * Pairs response metadata with its CustomModeData payload, both replaceable after construction.
 */
package net.dalsafen.pricetarandroid.model.data

data class CustomModeResponse (
    var meta: Meta,
    var data: CustomModeData
)
