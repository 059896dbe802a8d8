package app.checkout;

/**
 * The inventory search that adds items to a shipment plan (InventoryPresenter2). It is also the
 * plan view ShipmentPlanPresenter updates, hence ShipmentPlanView.
 */
public interface ShipmentSearchInventoryView extends ShipmentPlanView {
    /**
     * The shared inventory list or its selections changed: redraw them. hasMore tells whether
     * another page can be loaded; null keeps the previous value.
     */
    void onDataChanged(Boolean hasMore);

    default void setHasMore(boolean hasMore) {
        onDataChanged(hasMore);
    }

    default void refresh(Boolean hasMore) {
        onDataChanged(hasMore);
    }

    final class Defaults {
        private Defaults() {
        }

        /** Bit 1 of mask leaves hasMore out (null: paging state unchanged). */
        public static void refresh$default(ShipmentSearchInventoryView view, Boolean hasMore, int mask, Object marker) {
            view.refresh((mask & 1) != 0 ? null : hasMore);
        }
    }
}
