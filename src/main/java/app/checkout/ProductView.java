package app.checkout;

import net.dalsafen.pricetarandroid.model.Product;
import net.dalsafen.pricetarandroid.model.data.product.Restriction;

/**
 * Shows one verified product with its listing restriction. The screen also enables and disables
 * the product's buttons around the product requests (showProductLoading / hideProductLoading).
 */
public interface ProductView extends BaseView {
    void onProductFound(Product product, Restriction restriction);

    void showProductLoading();

    void hideProductLoading();

    default void showRestriction(Product product, Restriction restriction) {
        onProductFound(product, restriction);
    }
}
