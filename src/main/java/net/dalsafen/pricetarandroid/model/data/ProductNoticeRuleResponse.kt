/*
 * Pairs a Meta block with a ProductNoticeRules payload as one response.
 */
package net.dalsafen.pricetarandroid.model.data

data class ProductNoticeRuleResponse(
    val meta: Meta,
    val data: ProductNoticeRules
)
