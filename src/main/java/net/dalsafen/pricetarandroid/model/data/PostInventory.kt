/*
 * Carries one inventory item's settings; price, cost, counts and rates are all held as strings,
 * alongside a CustomMode.
 */
package net.dalsafen.pricetarandroid.model.data

import net.dalsafen.pricetarandroid.model.CustomMode

data class PostInventory (
    var id: String,
    val price: String,
    val cost: String,
    val number: String,
    val limitedstatic: String, //固定価格設定
    val easytracemode: String,
    val point_percentage: String, //率
    val maxlimitedstatic: String,
    val addNumber: String, //追加在庫
    val memo: String, //メモ
    val conditionNote: String, //状態補足
    val customMode: CustomMode // カスタム設定
)
