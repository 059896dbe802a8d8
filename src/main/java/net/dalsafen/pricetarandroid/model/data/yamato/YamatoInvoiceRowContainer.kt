/*
 * Pairs an invoice row with amount strings and reports whether pickup has been requested.
 */
package net.dalsafen.pricetarandroid.model.data.yamato

import com.google.gson.annotations.SerializedName

data class YamatoInvoiceRowContainer(
    val amount: String,
    @SerializedName("amount_confirm") val amountConfirm: String,
    @SerializedName("dif_amount") val difAmount: String,
    @SerializedName("invoiceRow") val waybill: YamatoInvoiceRow,
) {
    /**
     * 集荷予約の状況
     */
    fun isPickupRequested(): Boolean {
        // Only the exact string "1" counts as requested, so any other value, including empty,
        // gives false.
        return waybill.shukaFlg == "1"
    }
}
