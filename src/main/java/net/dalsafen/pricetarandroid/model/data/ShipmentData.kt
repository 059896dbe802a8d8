package net.dalsafen.pricetarandroid.model.data

/**
 * @brief ShipmentDataのレスポンスオブジェクト
 */
data class ShipmentData(
    val meta: Meta2,
    val data: ShipmentRowData,
    val errors: List<NewErrors>
)
