package contract;

import java.time.LocalDate;
import java.util.List;

import net.dalsafen.pricetarandroid.model.ShipFromAddress;
import net.dalsafen.pricetarandroid.model.data.ShipmentPlanItem;
import net.dalsafen.pricetarandroid.model.enums.LabellingServiceSetting;

import presenter.BasePresenter2;

/** Checks the box contents (expiration dates) of the items to ship, then runs the preflight test. */
public interface LabelPresenter extends BasePresenter2<ShipmentLabelView> {
    void setShipmentData(ShipFromAddress shukaAddress, LabellingServiceSetting labellingServiceSetting, List<ShipmentPlanItem> shipmentItems);

    /** Sets (or, with null, clears) the expiration date of every item with the SKU. */
    void applyExpiration(String sku, LocalDate date);

    void runPreflightTest();
}
