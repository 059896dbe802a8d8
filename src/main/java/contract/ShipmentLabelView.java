package contract;

import java.time.LocalDate;
import java.util.List;

import app.checkout.BaseView;

import net.dalsafen.pricetarandroid.model.data.ShipmentPlanItem;
import net.dalsafen.pricetarandroid.model.data.shipment.ShipmentPreflightTest;

/** The box-contents sheet: lists the items, takes expiration dates, and passes the preflight result on. */
public interface ShipmentLabelView extends BaseView {
    void onItemsLoaded(List<ShipmentPlanItem> shipmentItems);

    void onItemDateChanged(ShipmentPlanItem shipmentItem, LocalDate date);

    void onSubmissionResult(ShipmentPreflightTest submissionResult);

    /** Closes the sheet without a result. */
    void onCancel();

    void showUserBlock(boolean blocked, int messageResourceId);

    default void showItems(List<ShipmentPlanItem> shipmentItems) {
        onItemsLoaded(shipmentItems);
    }

    default void updateItemExpiration(ShipmentPlanItem shipmentItem, LocalDate date) {
        onItemDateChanged(shipmentItem, date);
    }

    default void showPreflightResult(ShipmentPreflightTest submissionResult) {
        onSubmissionResult(submissionResult);
    }

    default void close() {
        onCancel();
    }

    /** Loading with a message that blocks the sheet. */
    default void showLoading(boolean shouldBlock, int messageRes) {
        showUserBlock(shouldBlock, messageRes);
    }
}
