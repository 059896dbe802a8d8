package contract;

import java.time.LocalDate;
import java.util.List;

import adapter.ShipmentItemListAdapter;

import net.dalsafen.pricetarandroid.model.enums.TakkyubinSize;

import presenter.BasePresenter2;

/** Takes the boxes and ship dates of an inbound plan's packing groups and submits the plan. */
public interface ShipmentPresenter extends BasePresenter2<ShipmentSubmitView> {
    void initialize(String inboundPlanId, String packingOptionId, List<ShipmentItemListAdapter.ListEntry> preloadedItems);

    void updateBox(String packingGroupId, int boxIndex, TakkyubinSize newSize, Integer newNumberOfBoxes);

    void updateShipDate(String packingGroupId, LocalDate shipDate);

    void submitPlan();

    /** The sheet's name for submitPlan. */
    default void submit() {
        submitPlan();
    }
}
