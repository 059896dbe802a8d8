/*
 * Derives a supplemental-service eligibility status from three boolean flags read from a response.
 */
package net.dalsafen.pricetarandroid.model.data.yamato

import com.google.gson.annotations.SerializedName
import net.dalsafen.pricetarandroid.model.data.pricetarbin.SupplementalServiceEligibility

data class DeliveryServiceAvailability(
    val isAcceptedYamatoTerms: Boolean = false,
    @SerializedName("isGmo") val isGmoUser: Boolean = false,
    @SerializedName("ANONYMOUS_DATA") val isEligible: Boolean = false
) {
    /**
     * Eligibility is checked first, so terms acceptance matters only when eligible; otherwise
     * isGmoUser decides: false gives NO_ELIGIBLE_PAYMENT_METHOD, true gives NOT_AVAILABLE.
     */
    val status: SupplementalServiceEligibility
        get() = if (isEligible) {
            if (isAcceptedYamatoTerms) {
                SupplementalServiceEligibility.AVAILABLE
            } else {
                SupplementalServiceEligibility.TERMS_NOT_ACCEPTED
            }
        } else if (!isGmoUser) {
            SupplementalServiceEligibility.NO_ELIGIBLE_PAYMENT_METHOD
        } else {
            SupplementalServiceEligibility.NOT_AVAILABLE
        }
}
