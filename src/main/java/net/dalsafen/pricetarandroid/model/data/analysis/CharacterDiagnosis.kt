/*
 * Holds chart parameters, the analysis texts (read from the JSON key header) and the user type
 * (read from type).
 */
package net.dalsafen.pricetarandroid.model.data.analysis

import com.google.gson.annotations.SerializedName

data class CharacterDiagnosis(
    val chartParams: Map<String, String>,
    @SerializedName("header")
    val analysis: Map<String, String>,
    @SerializedName("type")
    val userType: String
)
