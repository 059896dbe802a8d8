package contract;

import net.dalsafen.pricetarandroid.model.data.ShipmentPlanItem;

/** Registers a plan item's size (width, height, depth in cm) and weight. */
public interface ShipmentEditPresenter {
    void editItemSize(ShipmentPlanItem item, String width, String height, String depth, String weight);

    /** The dialog's name for editItemSize. */
    default void submit(ShipmentPlanItem item, String width, String height, String depth, String weight) {
        editItemSize(item, width, height, depth, weight);
    }
}
