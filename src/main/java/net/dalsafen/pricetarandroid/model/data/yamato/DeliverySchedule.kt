/*
 * Holds delivery time slots keyed by day and returns one day's slots as a map sorted by key.
 */
package net.dalsafen.pricetarandroid.model.data.yamato

data class DeliverySchedule(
    var deliverySchedule: Map<String, Map<String, String>>
) {
    fun getSchedule(day: String): Map<String, String> {
        // 存在しない day を指定すると例外になる
        return deliverySchedule[day]!!.toSortedMap()
    }
}
