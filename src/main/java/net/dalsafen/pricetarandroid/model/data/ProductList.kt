package net.dalsafen.pricetarandroid.model.data

import net.dalsafen.pricetarandroid.model.Product

import r2.c_2

/**
 * Holds exactly one Product, tagged with c_2 as "item", not a collection.
 */
data class ProductList(
    @c_2("item")
    val product: Product
)
