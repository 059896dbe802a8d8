/*
 * Zero-argument action that closes the presenter's view if it is still attached.
 * requestInventoryBySku attaches it to the error message shown when the SKU lookup reports an
 * error.
 */
package presenter;

import app.checkout.DismissableView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DismissCancelAction extends Lambda<Unit> implements Function0<Unit> {
    final InventoryEditPresenter presenter;

    DismissCancelAction(InventoryEditPresenter inventoryEditPresenter) {
        super(0);
        this.presenter = inventoryEditPresenter;
    }

    @Override
    public Unit invoke() {
        dismissView();
        return Unit.INSTANCE;
    }

    public final void dismissView() {
        DismissableView view = this.presenter.getView();
        // The view is null after onDestroy, and then the action does nothing.
        if (view != null) {
            view.dismissView();
        }
    }
}
