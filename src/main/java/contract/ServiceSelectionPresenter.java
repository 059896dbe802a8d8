package contract;

import java.util.List;

import net.dalsafen.pricetarandroid.model.CourierService;
import net.dalsafen.pricetarandroid.model.data.order.AmazonOrderItem;
import net.dalsafen.pricetarandroid.model.enums.TakkyubinSize;

import presenter.BasePresenter2;

/**
 * Chooses the courier service and parcel size (with the server's recommendation) and the sender
 * address for one order's marketplace shipping.
 */
public interface ServiceSelectionPresenter extends BasePresenter2<RegisterServiceSelectionView> {
    /** Must come before load, which reads the order. */
    void setOrderDetails(String amazonOrderId, List<AmazonOrderItem> skuList);

    /** Loads the recommended service and the address set. */
    void load();

    void selectCourierService(CourierService courierService);

    void selectTakkyubinSize(TakkyubinSize takkyubinSize);

    void submit();

    default void setOrder(String amazonOrderId, List<AmazonOrderItem> skuList) {
        setOrderDetails(amazonOrderId, skuList);
    }

    default void start() {
        load();
    }

    default void selectService(CourierService courierService) {
        selectCourierService(courierService);
    }

    default void selectSize(TakkyubinSize takkyubinSize) {
        selectTakkyubinSize(takkyubinSize);
    }
}
