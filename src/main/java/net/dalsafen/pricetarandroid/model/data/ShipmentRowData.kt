/*
 * Wraps a list of Shipment rows in one value object.
 */
package net.dalsafen.pricetarandroid.model.data

import net.dalsafen.pricetarandroid.model.Shipment

data class ShipmentRowData(val rows: List<Shipment>)
