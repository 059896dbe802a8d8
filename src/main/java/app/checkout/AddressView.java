package app.checkout;

import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.data.pricetarbin.UserAddress;

/**
 * The address entry form that AddressPresenter validates: it shows an address to edit, per-field
 * errors, and receives the verified address.
 */
public interface AddressView extends BaseView {
    /** Puts an address into the form fields. */
    void fillAddress(UnverifiedAddress address);

    /** Each key is a form field, mapped to its error messages. */
    void showErrors(Map<String, ? extends List<String>> errors);

    void onAddressVerified(UserAddress verifiedAddress);

    default void showUnverifiedAddress(UnverifiedAddress address) {
        fillAddress(address);
    }

    default void showUserAddress(UserAddress address) {
        onAddressVerified(address);
    }
}
