package net.dalsafen.pricetarandroid.model.data

/**
 * @brief 商品発送元 レスポンスオブジェクト
 */
data class ShipAddress(
    override val meta: Meta,
    var data: ShipAddressData
) : LegacyResponseFormatInterface
