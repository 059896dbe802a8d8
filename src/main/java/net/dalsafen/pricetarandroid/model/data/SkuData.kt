/*
 * Holds one SKU record parsed from JSON by Gson, all as strings. Annotated fields read the JSON
 * key given in @SerializedName; the rest, such as exhibit_order, must match their property names
 * exactly.
 */
package net.dalsafen.pricetarandroid.model.data

import com.google.gson.annotations.SerializedName

data class SkuData (
    val id:String,
    val status:String,
    @SerializedName("parentid")
    val parentId:String,
    @SerializedName("user_id")
    val userId:String,

    val sku:String,
    val number:String,

    val FulfillmentNetworkSKU:String,

    val created:String,
    val title:String,

    @SerializedName("i_imagemediumurl")
    val imageUrl:String,

    val exhibit_order:String,

    @SerializedName("putdate")
    val putDate:String
)
