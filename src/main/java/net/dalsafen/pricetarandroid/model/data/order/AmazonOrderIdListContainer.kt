package net.dalsafen.pricetarandroid.model.data.order

import r2.c_2

/**
 * A map holds one order per key, so duplicate keys cannot coexist.
 */
data class AmazonOrderIdListContainer(
    @c_2("amazonOrderIdList")
    val orders: Map<String, AmazonOrder>
)
