/*
 * Holds three non-null strings: order, productNotice and lastNoticeService, none reassignable.
 */
package net.dalsafen.pricetarandroid.model.data

data class NotificationInfo(
    val order: String,
    val productNotice: String,
    val lastNoticeService: String
)
