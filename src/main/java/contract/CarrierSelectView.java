package contract;

import java.util.List;

import app.checkout.BaseView;

import net.dalsafen.pricetarandroid.model.Shipment;

/**
 * The carrier sheet: lists the plan's shipments, and on success hands the confirmed carrier back
 * and closes.
 */
public interface CarrierSelectView extends BaseView {
    void showShipments(List<Shipment> loadedShipments);

    /** Reports the confirmed carrier to the caller and closes. */
    void confirmSelection();

    void closeDialog();

    /** For a view call the screen does not support. */
    void notImplemented();

    void showUserBlock(boolean blocked, int messageResourceId);

    /** Loading with a message that blocks the sheet. */
    default void showLoading(boolean shouldBlock, int messageRes) {
        showUserBlock(shouldBlock, messageRes);
    }

    /** The carrier was confirmed. */
    default void closeScreen() {
        confirmSelection();
    }

    default void navigateBack() {
        closeDialog();
    }

    /** The plan has no shipments; the error message that follows sends the user back. */
    default void showNoShipments() {
    }
}
