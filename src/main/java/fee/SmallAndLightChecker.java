package fee;

import net.dalsafen.pricetarandroid.model.data.Item;
import net.dalsafen.pricetarandroid.model.enum_.Condition;
import net.dalsafen.pricetarandroid.model.enums.ExhibitMode;

import pricing.FeeRules;

/**
 * Whether an exhibit can use the small-and-light fee; the rule itself is FeeRules.isFeeApplicable.
 */
public final class SmallAndLightChecker {
    private SmallAndLightChecker() {
    }

    /**
     * price is the selling price in yen.
     */
    public static boolean isSmallAndLight(Item item, int price, ExhibitMode mode, Condition condition) {
        return FeeRules.isFeeApplicable(item, price, mode, condition);
    }
}
