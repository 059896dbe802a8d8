package presenter;

import net.dalsafen.pricetarandroid.model.CourierService;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.UserAddress;
import net.dalsafen.pricetarandroid.model.enums.TakkyubinSize;

/**
 * Confirms one order's marketplace shipment: loads the rate for the chosen service and size, then
 * registers the shipment with that rate's total.
 */
public interface ShipmentConfirmPresenter {
    void loadShippingRate(String amazonOrderId, CourierService courierService, TakkyubinSize size);

    void setShipmentDetails(String amazonOrderId, CourierService courierService, TakkyubinSize takkyubinSize, UserAddress address);

    void confirmShipment();
}
