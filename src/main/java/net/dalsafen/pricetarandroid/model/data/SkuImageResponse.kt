/*
 * Wraps image metadata, an untyped data payload and a mutable error list.
 */
package net.dalsafen.pricetarandroid.model.data

data class SkuImageResponse(val meta:MetaImage,val data:Any,var errors:List<NewErrors>)
