/*
 * Wraps one Product, read by Gson from the JSON key "item".
 */
package net.dalsafen.pricetarandroid.model.data

import net.dalsafen.pricetarandroid.model.Product

import com.google.gson.annotations.SerializedName

data class ProductList(
    @SerializedName("item")
    val product: Product
)
