package net.dalsafen.pricetarandroid.model.data.order

import util.parseDateTime
import r2.c_2
import java.time.LocalDateTime

data class AsinPerformanceSalesPeriod(
    @c_2("start")
    val _start: String,
    @c_2("stop")
    val _stop: String
) {
    /**
     * Each read parses _start again; nothing is cached between calls.
     */
    val start: LocalDateTime
        get() = _start.parseDateTime()

    val stop: LocalDateTime
        get() = _stop.parseDateTime()
}
