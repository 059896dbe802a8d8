package app.checkout;

/** What the shipment summary step asks of its presenter: go on with the confirmed box count. */
public interface AvailabilityPresenter {
    void submit();
}
