/*
 * Bundles the analysis sections, each nullable so a section missing from the JSON stays null; Gson
 * fills inventoryTurnover from the key inventory_turnover.
 */
package net.dalsafen.pricetarandroid.model.data.analysis

import com.google.gson.annotations.SerializedName

data class AnalysisData (
    val ranking: RankingData?,
    val character_diagnosis: CharacterDiagnosis?,
    val orderPrice: Map<String, SalesStatRow>?,
    @SerializedName("inventory_turnover")
    val inventoryTurnover: Double?
)
