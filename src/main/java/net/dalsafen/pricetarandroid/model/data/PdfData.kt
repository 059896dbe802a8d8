/*
 * Carries one url string, set at construction and never reassigned.
 */
package net.dalsafen.pricetarandroid.model.data

data class PdfData(
    val url: String
)
