/*
 * Pairs a raw condition string with a URL, and maps the string through Condition.targetValue.
 */
package net.dalsafen.pricetarandroid.model.data.product

import net.dalsafen.pricetarandroid.model.enum_.Condition

data class RestrictedCondition(
        var condition: String,
        var url: String) {
    fun asCondition(): Condition {
        return Condition.targetValue(condition)
    }
}
