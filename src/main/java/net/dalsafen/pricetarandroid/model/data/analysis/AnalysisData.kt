package net.dalsafen.pricetarandroid.model.data.analysis

import r2.c_2

/**
 * Every field is nullable, so callers must handle each section being absent on its own.
 */
data class AnalysisData (
    val ranking: RankingData?,
    val character_diagnosis: CharacterDiagnosis?,
    val orderPrice: Map<String, SalesStatRow>?,
    @c_2("inventory_turnover")
    val inventoryTurnover: Double?
)
