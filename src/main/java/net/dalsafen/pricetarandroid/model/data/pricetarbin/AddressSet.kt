/*
 * Groups a destination address with default and previous origin addresses, each read by Gson from
 * a renamed JSON key.
 */
package net.dalsafen.pricetarandroid.model.data.pricetarbin

import com.google.gson.annotations.SerializedName

data class AddressSet(
    @SerializedName("dstAddress") val destination: FbaCenterAddress,
    @SerializedName("shukaAddress_default") val originDefault: UserAddress,
    @SerializedName("shukaAddress_previous") val originPrevious: UserAddress
)
