package net.dalsafen.pricetarandroid.model

import json.JsonKey

/**
 * Every flag except isCartBoxWinner defaults to false. It alone is nullable, so unknown stays
 * distinct from false.
 */
data class InventoryStatus(
    @JsonKey("is_kongo_zaiko")
    val iskongoZaiko: Boolean = false,
    @JsonKey("is_no_fnsku")
    val isNoFnsku: Boolean = false,
    @JsonKey("is_large")
    val isLarge: Boolean = false,
    @JsonKey("is_no_item_size")
    val isNoItemSize: Boolean = false,
    @JsonKey("is_transaction_error")
    val isTransactionError: Boolean = false,
    @JsonKey("is_unsold_30days")
    val isUnsold30days: Boolean = false,
    @JsonKey("is_not_set_stopper")
    val isNotSetStopper: Boolean = false,
    @JsonKey("is_stopped_price_on_stopper_price")
    val isStoppedPriceOnStopperPrice: Boolean = false,
    @JsonKey("is_cart_box_winner")
    val isCartBoxWinner: Boolean? = null
)
