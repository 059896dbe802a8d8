/*
 * Maps three Gson-read flags, each false by default, to a SupplementalServiceEligibility that is
 * recomputed on every read of status.
 */
package net.dalsafen.pricetarandroid.model.data.pricetarbin

import com.google.gson.annotations.SerializedName

data class PricetarbinAvailability(
    val isAcceptedPricetarbinTerms: Boolean = false,
    @SerializedName("isGmo") val isGmoUser: Boolean = false,
    @SerializedName("ANONYMOUS_DATA") val anonymousData: Boolean = false
) {

    /**
     * Membership is tested first, so isGmoUser matters only for non-members; for example,
     * anonymousData=true with terms not accepted gives TERMS_NOT_ACCEPTED whatever isGmoUser is.
     */
    val status: SupplementalServiceEligibility
        get() = if (isPricetarbinUser) {
            if (isAcceptedPricetarbinTerms)
                SupplementalServiceEligibility.AVAILABLE
            else
                SupplementalServiceEligibility.TERMS_NOT_ACCEPTED
        } else { // not pricetarbin user
            // With every flag at its default of false, status is NO_ELIGIBLE_PAYMENT_METHOD.
            if (!isGmoUser)
                SupplementalServiceEligibility.NO_ELIGIBLE_PAYMENT_METHOD
            else
                SupplementalServiceEligibility.NOT_AVAILABLE
        }

    // pricetarbin membership is carried by the ANONYMOUS_DATA flag
    val isPricetarbinUser: Boolean
        get() = anonymousData
}
