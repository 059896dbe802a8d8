/*
 * Holds the text, image resource and layout sizes and margins for one walk-through page.
 */
package net.dalsafen.pricetarandroid.model

data class WalkThroughContent(
    val title: String,
    val description: String,
    val image: Int,
    val iconWidth: Int,
    val iconHeight: Int,
    val marginTop: Int,
    val marginLeft: Int,
    val marginRight: Int,
    val marginBottom: Int
)
