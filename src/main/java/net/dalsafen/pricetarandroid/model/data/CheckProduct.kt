/*
 * Holds a product check response; Gson maps the JSON "items" key onto products.
 */
package net.dalsafen.pricetarandroid.model.data

import com.google.gson.annotations.SerializedName

data class CheckProduct(
    val status: String,
    val hasMore: Int,
    @SerializedName("items")
    val products: List<ProductList>
)
