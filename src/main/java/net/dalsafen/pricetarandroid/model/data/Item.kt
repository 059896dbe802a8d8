/*
 * Holds an item's price, cost, size, weight, fee and profit figures, all kept as strings.
 */
package net.dalsafen.pricetarandroid.model.data

import com.google.gson.annotations.SerializedName

data class Item(
    var price: String = "",
    @SerializedName("shipping-price") val shippingPrice: String = "",
    var cost: String = "",
    var code: String = "",
    var fba: String = "",
    var itemwidth: String = "",
    var itemlength: String = "",
    var itemheight: String = "",
    var itemweight: String = "",
    var type: String = "",
    @SerializedName("amazon-fee") var amazonFee: String = "",
    var profit: String = "",
    var profitability: String = "",
    //参考情報
    var amazonFeeVersionSmallAndLight: String? = null,
    var profitVersionSmallAndLight: String? = null,
    var profitabilityVersionSmallAndLight: String? = null
)
