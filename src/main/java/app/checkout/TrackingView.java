package app.checkout;

/** A shipment screen whose tracking numbers a presenter registers. */
public interface TrackingView extends BaseView {
    /** The tracking numbers were registered: the shipment is now shipped. */
    void markShipped();

    default void reloadShipment() {
        markShipped();
    }
}
