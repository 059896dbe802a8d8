package app.checkout;

import net.dalsafen.pricetarandroid.model.Inventory;
import net.dalsafen.pricetarandroid.model.data.InventoryEditItem;

/**
 * The inventory edit screen driven by InventoryEditPresenter: shows the item loaded by SKU and the
 * row the server returned after a save. The presenter calls displayInventory, showInventoryItem
 * and dismissView; the screen implements showInventory, onInventoryEdited and finishScreen.
 */
public interface InventoryEditView extends DismissableView, BaseView {
    /** inventory is null when the SKU matched no row. */
    void showInventory(Inventory inventory);

    void onInventoryEdited(InventoryEditItem changes);

    void finishScreen();

    default void displayInventory(Inventory inventory) {
        showInventory(inventory);
    }

    default void showInventoryItem(InventoryEditItem changes) {
        onInventoryEdited(changes);
    }

    @Override
    default void dismissView() {
        finishScreen();
    }

    /** The save went through; a screen without its own saving indicator has nothing to hide. */
    default void hideSaving() {
    }
}
