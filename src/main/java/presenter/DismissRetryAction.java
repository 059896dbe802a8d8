/*
 * Zero-argument action that closes the presenter's view if it is still attached.
 * requestInventoryBySku attaches it to the message shown when the SKU lookup fails. It behaves
 * exactly like DismissCancelAction.
 */
package presenter;

import app.checkout.DismissableView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DismissRetryAction extends Lambda<Unit> implements Function0<Unit> {
    final InventoryEditPresenter presenter;

    DismissRetryAction(InventoryEditPresenter inventoryEditPresenter) {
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
        if (view != null) {
            view.dismissView();
        }
    }
}
