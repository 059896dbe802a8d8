package net.dalsafen.pricetarandroid.model.data

import r2.c_2

/**
 * Every parameter has a default, so ProductDefault() can be built with no arguments. All values,
 * including Cost, are strings and must be parsed before any arithmetic.
 */
data class ProductDefault (
    @c_2("New")
    val new: String = "",
    @c_2("UsedLikeNew")
    val usedLikeNew: String = "",
    @c_2("UsedMint")
    val usedMint: String = "",
    @c_2("UsedVeryGood")
    val usedVeryGood: String = "",
    @c_2("UsedGood")
    val usedGood: String = "",
    @c_2("UsedAcceptable")
    val usedAcceptable: String = "",
    @c_2("CollectibleLikeNew")
    val collectibleLikeNew: String = "",
    @c_2("CollectibleVeryGood")
    val collectibleVeryGood: String = "",
    @c_2("CollectibleGood")
    val collectibleGood: String = "",
    @c_2("CollectibleAcceptable")
    val collectibleAcceptable: String = "",
    @c_2("Cost")
    val cost: String = "",
    @c_2("CostType")
    val costType: String = ""
)
