package app.checkout;

import net.dalsafen.pricetarandroid.model.data.pricetarbin.FbaCenterAddress;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.ShippingRate;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.ShukaDate;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.UserAddress;

/**
 * The pickup confirmation step: shows the fee, then returns the request's result. When the fee
 * cannot be had, the user goes back to the date step; when the request fails, the step closes.
 */
public interface ConfirmationView extends BaseView {
    void showShipmentDetails(int boxCount, UserAddress userAddress, ShukaDate selectedShukaDate, FbaCenterAddress destinationAddress, String shippingRate);

    void returnResult(UserAddress userAddress, int boxCount, ShukaDate shukaDate, ShippingRate shippingRate);

    void openShukaDateStep();

    void closeScreen();

    default void showShippingRate(int boxCount, UserAddress userAddress, ShukaDate shukaDate, FbaCenterAddress destinationAddress, String shippingRate) {
        showShipmentDetails(boxCount, userAddress, shukaDate, destinationAddress, shippingRate);
    }

    default void showShippingConfirm(UserAddress userAddress, int boxCount, ShukaDate shukaDate, ShippingRate shippingRate) {
        returnResult(userAddress, boxCount, shukaDate, shippingRate);
    }

    default void reloadShippingRate() {
        openShukaDateStep();
    }

    default void reloadInvoice() {
        closeScreen();
    }
}
