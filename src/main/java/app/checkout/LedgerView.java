package app.checkout;

/**
 * The ledger (order list) screen: it opens an order's inventory row through InventoryPresenter3,
 * and shows the sending state of its tracking-number form.
 */
public interface LedgerView extends InventoryView {
    void showTrackingLoading();
}
