/*
 * Callback that requestInventoryBySku runs with the first product row of a SKU lookup and shows it
 * on the presenter's current view through displayInventory. The row is null when the lookup found
 * none, and the action does nothing once the view is detached.
 */
package presenter;

import app.checkout.InventoryEditView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import net.dalsafen.pricetarandroid.model.Inventory;

final class ShowInventoryAction extends Lambda<Unit> implements Function1<Inventory, Unit> {
    final InventoryEditPresenter presenter;

    ShowInventoryAction(InventoryEditPresenter inventoryEditPresenter) {
        super(1);
        this.presenter = inventoryEditPresenter;
    }

    @Override
    public Unit invoke(Inventory inventory) {
        showInventory(inventory);
        return Unit.INSTANCE;
    }

    public final void showInventory(Inventory inventory) {
        InventoryEditView view = this.presenter.getView();
        if (view != null) {
            view.displayInventory(inventory);
        }
    }
}
