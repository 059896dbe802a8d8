package app.contract;

import app.checkout.BaseView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.dalsafen.pricetarandroid.model.CourierService;
import net.dalsafen.pricetarandroid.model.enums.TakkyubinSize;

/**
 * The marketplace-shipping detail screen: shows the invoice's waybill, opens the shipping label
 * and closes when the shipping was cancelled (or could not be loaded).
 */
public interface OrderDetailView extends BaseView {
    void showShippingDetails(String shippingRate, CourierService courierService, TakkyubinSize size);

    void openUrl(String url);

    void close();

    /** The shipping was cancelled. */
    void finishWithResult();

    default void showWaybill(String shippingRate, CourierService courierService, TakkyubinSize size) {
        showShippingDetails(shippingRate, courierService, size);
    }

    default void showConfirm(int messageRes, boolean isCancellable, Function0<Unit> action) {
        showConfirmDialog(messageRes, isCancellable, action);
    }

    default void finishScreen() {
        finishWithResult();
    }

    /** A request failed: the screen closes, so the user starts again from the order. */
    default void retry() {
        close();
    }
}
