package app.checkout;

import net.dalsafen.pricetarandroid.model.data.pricetarbin.FbaCenterAddress;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.ShukaDate;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.UserAddress;

/** What the pickup confirmation step asks of its presenter: the fee, then the (paid) request. */
public interface ConfirmationPresenter {
    void requestShippingRate(String shipmentId, int boxCount, String prefCode, UserAddress pickupAddress, ShukaDate shukaDate, FbaCenterAddress addressDestination);

    void submitInvoice();
}
