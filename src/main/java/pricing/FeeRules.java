package pricing;

import net.dalsafen.pricetarandroid.model.data.Item;
import net.dalsafen.pricetarandroid.model.enum_.Condition;
import net.dalsafen.pricetarandroid.model.enums.ExhibitMode;

/**
 * When the FBA small-and-light fee can be charged for an offer.
 */
public final class FeeRules {
    /** Highest selling price (yen) the small-and-light program accepts. */
    public static final int SMALL_AND_LIGHT_MAX_PRICE = 1000;

    private FeeRules() {
    }

    /**
     * True when the item has a small-and-light fee quote and the offer qualifies for it: shipped
     * by FBA, new condition, and a selling price of at most SMALL_AND_LIGHT_MAX_PRICE.
     */
    public static boolean isFeeApplicable(Item item, int sellingPrice, ExhibitMode mode, Condition condition) {
        return item.getAmazonFeeVersionSmallAndLight() != null
                && mode == ExhibitMode.FBA
                && condition == Condition.NEW
                && sellingPrice <= SMALL_AND_LIGHT_MAX_PRICE;
    }
}
