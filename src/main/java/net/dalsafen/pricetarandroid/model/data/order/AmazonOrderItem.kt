/*
 * One line item of an order; quantity stays a string as in the JSON, and imageUrl is read from
 * imagemediumurl.
 */
package net.dalsafen.pricetarandroid.model.data.order

import com.google.gson.annotations.SerializedName

data class AmazonOrderItem(
    val sku: String,
    @SerializedName("quantity-purchased")
    val quantity: String,
    val title: String,
    @SerializedName("imagemediumurl")
    val imageUrl: String
)
