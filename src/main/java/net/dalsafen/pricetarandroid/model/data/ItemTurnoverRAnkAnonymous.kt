/*
 * Wraps one ResearchData under ANONYMOUS_DATA, which defaults to a new ResearchData built for each
 * instance.
 */
package net.dalsafen.pricetarandroid.model.data

data class ItemTurnoverRAnkAnonymous(
    var ANONYMOUS_DATA: ResearchData = ResearchData()
)
