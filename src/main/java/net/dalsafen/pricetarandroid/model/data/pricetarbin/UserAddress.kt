/*
 * Address record that Gson fills from any of three JSON key families. The shuka-prefixed names are
 * primary and the dst- and src- names are alternates, so one class reads each variant. The kana
 * and email fields accept only shuka keys and are nullable. asPrintable turns the filled-in parts
 * into multi-line text.
 */
package net.dalsafen.pricetarandroid.model.data.pricetarbin

import com.google.gson.annotations.SerializedName

data class UserAddress(

        @SerializedName(value = "shukaZipCd", alternate = ["dstZipCd", "srcZipCd"])
        val zipCode: String,

        @SerializedName(value = "shukaAddress1", alternate = ["dstAddress1", "srcAddress1"])
        val address1: String,

        @SerializedName(value = "shukaAddress2", alternate = ["dstAddress2", "srcAddress2"])
        val address2: String,

        @SerializedName(value = "shukaAddress3", alternate = ["dstAddress3", "srcAddress3"])
        val address3: String,

        @SerializedName(value = "shukaAddress4", alternate = ["dstAddress4", "srcAddress4"])
        val address4: String,

        @SerializedName(value = "shukaTel1", alternate = ["dstTel1", "srcTel1"])
        val tel1: String,

        @SerializedName(value = "shukaTel2", alternate = ["dstTel2", "srcTel2"])
        val tel2: String,

        @SerializedName(value = "shukaTel3", alternate = ["dstTel3", "srcTel3"])
        val tel3: String,

        @SerializedName(value = "shukaLastNm", alternate = ["dstLastNm", "srcLastNm"])
        val lastName: String,

        @SerializedName(value = "shukaFirstNm", alternate = ["dstFirstNm", "srcFirstNm"])
        val firstName: String,

        @SerializedName(value = "shukaCoNm", alternate = ["dstCoNm", "srcCoNm"])
        val companyName: String,

        @SerializedName(value = "shukaDivNm", alternate = ["dstDivNm", "srcDivNm"])
        val divisionName: String,

        @SerializedName("shukaCoNmKana")
        val companyKana: String?,

        @SerializedName("shukaDivNmKana")
        val divisionKana: String?,

        @SerializedName("shukaLastNmKana")
        val lastKana: String?,

        @SerializedName("shukaFirstNmKana")
        val firstKana: String?,

        @SerializedName("shukaMailAddr")
        val emailAddress: String?

) : Address {

    // Builds at most four lines: the zip code, address1 and address2 joined with no separator,
    // address3 and address4 joined the same way, then the person name. Blank lines are dropped
    // before joining with newlines. For example, an empty zip, address1 "X", address2 "Y", blank
    // address3 and address4, lastName "A" and firstName "B" give "XY\nA B".
    fun asPrintable(): String {

        // A blank last name yields just the first name, so there is no leading space. A set last
        // name with a blank first name still yields the last name plus a trailing space.
        val personName = if (lastName.isBlank()) {
            firstName
        } else {
            "$lastName $firstName"
        }

        return listOf(
                zipCode,
                address1 + address2,
                address3 + address4,
                personName
        )
                .filter { !it.isBlank() }
                .joinToString("\n")
    }
}
