/*
 * Wraps an AddressSet under a single address field.
 */
package net.dalsafen.pricetarandroid.model.data.yamato

data class AddressSetData(
    var address: AddressSet,
)
