/*
 * Models price data as a sealed type: either UnexpectedFormat or a set of integer prices, one per
 * item condition. The prices are read by JSON keys and looked up by Condition.
 */
package net.dalsafen.pricetarandroid.model.data.item

import net.dalsafen.pricetarandroid.model.enum_.Condition
import com.google.gson.annotations.SerializedName

sealed class Prices {
    /**
     * Carries no prices. PriceTable.forMode turns it into null, as it does any other value that is
     * not PricesByCondition.
     */
    object UnexpectedFormat : Prices()

    /**
     * Each field takes its value from the JSON key in its SerializedName annotation, for example
     * "UsedGood" fills usedGood.
     */
    data class PricesByCondition(
        @field:SerializedName("New")
        val new: Int,
        @field:SerializedName("UsedLikeNew")
        val usedLikeNew: Int,
        @field:SerializedName("UsedMint")
        val usedMint: Int,
        @field:SerializedName("UsedVeryGood")
        val usedVeryGood: Int,
        @field:SerializedName("UsedGood")
        val usedGood: Int,
        @field:SerializedName("UsedAcceptable")
        val usedAcceptable: Int,
        @field:SerializedName("CollectibleLikeNew")
        val collectibleLikeNew: Int,
        @field:SerializedName("CollectibleVeryGood")
        val collectibleVeryGood: Int,
        @field:SerializedName("CollectibleGood")
        val collectibleGood: Int,
        @field:SerializedName("CollectibleAcceptable")
        val collectibleAcceptable: Int
    ) : Prices() {
        /**
         * The when is an expression covering every Condition constant, so adding a constant will
         * not compile until a branch is added here.
         */
        fun forCondition(condition: Condition): Int =
            when (condition) {
                Condition.NEW -> new
                Condition.USED_LIKE_NEW -> usedLikeNew
                Condition.USED_VERY_GOOD -> usedVeryGood
                Condition.USED_GOOD -> usedGood
                Condition.USED_ACCEPTABLE -> usedAcceptable
                Condition.COLLECTIBLE_LIKE_NEW -> collectibleLikeNew
                Condition.COLLECTIBLE_VERY_GOOD -> collectibleVeryGood
                Condition.COLLECTIBLE_GOOD -> collectibleGood
                Condition.COLLECTIBLE_ACCEPTABLE -> collectibleAcceptable
            }
    }
}
