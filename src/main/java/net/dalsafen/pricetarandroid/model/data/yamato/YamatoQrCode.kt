/*
 * Holds a single QR code string for the Yamato data model.
 */
package net.dalsafen.pricetarandroid.model.data.yamato

data class YamatoQrCode(
    val qrCode: String
)
