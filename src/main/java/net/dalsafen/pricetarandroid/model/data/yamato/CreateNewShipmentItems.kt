package net.dalsafen.pricetarandroid.model.data.yamato

import com.google.gson.annotations.SerializedName

data class CreateNewShipmentItems(
    @SerializedName("success_list") val succeeded: List<Map<String, String>>,
) {
    /**
     * 指定した amazonOrderId のリクエストが成功しているかどうかを判定します。
     *
     * @param amazonOrderId 成功しているかどうかを判定したい注文のID
     * @return true: 成功, false: 失敗
     */
    fun isSuccess(amazonOrderId: String): Boolean {
        // An order counts as succeeded only if some entry's amazon_order_id equals it; entries
        // without that key never match.
        return succeeded
            .find { it["amazon_order_id"] == amazonOrderId } != null
    }
}
