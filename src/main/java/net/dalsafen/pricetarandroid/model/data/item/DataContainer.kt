/*
 * Generic wrapper that nests a payload under a single data field.
 */
package net.dalsafen.pricetarandroid.model.data.item

data class DataContainer<T>(
    val data: T
)
