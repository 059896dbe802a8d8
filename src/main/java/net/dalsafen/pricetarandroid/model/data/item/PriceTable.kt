/*
 * Selects per-condition prices by exhibit mode.
 */
package net.dalsafen.pricetarandroid.model.data.item

import net.dalsafen.pricetarandroid.model.enums.ExhibitMode
import com.google.gson.annotations.SerializedName

data class PriceTable(
    @field:SerializedName("priceListForDefault")
    private val defaultPrices: Map<String, Prices>
) {
    /**
     * NORMAL reads key "default" and FBA reads "fba". A missing key, or a value that is not
     * PricesByCondition, becomes null through the safe cast.
     */
    fun forMode(exhibitMode: ExhibitMode) : Prices.PricesByCondition? =
        when (exhibitMode) {
            ExhibitMode.NORMAL -> defaultPrices["default"]
            ExhibitMode.FBA -> defaultPrices["fba"]
        } as? Prices.PricesByCondition
}
