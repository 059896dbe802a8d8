/*
 * Wraps a list of ExhibitItem entries in one field named json_param.
 */
package net.dalsafen.pricetarandroid.model.data

data class PostExhibitList (
    val json_param: List<ExhibitItem>
)
