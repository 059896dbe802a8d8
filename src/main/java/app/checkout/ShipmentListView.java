package app.checkout;

import net.dalsafen.pricetarandroid.model.data.ShipmentData;
import net.dalsafen.pricetarandroid.model.data.shipment.ProfitSummary;

/**
 * The shipment list, or one shipment's screen. A screen overrides one name of each pair below
 * (onShipmentDataLoaded / showShipmentData, onShipmentDeleted / onPageRequested); each default
 * passes on to the other name.
 */
public interface ShipmentListView extends BaseView {
    void closeActivity();

    /** The shipment was replaced by a copy: the screen closes so the list is loaded again. */
    default void refreshList() {
        closeActivity();
    }

    default void showShipments(ShipmentData shipmentData) {
        onShipmentDataLoaded(shipmentData);
    }

    default void onShipmentDataLoaded(ShipmentData shipmentData) {
        showShipmentData(shipmentData);
    }

    default void showShipmentData(ShipmentData shipmentData) {
        onShipmentDataLoaded(shipmentData);
    }

    /** The shipment at position was deleted. */
    /** Summed price and profit of the shipment shown; list screens show none. */
    default void showProfitSummary(ProfitSummary profitSummary) {
    }

    default void removeShipmentAt(int position) {
        onShipmentDeleted(position);
    }

    default void onShipmentDeleted(int position) {
        onPageRequested(position);
    }

    default void onPageRequested(int position) {
        onShipmentDeleted(position);
    }
}
