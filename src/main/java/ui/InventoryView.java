package ui;

import java.util.List;

import app.checkout.BaseView;

import net.dalsafen.pricetarandroid.model.Inventory;

/**
 * The FBA stock picker that InventoryPresenter searches for: told when a code matched nothing,
 * one item (already added to the pending list) or several items to choose from.
 */
public interface InventoryView extends BaseView {
    void showNoItemDialog();

    void onItemFound();

    void onInventoryLoaded(List<Inventory> inventories);

    default void showEmpty() {
        showNoItemDialog();
    }

    default void notifyDataChanged() {
        onItemFound();
    }

    default void showInventories(List<Inventory> inventories) {
        onInventoryLoaded(inventories);
    }
}
