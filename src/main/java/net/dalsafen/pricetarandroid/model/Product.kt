package net.dalsafen.pricetarandroid.model

import com.google.gson.annotations.SerializedName
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.data.ProductDefault

/**
 * One product of a product check or search (the "item" of ProductList), read by Gson. Prices and
 * counts arrive as text; "" means no value. rid, sku and the two submit times are not sent by the
 * server: WatchedItemCollection.savedWatchedItem copies them from the stored watched item.
 */
data class Product(
    val code: String = "",
    val title: String = "",
    val type: String = "",
    val imagesmallurl: String = "",
    val imageurl: String = "",
    val salesRank: String = "",
    val itemTurnoverRank: String = "",
    // lowest new and used prices, the lowest FBA offers among them, and the cart price
    val newprice: String = "",
    val oldprice: String = "",
    val newprice_FBA: String = "",
    val oldprice_FBA: String = "",
    val cartprice: String = "",
    // offer counts; "9999" means the counts were not fetched
    val newnumber: String = "",
    val oldnumber: String = "",
    // what is left of the new / used price after Amazon's fees, selling by FBA (1) or by
    // merchant fulfilment (0)
    val newCommissionFba0: String = "",
    val newCommissionFba1: String = "",
    val usedCommissionFba0: String = "",
    val usedCommissionFba1: String = "",
    val alreadyExhibitItem: String = "",
    val isAlreadySkuExist: Boolean = false,
    val isAlreadyDefaultSkuExist: Boolean = false,
    val isLargeItemStatus: Boolean = false,
    val defaultStopper: String = "",
    @SerializedName("default")
    val productDefault: ProductDefault = ProductDefault(),
    var rid: String = "",
    var sku: String = "",
    var submitExhibitAt: Double = 0.0,
    var submitReservedAt: Double = 0.0
) {
    val isReserved: Boolean
        get() = submitReservedAt > 0.0

    val isExhibited: Boolean
        get() = submitExhibitAt > 0.0

    val defaultCost: String
        get() = productDefault.cost

    fun isReservedOrExhibited(): Boolean = isReserved || isExhibited

    /** "新品(3)/中古(5)"; an empty count shows as 0. */
    fun numberText(): String {
        if (newnumber == "9999" || oldnumber == "9999") {
            return "データ未取得"
        }
        return "新品(${newnumber.toIntOrNull() ?: 0})/中古(${oldnumber.toIntOrNull() ?: 0})"
    }

    fun currentPrice(): String = yen(newprice)

    fun currentUsedPrice(): String = yen(oldprice)

    fun currentNewPriceCommissionFba0(): String = yen(newCommissionFba0)

    fun currentNewPriceCommissionFba1(): String = yen(newCommissionFba1)

    fun currentUsePriceCommissionFba0(): String = yen(usedCommissionFba0)

    fun currentUsePriceCommissionFba1(): String = yen(usedCommissionFba1)

    /** The sales rank with thousands separators, or "-" when there is none. */
    fun ranking(): String {
        val rank = salesRank.toIntOrNull() ?: return "-"
        return String.format("%,d", rank)
    }

    /**
     * The FBA flag for a shown price: the FBA icon when the shown price is the lowest FBA offer's
     * price, otherwise no image (0).
     */
    fun resourceIconFlagNum(price: String, fbaPrice: String): Int {
        val fba = fbaPrice.toIntOrNull() ?: return 0
        return if (fba > 0 && yen(fbaPrice) == price) R.drawable.norvatia_icon_fba else 0
    }

    /** True when a shown price equals the cart price. */
    fun checkSameCartPrice(price: String): Boolean {
        val cart = cartprice.toIntOrNull() ?: return false
        return cart > 0 && yen(cartprice) == price
    }

    /** The default exhibit price for a condition code (Condition.toCode()), or "" for an unknown code. */
    fun getDefaultPrice(conditionCode: String): String {
        return when (conditionCode) {
            "New" -> productDefault.new
            "UsedLikeNew" -> productDefault.usedLikeNew
            "UsedMint" -> productDefault.usedMint
            "UsedVeryGood" -> productDefault.usedVeryGood
            "UsedGood" -> productDefault.usedGood
            "UsedAcceptable" -> productDefault.usedAcceptable
            "CollectibleLikeNew" -> productDefault.collectibleLikeNew
            "CollectibleVeryGood" -> productDefault.collectibleVeryGood
            "CollectibleGood" -> productDefault.collectibleGood
            "CollectibleAcceptable" -> productDefault.collectibleAcceptable
            else -> ""
        }
    }

    /** "¥1,234" for a positive amount, "-" for none. */
    private fun yen(amount: String): String {
        val value = amount.toIntOrNull() ?: return "-"
        return if (value > 0) "¥" + String.format("%,d", value) else "-"
    }
}
