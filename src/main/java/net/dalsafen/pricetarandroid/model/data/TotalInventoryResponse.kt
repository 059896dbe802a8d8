/*
 * Implements NewResponseFormatInterface's meta and errors, adding a TotalInventoryData payload.
 */
package net.dalsafen.pricetarandroid.model.data

data class TotalInventoryResponse (
        override var meta:Meta,
        var data:TotalInventoryData,
        override var errors:List<NewErrors>
) : NewResponseFormatInterface
