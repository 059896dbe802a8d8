package net.dalsafen.pricetarandroid.model.data.pricetarbin

import r2.c_2

/**
 * Every field is a non-null String, with address and phone split into numbered parts. fbaCenterId
 * is the only field beyond Address.
 */
data class FbaCenterAddress(
    @c_2("dstZipCd") override val zipCode: String,
    @c_2("dstAddress1") override val address1: String,
    @c_2("dstAddress2") override val address2: String,
    @c_2("dstAddress3") override val address3: String,
    @c_2("dstAddress4") override val address4: String,
    @c_2("dstTel1") override val tel1: String,
    @c_2("dstTel2") override val tel2: String,
    @c_2("dstTel3") override val tel3: String,
    @c_2("dstLastNm") override val lastName: String,
    @c_2("dstFirstNm") override val firstName: String,
    @c_2("dstCoNm") override val companyName: String,
    @c_2("dstDivNm") override val divisionName: String,
    @c_2("fbaCenterId") val fbaCenterId: String
) : Address
