/*
 * Declares four eligibility states, AVAILABLE through NOT_AVAILABLE, with no fields or behavior.
 */
package net.dalsafen.pricetarandroid.model.data.pricetarbin;

public enum SupplementalServiceEligibility {
    AVAILABLE,
    TERMS_NOT_ACCEPTED,
    NO_ELIGIBLE_PAYMENT_METHOD,
    NOT_AVAILABLE
}
