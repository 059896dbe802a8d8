/*
 * Completion step of ProductPresenter's verification group. It reads the checked product and the
 * restriction from the cells the two requests filled, saves a watched item from them, and shows
 * the restriction next to that item.
 */
package presenter;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import net.dalsafen.pricetarandroid.model.Product;
import net.dalsafen.pricetarandroid.model.data.product.Restriction;
import net.dalsafen.pricetarandroid.model.realm.WatchedItemCollection;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

final class SaveWatchedItemAction extends Lambda implements Function0 {
    final Ref.ObjectRef<Product> responseProduct;
    final Ref.ObjectRef<Restriction> restriction;
    final ProductPresenter presenter;
    final Product product;

    SaveWatchedItemAction(Ref.ObjectRef<Product> responseProduct, Ref.ObjectRef<Restriction> restriction, ProductPresenter presenter, Product product) {
        super(0);
        this.responseProduct = responseProduct;
        this.restriction = restriction;
        this.presenter = presenter;
        this.product = product;
    }

    public final void saveWatchedItem() {
        Product checkedProduct = this.responseProduct.element;
        // Both cells must be set; if either request did not store a value, nothing is saved or
        // shown.
        if (checkedProduct != null) {
            Restriction foundRestriction = this.restriction.element;
            if (foundRestriction != null) {
                // The view gets the product that savedWatchedItem returns from the checked and
                // original products, not either input directly.
                ProductPresenter.deliverRestriction(this.presenter, WatchedItemCollection.INSTANCE.savedWatchedItem(checkedProduct, this.product), foundRestriction);
            }
        }
    }

    @Override
    public Object invoke() {
        saveWatchedItem();
        return Unit.INSTANCE;
    }
}
