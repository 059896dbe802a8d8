package contract;

import java.time.LocalDate;
import java.util.Map;

import app.checkout.BaseView;

import net.dalsafen.pricetarandroid.model.data.shipment.ShipmentPreflightTest;

/** The box and ship-date sheet: closes, or hands the submitted plan on. */
public interface ShipmentSubmitView extends BaseView {
    void close();

    void onSubmitted(String inboundPlanId, Map<String, LocalDate> shipDates, ShipmentPreflightTest submissionResult);

    void showUserBlock(boolean blocked, int messageResourceId);

    default void showSubmitResult(String inboundPlanId, Map<String, LocalDate> shipDates, ShipmentPreflightTest submissionResult) {
        onSubmitted(inboundPlanId, shipDates, submissionResult);
    }

    /** Loading with a message that blocks the sheet. */
    default void showLoading(boolean shouldBlock, int messageRes) {
        showUserBlock(shouldBlock, messageRes);
    }
}
