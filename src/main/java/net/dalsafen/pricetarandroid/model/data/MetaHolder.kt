package net.dalsafen.pricetarandroid.model.data

/**
 * The meta block as a Kotlin property, so Kotlin responses can implement
 * LegacyResponseFormatInterface with `override val meta` (a Kotlin property cannot override a
 * getter declared in Java).
 */
interface MetaHolder {
    val meta: Meta
}
