package net.dalsafen.pricetarandroid.model.data.yamato

import R2.y_2

/**
 * Outer key is the day; getSchedule requires that key to exist.
 */
data class DeliverySchedule(
    var deliverySchedule: Map<String, Map<String, String>>
) {
    fun getSchedule(day: String): Map<String, String> {
        // 存在しない day を指定すると例外になる
        return y_2.e(deliverySchedule[day]!!)
    }
}
