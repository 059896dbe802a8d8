package net.dalsafen.pricetarandroid.model.data.inventory

import java.time.LocalDate

import com.google.gson.annotations.SerializedName

/**
 * structure of month dates and the associated products
 */

data class PurchasedByMonthContainer(
    // Monthly Summary
    @SerializedName("monthly_summary") var monthlySummary: PurchasingSummary?,

    // "purchased_data_by_date" -> [LocalDate.toString() -> PurchasedItemsForDay objects]
    @SerializedName("purchased_data_by_date") val purchasedItemsByDate: Map<String, PurchasedItemsForDay>
) {
    /**
     * Sorts the entries by their dates in reverse order and pairs each parsed date with its items.
     */

    fun listByDate() = purchasedItemsByDate.entries.sortedByDescending { it.key }.map { LocalDate.parse(it.key) to it.value }
}
