package net.dalsafen.pricetarandroid.model.data

import r2.c_2

/**
 * Every field defaults to an empty string, so Item() needs no arguments. The three SmallAndLight
 * values stay null unless they are set.
 */
data class Item(
    var price: String = "",
    @c_2("shipping-price") val shippingPrice: String = "",
    var cost: String = "",
    var code: String = "",
    var fba: String = "",
    var itemwidth: String = "",
    var itemlength: String = "",
    var itemheight: String = "",
    var itemweight: String = "",
    var type: String = "",
    @c_2("amazon-fee") var amazonFee: String = "",
    var profit: String = "",
    var profitability: String = "",
    //参考情報
    var amazonFeeVersionSmallAndLight: String? = null,
    var profitVersionSmallAndLight: String? = null,
    var profitabilityVersionSmallAndLight: String? = null
)
