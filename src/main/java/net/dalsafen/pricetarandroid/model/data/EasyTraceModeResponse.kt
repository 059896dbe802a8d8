/*
 * Holds a status, a hasMore value, and easy trace modes keyed by string.
 */
package net.dalsafen.pricetarandroid.model.data

data class EasyTraceModeResponse (
    val status: String,
    val hasMore: Int,
    val easyTraceMode: Map<String, DataEasyTraceMode>
)
