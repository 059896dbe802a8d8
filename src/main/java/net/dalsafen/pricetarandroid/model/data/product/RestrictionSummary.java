/*
 * Immutable pair of flags, one for the new condition and one for the used condition, each set once
 * in the constructor.
 */
package net.dalsafen.pricetarandroid.model.data.product;

public final class RestrictionSummary {

    private final boolean conditionNewRestricted;
    private final boolean conditionUsedRestricted;


    public RestrictionSummary(boolean conditionNewRestricted, boolean conditionUsedRestricted) {
        this.conditionNewRestricted = conditionNewRestricted;
        this.conditionUsedRestricted = conditionUsedRestricted;
    }

    /**
     * Returns the flags in constructor order, new then used, for positional destructuring.
     */
    public final boolean component1() {
        return this.conditionNewRestricted;
    }

    public final boolean component2() {
        return this.conditionUsedRestricted;
    }

}
