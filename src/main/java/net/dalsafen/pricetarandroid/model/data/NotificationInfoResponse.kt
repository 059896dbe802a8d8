/*
 * Pairs a Meta block with one NotificationBadge as its read-only data.
 */
package net.dalsafen.pricetarandroid.model.data

data class NotificationInfoResponse(
    val meta: Meta,
    val data: NotificationBadge
)
