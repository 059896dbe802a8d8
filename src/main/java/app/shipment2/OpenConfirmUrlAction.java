/*
 * Wraps opening a web confirmation page as a Kotlin zero-argument function, which
 * ShipmentConfirmPresenter uses when confirming a placement fails with an internal server error.
 * The page address is a fixed prefix followed by the presenter's inbound plan id, URL-encoded, as
 * the wf query parameter.
 */
package app.shipment2;

import contract.PreflightView;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OpenConfirmUrlAction extends Lambda implements Function0 {
    final ShipmentConfirmPresenter shipmentPresenter;

    OpenConfirmUrlAction(ShipmentConfirmPresenter shipmentPresenter) {
        super(0);
        this.shipmentPresenter = shipmentPresenter;
    }

    public final void openConfirmUrl() {
        try {
            PreflightView preflightView = shipmentPresenter.getView();
            if (preflightView != null) {
                // The plan id is read when the action runs, not when it is built, so it reflects
                // the presenter's field at that moment.
                preflightView.openUrl(new URL("https://sellercentral.amazon.co.jp/fba/sendtoamazon/confirm_content_step?wf=" + URLEncoder.encode(shipmentPresenter.getInboundPlanId())));
            }
        } catch (MalformedURLException e) {
            // sneakyThrow never returns normally, and the throw keyword is only there because Java
            // requires the branch to end in a throw or return; the MalformedURLException leaves
            // invoke unwrapped.
            throw sneakyThrow(e);
        }
    }

    @Override
    public Object invoke() {
        this.openConfirmUrl();
        return Unit.INSTANCE;
    }

    // Rethrows the checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
