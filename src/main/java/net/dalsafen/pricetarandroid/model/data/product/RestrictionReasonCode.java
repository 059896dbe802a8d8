/*
 * Lists three reason codes, ASIN_NOT_FOUND, APPROVAL_REQUIRED and NOT_ELIGIBLE, as plain constants
 * with no data.
 */
package net.dalsafen.pricetarandroid.model.data.product;

public enum RestrictionReasonCode {
    ASIN_NOT_FOUND,
    APPROVAL_REQUIRED,
    NOT_ELIGIBLE,

}
