package net.dalsafen.pricetarandroid.model.data.item

import net.dalsafen.pricetarandroid.model.enum_.Condition
import r2.c_2

/**
 * An entry is either a PricesByCondition or the UnexpectedFormat object; forMode turns the latter
 * into null.
 */
sealed class Prices {
    object UnexpectedFormat : Prices()

    data class PricesByCondition(
        @field:c_2("New")
        val new: Int,
        @field:c_2("UsedLikeNew")
        val usedLikeNew: Int,
        @field:c_2("UsedMint")
        val usedMint: Int,
        @field:c_2("UsedVeryGood")
        val usedVeryGood: Int,
        @field:c_2("UsedGood")
        val usedGood: Int,
        @field:c_2("UsedAcceptable")
        val usedAcceptable: Int,
        @field:c_2("CollectibleLikeNew")
        val collectibleLikeNew: Int,
        @field:c_2("CollectibleVeryGood")
        val collectibleVeryGood: Int,
        @field:c_2("CollectibleGood")
        val collectibleGood: Int,
        @field:c_2("CollectibleAcceptable")
        val collectibleAcceptable: Int
    ) : Prices() {
        /**
         * The when has no else branch, so adding a Condition value stops compilation until that
         * condition is mapped to a price here.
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
