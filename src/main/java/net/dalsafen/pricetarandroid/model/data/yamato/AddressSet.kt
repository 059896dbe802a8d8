/*
 * Maps a JSON address bundle through Gson serialized names into dst, shuka and src addresses, plus
 * a prefecture map. The shuka and src addresses each come in default and previous variants.
 */
package net.dalsafen.pricetarandroid.model.data.yamato

import com.google.gson.annotations.SerializedName
import net.dalsafen.pricetarandroid.model.data.pricetarbin.UserAddress

data class AddressSet(
    @SerializedName("dstAddress")
    val dstAddress: UserAddress,
    @SerializedName("shukaAddress_default")
    val shukaAddressDefault: UserAddress,
    @SerializedName("shukaAddress_previous")
    val shukaAddressPrevious: UserAddress,
    @SerializedName("srcAddress_default")
    val srcAddressDefault: UserAddress,
    @SerializedName("srcAddress_previous")
    val srcAddressPrevious: UserAddress,
    @SerializedName("fromPrefecture")
    val defaultFromPrefecture: Map<String, String>,
){
    /**
     * Looks up the "fromPrefecture" key inside the nested map and gives null when it is absent.
     */
    fun fromPrefectureValue(): String? {
        return this.defaultFromPrefecture.get("fromPrefecture")
    }
}
