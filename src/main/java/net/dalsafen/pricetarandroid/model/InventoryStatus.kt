/*
 * Holds per-inventory status flags parsed with Gson. Each property is bound to a snake_case JSON
 * key through SerializedName.
 */
package net.dalsafen.pricetarandroid.model

import com.google.gson.annotations.SerializedName

/**
 * Every flag defaults to false except isCartBoxWinner, which is nullable and defaults to null, so
 * an absent value stays distinct from false.
 */
data class InventoryStatus(
    @SerializedName("is_kongo_zaiko")
    val iskongoZaiko: Boolean = false,
    @SerializedName("is_no_fnsku")
    val isNoFnsku: Boolean = false,
    @SerializedName("is_large")
    val isLarge: Boolean = false,
    @SerializedName("is_no_item_size")
    val isNoItemSize: Boolean = false,
    @SerializedName("is_transaction_error")
    val isTransactionError: Boolean = false,
    @SerializedName("is_unsold_30days")
    val isUnsold30days: Boolean = false,
    @SerializedName("is_not_set_stopper")
    val isNotSetStopper: Boolean = false,
    @SerializedName("is_stopped_price_on_stopper_price")
    val isStoppedPriceOnStopperPrice: Boolean = false,
    @SerializedName("is_cart_box_winner")
    val isCartBoxWinner: Boolean? = null
)
