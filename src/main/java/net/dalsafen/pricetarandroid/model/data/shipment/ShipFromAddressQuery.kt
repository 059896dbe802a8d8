/*
 * Builds named queries from a ship-from address by flattening it into API field names through one
 * shared private converter. The two factories differ only in the query name and in whether the
 * phone number is included.
 */
package net.dalsafen.pricetarandroid.model.data.shipment

import net.dalsafen.pricetarandroid.model.ShipFromAddress
import net.dalsafen.pricetarandroid.model.data.CommonQuery

class ShipFromAddressQuery(name: String) : CommonQuery(name) {
    companion object {
        fun createAddress(address: ShipFromAddress): ShipFromAddressQuery {
            val query = ShipFromAddressQuery("address")
            // Passing true adds the phone number field, so this query carries one more key than
            // the from_address one.
            convertAddressToApi(address, true).forEach {
                query.add(SimpleKV(it.key, it.value))
            }

            return query
        }

        fun createFromAddress(address: ShipFromAddress): ShipFromAddressQuery {
            val query = ShipFromAddressQuery("from_address")
            convertAddressToApi(address).forEach {
                query.add(SimpleKV(it.key, it.value))
            }

            return query
        }
    }
}

private fun convertAddressToApi(address: ShipFromAddress, needPhoneNumber: Boolean = false): Map<String, String> {
    val map = mutableMapOf<String, String>()

    // Any code other than exactly "JP", including lowercase "jp", is sent as US with the US state
    // field, so only one state key is ever set.
    if (address.countryCode == "JP") {
        map.put("ShipFromAddress_CountryCode", "JP")
        map.put("ShipFromAddress_StateOrProvinceCode_select_jp", address.stateOrProvinceCode())
    } else {
        map.put("ShipFromAddress_CountryCode", "US")
        map.put("ShipFromAddress_StateOrProvinceCode_select_us", address.stateOrProvinceCode())
    }

    map.put("ShipFromAddress_City", address.city)
    map.put("ShipFromAddress_PostalCode", address.postalCode)
    map.put("ShipFromAddress_AddressLine1", address.addressLine)
    map.put("ShipFromAddress_Name", address.name)
    // A null phone number becomes an empty string, so the key is still present whenever it is
    // requested.
    if (needPhoneNumber) {
        map.put("ShipFromAddress_PhoneNumber", address.phoneNumber?:"")
    }

    return map
}
