package contract;

import app.checkout.BaseView;

import net.dalsafen.pricetarandroid.model.CourierService;
import net.dalsafen.pricetarandroid.model.data.yamato.AddressSet;
import net.dalsafen.pricetarandroid.model.enums.TakkyubinSize;

/**
 * The service-selection step of the marketplace-shipping registration. The presenter's names pass
 * on to the step's callbacks.
 */
public interface RegisterServiceSelectionView extends BaseView {
    /** The checked selection: the step stores it and finishes. */
    void applySelection(AddressSet addressSet, CourierService service, TakkyubinSize size);

    void showSelection(CourierService service, TakkyubinSize size);

    /** Called whenever the service changes; the size row follows the service's sized rate. */
    void updateSizeVisibility(boolean submittable, CourierService service, TakkyubinSize size);

    void setAddress(AddressSet addressSet);

    void openNextStep();

    void closeScreen();

    default void showRecommendation(CourierService service, TakkyubinSize size) {
        showSelection(service, size);
    }

    default void setSubmitState(boolean submittable, CourierService service, TakkyubinSize size) {
        updateSizeVisibility(submittable, service, size);
    }

    default void showAddressSet(AddressSet addressSet) {
        setAddress(addressSet);
    }

    default void showConfirmation(AddressSet addressSet, CourierService service, TakkyubinSize size) {
        applySelection(addressSet, service, size);
    }

    /** The address set could not be loaded: the step closes. */
    default void onAddressLoadFailed() {
        closeScreen();
    }

    /** A sized-rate service needs a size: the size row is already shown for it, so nothing more opens. */
    default void showSizeSelection() {
    }
}
