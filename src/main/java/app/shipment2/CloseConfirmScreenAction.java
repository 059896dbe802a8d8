/*
 * Wraps closing the shipment confirm screen as a Kotlin zero-argument function so
 * ShipmentConfirmPresenter can hand it to a dialog helper; invoking it closes the presenter's view
 * if one is attached and returns Unit.INSTANCE.
 */
package app.shipment2;

import contract.PreflightView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CloseConfirmScreenAction extends Lambda implements Function0 {
    final ShipmentConfirmPresenter shipmentPresenter;

    CloseConfirmScreenAction(ShipmentConfirmPresenter shipmentPresenter) {
        super(0);
        this.shipmentPresenter = shipmentPresenter;
    }

    public final void closeScreen() {
        PreflightView preflightView = shipmentPresenter.getView();
        if (preflightView != null) {
            preflightView.closeScreen();
        }
    }

    @Override
    public Object invoke() {
        this.closeScreen();
        return Unit.INSTANCE;
    }
}
