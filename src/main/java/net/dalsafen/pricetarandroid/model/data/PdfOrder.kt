/*
 * Pairs meta with PdfData; only meta may be reassigned after construction.
 */
package net.dalsafen.pricetarandroid.model.data

data class PdfOrder (
    var meta: Meta,
    val data: PdfData
)
