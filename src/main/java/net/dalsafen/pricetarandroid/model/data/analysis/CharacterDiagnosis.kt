package net.dalsafen.pricetarandroid.model.data.analysis

import r2.c_2

/**
 * Both maps are non-null but may be empty; userType is the only single value here.
 */
data class CharacterDiagnosis(
    val chartParams: Map<String, String>,
    @c_2("header")
    val analysis: Map<String, String>,
    @c_2("type")
    val userType: String
)
