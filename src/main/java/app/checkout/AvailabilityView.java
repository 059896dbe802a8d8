package app.checkout;

/** The shipment summary step's view: a ServiceAvailabilityView. */
public interface AvailabilityView extends ServiceAvailabilityView {
}
