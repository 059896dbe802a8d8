/*
 * Maps item-condition values plus cost and cost type to capitalised JSON keys, each defaulting to
 * an empty string.
 */
package net.dalsafen.pricetarandroid.model.data

import com.google.gson.annotations.SerializedName

data class ProductDefault (
    @SerializedName("New")
    val new: String = "",
    @SerializedName("UsedLikeNew")
    val usedLikeNew: String = "",
    @SerializedName("UsedMint")
    val usedMint: String = "",
    @SerializedName("UsedVeryGood")
    val usedVeryGood: String = "",
    @SerializedName("UsedGood")
    val usedGood: String = "",
    @SerializedName("UsedAcceptable")
    val usedAcceptable: String = "",
    @SerializedName("CollectibleLikeNew")
    val collectibleLikeNew: String = "",
    @SerializedName("CollectibleVeryGood")
    val collectibleVeryGood: String = "",
    @SerializedName("CollectibleGood")
    val collectibleGood: String = "",
    @SerializedName("CollectibleAcceptable")
    val collectibleAcceptable: String = "",
    @SerializedName("Cost")
    val cost: String = "",
    @SerializedName("CostType")
    val costType: String = ""
)
