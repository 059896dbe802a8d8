package contract;

import net.dalsafen.pricetarandroid.model.Shipment;

import presenter.BasePresenter2;

/** Confirms one carrier for every shipment of an inbound plan. */
public interface CarrierSelectContract extends BasePresenter2<CarrierSelectView> {
    /** Loads the plan's shipments for the chosen carrier (a single shipment is confirmed at once). */
    void selectCarrier(String carrierCode, String carrierName, Shipment preloadedItems);

    /** Confirms the carrier for the loaded shipments. */
    void submit();

    /** The sheet's name for submit. */
    default void register() {
        submit();
    }
}
