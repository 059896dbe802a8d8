/*
 * Wraps exactly one NotificationInfo under the badge property, which is read-only.
 */
package net.dalsafen.pricetarandroid.model.data

data class NotificationBadge(
    val badge: NotificationInfo
)
