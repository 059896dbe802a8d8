package contract;

import java.time.LocalDate;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.data.shipment.ShipmentPreflightTest;

import presenter.BasePresenter2;

/** Confirms an inbound plan's placement option with one ready-to-ship date per shipment. */
public interface PreflightPresenter extends BasePresenter2<PreflightView> {
    void initialize(String inboundPlanId, ShipmentPreflightTest preloadedItems, Map<String, LocalDate> shipDates);

    void confirmShipment();
}
