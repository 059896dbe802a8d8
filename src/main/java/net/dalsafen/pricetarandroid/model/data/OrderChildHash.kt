/*
 * Holds a value string together with its translate_jp string, both read-only.
 */
package net.dalsafen.pricetarandroid.model.data

data class OrderChildHash(
    val translate_jp: String,
    val value: String
)
