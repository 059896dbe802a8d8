/*
 * Gson response wrapper for the month-grouped purchase list, with meta and errors from
 * NewResponseFormatInterface.
 */
package net.dalsafen.pricetarandroid.model.data.inventory

import net.dalsafen.pricetarandroid.model.data.Meta
import net.dalsafen.pricetarandroid.model.data.NewErrors
import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface

data class PurchaseProductListResponse(
    override var meta: Meta,
    override var errors: List<NewErrors>,
    var data: PurchasedByMonthContainer
) : NewResponseFormatInterface {
    /**
     * Passes on the paging flag from meta as an Int.
     */
    fun hasMore(): Int = meta.has_more
}
