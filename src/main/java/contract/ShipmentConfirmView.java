package contract;

import app.checkout.BaseView;

import net.dalsafen.pricetarandroid.model.data.yamato.DeliveryServiceShippingChargeSummary;

/**
 * The last step of the marketplace-shipping registration: shows the rate and ends the flow once
 * the shipment is registered. The presenter's names pass on to the step's callbacks.
 */
public interface ShipmentConfirmView extends BaseView {
    void showShippingRate(DeliveryServiceShippingChargeSummary shippingRate);

    /** Back to the start of the registration flow. */
    void goBack();

    void proceed();

    void finishFlow();

    default void showShippingCharge(DeliveryServiceShippingChargeSummary shippingRate) {
        showShippingRate(shippingRate);
    }

    /** The shipment was bought: the flow closes with the order as its result. */
    default void onShipmentRegistered() {
        proceed();
    }

    /** The registration failed: the flow starts over. */
    default void startOver() {
        goBack();
    }

    /** No rate could be had for the choice: the user goes back to choose again. */
    default void onShippingRateFailed() {
        goBack();
    }
}
