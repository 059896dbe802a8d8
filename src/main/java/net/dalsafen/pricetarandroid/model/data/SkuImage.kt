/*
 * Pairs an image URL with its thumbnail URL, both plain strings.
 */
package net.dalsafen.pricetarandroid.model.data

data class SkuImage(
        val url:String,
        val url_thumb:String
)
