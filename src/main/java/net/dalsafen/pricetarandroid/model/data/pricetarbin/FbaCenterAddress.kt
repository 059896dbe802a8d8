package net.dalsafen.pricetarandroid.model.data.pricetarbin

import com.google.gson.annotations.SerializedName

/**
 * Every field is a non-null String, with address and phone split into numbered parts. fbaCenterId
 * is the only field beyond Address.
 */
data class FbaCenterAddress(
    @SerializedName("dstZipCd") override val zipCode: String,
    @SerializedName("dstAddress1") override val address1: String,
    @SerializedName("dstAddress2") override val address2: String,
    @SerializedName("dstAddress3") override val address3: String,
    @SerializedName("dstAddress4") override val address4: String,
    @SerializedName("dstTel1") override val tel1: String,
    @SerializedName("dstTel2") override val tel2: String,
    @SerializedName("dstTel3") override val tel3: String,
    @SerializedName("dstLastNm") override val lastName: String,
    @SerializedName("dstFirstNm") override val firstName: String,
    @SerializedName("dstCoNm") override val companyName: String,
    @SerializedName("dstDivNm") override val divisionName: String,
    @SerializedName("fbaCenterId") val fbaCenterId: String
) : Address
