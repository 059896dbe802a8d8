/*
 * Describes one error with a code, message_text and identifir, all non-null strings.
 */
package net.dalsafen.pricetarandroid.model.data

data class NewErrors(
    val error_code: String,
    val message_text: String,
    val identifir: String
)
