package contract;

import net.dalsafen.pricetarandroid.model.data.inventory.ItemPurchased;

/**
 * Deletes a purchased item after asking the view for confirmation.
 */
public interface DeletePurchasePresenter {
    void confirmDelete(ItemPurchased itemPurchased);

    default void removePurchasedItem(ItemPurchased itemPurchased) {
        confirmDelete(itemPurchased);
    }
}
