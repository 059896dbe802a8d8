package util

import app.util2.StringKt
import java.time.LocalDateTime

// Kotlin extension forms of the string helpers in app.util2.StringKt.

fun formatDecimal(value: String): String = StringKt.formatDecimal(value)

fun String.isZeroDateTime(): Boolean = StringKt.isZeroDateTime(this)

fun String.parseDateTime(): LocalDateTime = StringKt.parseDateTime(this)
