package app.contract;

import presenter.BasePresenter2;

/** Loads a marketplace-shipping invoice and opens its label or cancels the shipping. */
public interface OrderDetailContract extends BasePresenter2<OrderDetailView> {
    void attachOrderId(String id);

    void loadInvoice();

    void openShippingLabel();

    void cancel();

    /** The screen's confirm button: opens the shipping label. */
    default void cancelOrder() {
        openShippingLabel();
    }
}
