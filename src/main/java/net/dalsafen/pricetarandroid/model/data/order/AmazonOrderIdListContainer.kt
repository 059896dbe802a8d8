/*
 * Wraps the amazonOrderIdList JSON object as a map from string keys to orders.
 */
package net.dalsafen.pricetarandroid.model.data.order

import com.google.gson.annotations.SerializedName

data class AmazonOrderIdListContainer(
    @SerializedName("amazonOrderIdList")
    val orders: Map<String, AmazonOrder>
)
