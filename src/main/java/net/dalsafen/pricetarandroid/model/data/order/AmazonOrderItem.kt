package net.dalsafen.pricetarandroid.model.data.order

import r2.c_2

/**
 * Quantity is kept as text, so any arithmetic must parse it first.
 */
data class AmazonOrderItem(
    val sku: String,
    @c_2("quantity-purchased")
    val quantity: String,
    val title: String,
    @c_2("imagemediumurl")
    val imageUrl: String
)
