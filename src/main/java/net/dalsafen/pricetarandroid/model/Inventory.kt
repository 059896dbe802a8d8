/*
 * Adds display helpers to Inventory: point and yen price texts that include shipping, and a
 * days-since text whose suffix depends on salesDate.
 */
package net.dalsafen.pricetarandroid.model

import util.formatDecimal
import util.isZeroDateTime

fun Inventory.isAkajiStop() = this.status.isStoppedPriceOnStopperPrice

fun Inventory.pointNotation(postUnit: String = "pt") = "$point $postUnit"
fun Inventory.priceNotation(preUnit: String = "\u00A5") = "${preUnit}${formatDecimal(price)}(送料: ${preUnit}${formatDecimal(shippingPrice)})"
fun Inventory.readableDaysSinceLastOrder() = "${daysFromLastOrder}日 " + if (salesDate.isZeroDateTime()) "(出品から)" else "(最終注文から)"
