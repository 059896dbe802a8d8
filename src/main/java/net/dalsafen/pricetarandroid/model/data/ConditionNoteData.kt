/*
 * Wraps a single condition note as one string value.
 */
package net.dalsafen.pricetarandroid.model.data

data class ConditionNoteData (val value: String)
