package net.dalsafen.pricetarandroid.model.data

/**
 * @brief 新APIのJSONレスポンスオブジェクト
 * */
data class SalesDataResponse(
    override var meta: Meta,
    val data: SalesTotalData,
    override var errors: List<NewErrors>
) : NewResponseFormatInterface
