package app.checkout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.dalsafen.pricetarandroid.model.ShipFromAddress;
import net.dalsafen.pricetarandroid.model.data.ShipmentPlanItem;
import net.dalsafen.pricetarandroid.model.enums.LabellingServiceSetting;

/**
 * A screen that edits the saved shipment plan (the plan screen, or the inventory search that adds
 * items to it). The presenter's calls pass on to the screens' callbacks; where the two screens use
 * different names, a screen overrides one name of the pair and each default passes on to the other.
 */
public interface ShipmentPlanView extends BaseView {
    /** The saved plan's items were loaded. */
    default void updateProductList(List<ShipmentPlanItem> plan) {
        setPlanItems(plan);
    }

    default void setPlanItems(List<ShipmentPlanItem> plan) {
        onPlanUpdated(plan);
    }

    default void onPlanUpdated(List<ShipmentPlanItem> plan) {
        setPlanItems(plan);
    }

    /** The plan passed the checks: the screen goes on with the submission. */
    default void submitPlan(List<ShipmentPlanItem> submissionSkus, ShipFromAddress shipFromAddress, LabellingServiceSetting labellingSetting) {
        showShipmentPreview(submissionSkus, shipFromAddress, labellingSetting);
    }

    default void showShipmentPreview(List<ShipmentPlanItem> submissionSkus, ShipFromAddress shipFromAddress, LabellingServiceSetting labellingSetting) {
        onSubmitPlan(submissionSkus, shipFromAddress, labellingSetting);
    }

    default void onSubmitPlan(List<ShipmentPlanItem> submissionSkus, ShipFromAddress shipFromAddress, LabellingServiceSetting labellingSetting) {
        showShipmentPreview(submissionSkus, shipFromAddress, labellingSetting);
    }

    /** Asks whether to enroll the Small and Light candidates; the listener gets the answer. */
    default void confirmEasyTrace(Function1<? super Boolean, Unit> listener) {
        showConfirmDialog(listener);
    }

    /** A screen without the question declines, so the plan is submitted without enrollment. */
    default void showConfirmDialog(Function1<? super Boolean, Unit> listener) {
        listener.invoke(false);
    }

    /** The checked items were removed (the plan is loaded again afterwards). */
    default void onItemsRemoved() {
        onItemsChanged();
    }

    default void onItemsChanged() {
    }

    /** The plan's quantities were saved. */
    default void showSuccess() {
        reloadPlan();
    }

    default void reloadPlan() {
        onClearSelection();
    }

    default void onClearSelection() {
    }
}
