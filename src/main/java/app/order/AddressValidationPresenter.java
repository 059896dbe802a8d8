/*
 * Supplies the request and result mapping for an address-validation screen driven by its
 * superclass. It builds a Sender-type validation query from an unverified address and sends it
 * through the shipping service with the user's key and secret. It then reads the validated source
 * address out of the response.
 */
package app.order;

import presenter.AddressPresenter;

import ui.AddressView;
import app.checkout.UnverifiedAddress;

import app.service.ShippingService;

import net.dalsafen.pricetarandroid.model.data.pricetarbin.GetValidatedAddressQuery;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.GetValidatedAddressQuery.Companion.QueryType;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.UserAddress;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.ValidatedShukaAddressResults;
import net.dalsafen.pricetarandroid.model.realm.UserProvider;

public final class AddressValidationPresenter extends AddressPresenter {

    private final ShippingService service;

    public AddressValidationPresenter(final AddressView view, final ShippingService service, final UserProvider userProvider) {
        super(view, userProvider);
        this.service = service;
    }

    @Override
    public retrofit2.Call<ValidatedShukaAddressResults> requestValidation(final UnverifiedAddress address) {
        // Mask 24 (8 + 16) marks the fourth and fifth parameters of validateAddress to take their
        // declared defaults, so the two nulls before it are not used.
        return ShippingService.DefaultImpls.validateAddress$default(service, getUserKey(), getUserSecret(),
                GetValidatedAddressQuery.Companion.createFromAddress(QueryType.Sender, address).build(),
                null, null, 24, null);
    }

    @Override
    public UserAddress toUserAddress(final ValidatedShukaAddressResults response) {
        // Takes the source address from the response data, which matches the Sender query type
        // built above.
        return response.getData().getSrcAddress();
    }
}
