/*
 * Wraps closing the carrier-selection screen as a Kotlin zero-argument function that
 * CarrierSelectPresenter hands to its success dialog; invoking it closes the presenter's view if
 * one is attached and returns Unit.INSTANCE.
 */
package app.shipment2;

import contract.CarrierSelectView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DismissCarrierScreenAction extends Lambda implements Function0 {
    final CarrierSelectPresenter carrierPresenter;

    DismissCarrierScreenAction(CarrierSelectPresenter carrierPresenter) {
        super(0);
        this.carrierPresenter = carrierPresenter;
    }

    public final void dismissView() {
        CarrierSelectView carrierView = carrierPresenter.getView();
        if (carrierView != null) {
            carrierView.closeScreen();
        }
    }

    @Override
    public Object invoke() {
        this.dismissView();
        return Unit.INSTANCE;
    }
}
