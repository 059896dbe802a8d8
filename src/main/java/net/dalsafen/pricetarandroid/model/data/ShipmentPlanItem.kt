/*
 * Holds one planned shipment line read from JSON, with Gson key names mapped by SerializedName,
 * and offers it to a list adapter through its item interfaces. String flags become booleans by
 * comparison with "1". Error state comes from a flag pair or an error message. The init block runs
 * after construction and unchecks items whose size is missing.
 */
package net.dalsafen.pricetarandroid.model.data

import android.annotation.SuppressLint
import adapter.ShipmentItemListAdapter
import com.google.gson.annotations.SerializedName
import net.dalsafen.pricetarandroid.model.Inventory
import java.time.LocalDate
import java.time.format.DateTimeFormatter

data class ShipmentPlanItem(
    override val sku: String,
    override val title: String,
    val width: String,
    @SerializedName("stopsalesflag") val stopSalesFlag: String = "",
    val transactionStatusNumber: String = "",
    var numberInputedOnApply: Int = 1,
    override var quantity: Float = 1f,
    @SerializedName("i_imagemediumurl") override val iImagemediumurl: String = "",
    override var checked: Int = 1,
    @SerializedName("error_reason") val errorReasonCode: String? = null,
    @SerializedName("error_reasonJp") override val errorReasonMessage: String? = null,
    val fnsku: String? = null,
    @SerializedName("po_number") val shipmentId: String? = null,
    var expiration: String? = null,
    @SerializedName("isSmallAndLight") private val _isSmallAndLight: String? = null,
    @SerializedName("isPotentiallySmallAndLight") private val _isPotentiallySmallAndLight: String? = null
) : ShipmentItemListAdapter.SkuItem, ShipmentItemListAdapter.CheckableItem {
    /**
     * && binds before ||, so this is true when the flag is "1" and the status is "222" together,
     * or when any non-empty message exists.
     */
    override fun hasError() = stopSalesFlag == "1" && transactionStatusNumber == "222" || !errorReasonMessage.isNullOrEmpty()

    /**
     * Only the exact text "0" counts as missing, so an empty width does not.
     */
    override fun hasNoItemSize() = width == "0"

    override val isSmallAndLight get() = _isSmallAndLight == "1"

    fun isPotentiallySmallAndLight() = _isPotentiallySmallAndLight == "1"

    val isChecked: Boolean get() = checked > 0

    @SuppressLint("NewApi")
    fun getExpirationDate(): LocalDate? {
        return if (!expiration.isNullOrEmpty()) {
            // Throws on any non-empty text that is not in yyyy-MM-dd form.
            LocalDate.parse(expiration, DateTimeFormatter.ISO_LOCAL_DATE)
        } else {
            null
        }
    }

    init {

        // サイズ未定義のものはチェックを外す
        if (hasNoItemSize()) {
            checked = 0
        }
    }

    companion object {
        /**
         * Other fields take their defaults, so a width of "0" leaves the item unchecked.
         */
        fun fromInventory(inventory: Inventory) = ShipmentPlanItem(inventory.sku, inventory.title, inventory.itemWidth)
    }
}
