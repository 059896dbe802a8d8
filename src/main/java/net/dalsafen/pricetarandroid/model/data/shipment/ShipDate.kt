/*
 * Holds a packing group's ship date, which may be unset, as a row for the shipment item list.
 */
package net.dalsafen.pricetarandroid.model.data.shipment

import adapter.ShipmentItemListAdapter
import java.time.LocalDate

data class ShipDate(
    val packingGroupId: String,
    var shipDate: LocalDate?,
) : ShipmentItemListAdapter.ListEntry {
}
