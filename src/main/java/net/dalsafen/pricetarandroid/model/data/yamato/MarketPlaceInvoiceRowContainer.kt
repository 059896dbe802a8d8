/*
 * Pairs an amount string with a marketplace invoice row read from the invoiceRow JSON key.
 */
package net.dalsafen.pricetarandroid.model.data.yamato

import com.google.gson.annotations.SerializedName

data class MarketPlaceInvoiceRowContainer(
    val amount: String,
    @SerializedName("invoiceRow") val waybill: MarketPlaceInvoiceRow,
)
