/*
 * Stores a sales period's raw start and stop strings and exposes them as LocalDateTime on access.
 */
package net.dalsafen.pricetarandroid.model.data.order

import util.parseDateTime
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

data class AsinPerformanceSalesPeriod(
    @SerializedName("start")
    val _start: String,
    @SerializedName("stop")
    val _stop: String
) {
    /**
     * Reparsed on every read, never cached.
     */
    val start: LocalDateTime
        get() = _start.parseDateTime()

    val stop: LocalDateTime
        get() = _stop.parseDateTime()
}
