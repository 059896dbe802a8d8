/*
 * Wraps one SalesData total and flattens its figures into a string map keyed by field name.
 */
package net.dalsafen.pricetarandroid.model.data

import net.dalsafen.pricetarandroid.model.SalesData

data class SalesTotalData(
    val totalData: SalesData
){
    /**
     * Builds a new map on each call, with twelve keys that repeat the SalesData property names and
     * pass each value through as the same string.
     */
    fun toMap(): Map<String, String> = mapOf(
        "sumPrice" to totalData.sumPrice,
        "count" to totalData.count,
        "sumShippingPrice" to totalData.sumShippingPrice,
        "sumCost" to totalData.sumCost,
        "sumAmazonFee" to totalData.sumAmazonFee,
        "profitability" to totalData.profitability,
        "profit" to totalData.profit,
        "sumPoint" to totalData.sumPoint,
        "sumRefunds" to totalData.sumRefunds,
        "expenses" to totalData.expenses,
        "sumPromotionDiscount" to totalData.sumPromotionDiscount,
        "sumGiftWrapPrice" to totalData.sumGiftWrapPrice
    )
}
