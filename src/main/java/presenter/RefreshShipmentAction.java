/*
 * No-argument callback attached to the tracking view's success message; when invoked, it asks the
 * view, if it still exists, to reload the shipment.
 */
package presenter;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.checkout.TrackingView;

final class RefreshShipmentAction extends Lambda implements Function0 {
    final TrackingNumberPresenter presenter;

    RefreshShipmentAction(TrackingNumberPresenter presenter) {
        super(0);
        this.presenter = presenter;
    }

    public final void refreshShipment() {
        TrackingView trackingView = TrackingNumberPresenter.getView(this.presenter);
        if (trackingView != null) {
            trackingView.reloadShipment();
        }
    }

    @Override
    public Object invoke() {
        // Returns Unit, as Function0 requires.
        refreshShipment();
        return Unit.INSTANCE;
    }
}
