/*
 * Holds a single non-null string, Value, which cannot be reassigned once built.
 */
package net.dalsafen.pricetarandroid.model.data

data class MemoData(
    val Value: String
)
