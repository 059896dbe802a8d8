/*
 * Declares the display callbacks for address confirmation: a user address shown with a center
 * address, error messages grouped in lists under string keys, or an UnverifiedAddress.
 */
package app.checkout;

import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.data.pricetarbin.FbaCenterAddress;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.UserAddress;

public interface AddressConfirmView  extends BaseView {
    void showAddresses(UserAddress address, FbaCenterAddress centerAddress);
    void showErrors(Map<String, ? extends List<String>> errors);
    void showUnverifiedAddress(UnverifiedAddress unverifiedAddress);
}
