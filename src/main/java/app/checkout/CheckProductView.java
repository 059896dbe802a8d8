package app.checkout;

import net.dalsafen.pricetarandroid.model.data.CheckProduct;
import net.dalsafen.pricetarandroid.model.realm.WatchedItemModel;

/**
 * A product list screen (search results, watched items). The presenters call showProduct and
 * updateWatchedItem; a screen overrides one name of each pair below (onCheckProductResult /
 * showSearchResults, onWatchedItemUpdated / onWatchedItemChanged), each default passing on to the
 * other name.
 */
public interface CheckProductView extends BaseView {
    default void showProduct(CheckProduct result) {
        onCheckProductResult(result);
    }

    default void onCheckProductResult(CheckProduct result) {
        showSearchResults(result);
    }

    default void showSearchResults(CheckProduct result) {
        onCheckProductResult(result);
    }

    /** The watched item at position changed (it was reserved or watched). */
    default void updateWatchedItem(WatchedItemModel model, int position) {
        onWatchedItemUpdated(model, position);
    }

    default void onWatchedItemUpdated(WatchedItemModel model, int position) {
        onWatchedItemChanged(model, position);
    }

    default void onWatchedItemChanged(WatchedItemModel model, int position) {
        onWatchedItemUpdated(model, position);
    }
}
