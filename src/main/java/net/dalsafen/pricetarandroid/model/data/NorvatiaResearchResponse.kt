/*
 * Bundles meta, an ItemTurnoverRAnkAnonymous payload and error strings into one response.
 */
package net.dalsafen.pricetarandroid.model.data

data class NorvatiaResearchResponse(
    var meta: Meta,
    var data: ItemTurnoverRAnkAnonymous,
    var errors: Array<String>
)
