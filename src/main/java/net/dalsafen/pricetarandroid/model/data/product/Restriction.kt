/*
 * Holds listing restrictions as reason-code strings mapped to restricted conditions, read from the
 * JSON key "reasonCode". The three contains/is checks look up one RestrictionReasonCode by its
 * toString and return true only for a present, non-empty collection. getRestrictionSummary scans
 * every reason. findRestrictionForCondition searches the reasons in a fixed priority order.
 */
package net.dalsafen.pricetarandroid.model.data.product

import com.google.gson.annotations.SerializedName

import net.dalsafen.pricetarandroid.model.enum_.Condition

/**
 * 出品制限をあらわすdata class
 */
data class Restriction(@SerializedName("reasonCode")
                      var byReasonCode: Map<String, Collection<RestrictedCondition>>) {
    fun containsNotEligible(): Boolean {
        val restrictedNewFlg = byReasonCode.get(RestrictionReasonCode.NOT_ELIGIBLE.toString())
        return restrictedNewFlg != null && restrictedNewFlg.size > 0
    }

    /**
     * The first flag is true when some entry under any reason maps to Condition.NEW. The second is
     * true when some entry maps to anything else. An empty map gives false for both.
     */
    fun getRestrictionSummary(): RestrictionSummary {
        return RestrictionSummary(
                byReasonCode.values.any { it.any { it.asCondition() == Condition.NEW } },
                byReasonCode.values
                        .any {
                            it.any { Condition.NEW != it.asCondition() }
                        }
        )
    }

    fun containsApprovalRequired(): Boolean {
        val restrictedNewFlg = byReasonCode.get(RestrictionReasonCode.APPROVAL_REQUIRED.toString())
        return restrictedNewFlg != null && restrictedNewFlg.size > 0
    }

    fun isAsinNotFound(): Boolean {
        val notFoundFlg = byReasonCode.get(RestrictionReasonCode.ASIN_NOT_FOUND.toString())
        return notFoundFlg != null && notFoundFlg.size > 0
    }

    /**
     * 引数で与えられたconditionに一致する[RestrictedCondition]を返す
     */
    fun findRestrictionForCondition(condition: Condition):
            Pair<RestrictionReasonCode?, RestrictedCondition?> {

        // The priority is ASIN_NOT_FOUND, then APPROVAL_REQUIRED, then NOT_ELIGIBLE, and the first
        // reason with a matching entry wins. No match gives (null, null). With NEW listed under
        // both APPROVAL_REQUIRED and NOT_ELIGIBLE, APPROVAL_REQUIRED is returned.
        val matchReasonEntry = listOf(
                RestrictionReasonCode.ASIN_NOT_FOUND,
                RestrictionReasonCode.APPROVAL_REQUIRED,
                RestrictionReasonCode.NOT_ELIGIBLE)
                .find {
                    byReasonCode.get(it.toString())
                            ?.any { resCondition ->
                                resCondition.asCondition() == condition
                            } ?: false

                } ?: return Pair(null, null)

        val targetCondition = byReasonCode.get(matchReasonEntry.toString())
                ?.firstOrNull { restrictedCondition ->
                    restrictedCondition.asCondition() == condition
                } ?: return Pair(matchReasonEntry, null)

        return Pair(matchReasonEntry, targetCondition)
    }
}
