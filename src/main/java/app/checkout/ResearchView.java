package app.checkout;

import net.dalsafen.pricetarandroid.model.data.ItemResponse;
import net.dalsafen.pricetarandroid.model.data.NorvatiaResearchResponse;
import net.dalsafen.pricetarandroid.model.enums.ExhibitMode;

/**
 * An item's research screen: turnover/sales-rank research and the fee and profit reply for a
 * price. The presenters call showResearch/showPrices; screens implement the on… callbacks.
 */
public interface ResearchView extends BaseView {
    void onResearchLoaded(NorvatiaResearchResponse response);

    void onItemResponse(ItemResponse response, int price, ExhibitMode mode);

    default void showResearch(NorvatiaResearchResponse response) {
        onResearchLoaded(response);
    }

    default void showPrices(ItemResponse response, int price, ExhibitMode mode) {
        onItemResponse(response, price, mode);
    }
}
