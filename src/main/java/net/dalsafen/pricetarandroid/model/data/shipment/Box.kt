/*
 * Holds one packing group's box entry, with its size and box count, as a row for the shipment item
 * list adapter.
 */
package net.dalsafen.pricetarandroid.model.data.shipment

import adapter.ShipmentItemListAdapter
import net.dalsafen.pricetarandroid.model.enums.TakkyubinSize

data class Box(
    val packingGroupId: String,
    val boxIndex: Int = 0,
    var packageSize: TakkyubinSize = TakkyubinSize.Size60,
    var numberOfBoxes: Int = 0,
) : ShipmentItemListAdapter.ListEntry
