/*
 * Destination address filled by Gson, where each property reads a JSON key with the dst prefix
 * except fbaCenterId, whose key matches its name; implementing Address lets it stand wherever that
 * type is expected.
 */
package net.dalsafen.pricetarandroid.model.data.pricetarbin

import com.google.gson.annotations.SerializedName

data class FbaCenterAddress(
    @SerializedName("dstZipCd") val zipCode: String,
    @SerializedName("dstAddress1") val address1: String,
    @SerializedName("dstAddress2") val address2: String,
    @SerializedName("dstAddress3") val address3: String,
    @SerializedName("dstAddress4") val address4: String,
    @SerializedName("dstTel1") val tel1: String,
    @SerializedName("dstTel2") val tel2: String,
    @SerializedName("dstTel3") val tel3: String,
    @SerializedName("dstLastNm") val lastName: String,
    @SerializedName("dstFirstNm") val firstName: String,
    @SerializedName("dstCoNm") val companyName: String,
    @SerializedName("dstDivNm") val divisionName: String,
    @SerializedName("fbaCenterId") val fbaCenterId: String
) : Address
