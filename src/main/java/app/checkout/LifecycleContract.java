package app.checkout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import net.dalsafen.pricetarandroid.model.InventoryResults;
import net.dalsafen.pricetarandroid.model.data.OrderData;

/**
 * An order screen (order list or one order) driven by the order, delivery-note PDF, cost and
 * tracking-number presenters. Each screen overrides the callbacks it handles; the others end in
 * callNotSupported.
 */
public interface LifecycleContract extends BaseView {
    void openUrl(String url);

    /** Called for a callback this screen does not handle. */
    default void callNotSupported() {
        throw new IllegalStateException("Not supported on this screen");
    }

    default void openPdfUrl(String url) {
        openUrl(url);
    }

    /** A page of orders; isRefresh is true for the first page, which replaces the list. */
    default void displayOrders(OrderData orderData, boolean isRefresh) {
        appendOrders(orderData, isRefresh);
    }

    default void appendOrders(OrderData orderData, boolean isRefresh) {
        showOrderData(orderData, isRefresh);
    }

    default void showOrderData(OrderData orderData, boolean isRefresh) {
        callNotSupported();
    }

    default void showInventory(InventoryResults inventoryResults) {
        callNotSupported();
    }

    /** The tracking number was sent: the screen closes. */
    default void closeScreen() {
        finishWithOrderId();
    }

    default void finishWithOrderId() {
        callNotSupported();
    }

    /** The user may use marketplace shipping: the screen opens its invoice registration. */
    default void showDeliveryEligible() {
        openRegisterShippingInvoice();
    }

    default void openRegisterShippingInvoice() {
        callNotSupported();
    }

    default Lifecycle getViewLifecycle() {
        return LifecycleDefaults.getViewLifecycle(this);
    }

    final class LifecycleDefaults {
        private LifecycleDefaults() {
        }

        /** The screen's own lifecycle (an activity or fragment is its LifecycleOwner). */
        public static Lifecycle getViewLifecycle(LifecycleContract view) {
            return ((LifecycleOwner) view).getLifecycle();
        }
    }
}
