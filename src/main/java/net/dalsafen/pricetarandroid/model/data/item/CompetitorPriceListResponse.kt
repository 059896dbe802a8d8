/*
 * Holds a competitor price response that maps each code to a PriceTable, and resolves one code's
 * prices for an exhibit mode.
 */
package net.dalsafen.pricetarandroid.model.data.item

import net.dalsafen.pricetarandroid.model.data.Meta
import net.dalsafen.pricetarandroid.model.data.NewErrors
import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface
import net.dalsafen.pricetarandroid.model.enums.ExhibitMode

data class CompetitorPriceListResponse(
    override var meta: Meta,
    val data: DataContainer<Map<String, PriceTable>>,
    override var errors: List<NewErrors>
) : NewResponseFormatInterface {
    /**
     * Null if the code is absent or forMode finds nothing.
     */
    fun getDefaultPrices(code: String, exhibitMode: ExhibitMode): Prices.PricesByCondition? {
        return data.data[code]?.forMode(exhibitMode)
    }
}
