/*
 * Holds four read-only on/off flags: order, inventory, shipment and cancelRequest.
 */
package net.dalsafen.pricetarandroid.model.data

data class NoticeSetting(
    val order: Boolean,
    val inventory: Boolean,
    val shipment: Boolean,
    val cancelRequest: Boolean
)
