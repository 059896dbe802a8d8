package net.dalsafen.pricetarandroid.model.data.yamato

/**
 * The invoice row of a Yamato pickup request (the "invoiceRow" object of
 * YamatoInvoiceRowContainer). shukaFlg is "1" once a pickup (集荷) has been requested.
 */
data class YamatoInvoiceRow(
    val shukaFlg: String
)
