/*
 * Wraps one AddressSet in a mutable property, so it can be replaced after construction.
 */
package net.dalsafen.pricetarandroid.model.data.pricetarbin

data class AddressSetData(
        var address: AddressSet
)
