/*
 * Holds the ShipFromAddress carried in a ShipAddress response's data field.
 */
package net.dalsafen.pricetarandroid.model.data

import net.dalsafen.pricetarandroid.model.ShipFromAddress

data class ShipAddressData(
    var address: ShipFromAddress
)
