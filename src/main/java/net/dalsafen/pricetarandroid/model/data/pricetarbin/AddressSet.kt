package net.dalsafen.pricetarandroid.model.data.pricetarbin

import r2.c_2

/**
 * Holds one destination address and two origin addresses, default and previous.
 */
data class AddressSet(
    @c_2("dstAddress") val destination: FbaCenterAddress,
    @c_2("shukaAddress_default") val originDefault: UserAddress,
    @c_2("shukaAddress_previous") val originPrevious: UserAddress
)
