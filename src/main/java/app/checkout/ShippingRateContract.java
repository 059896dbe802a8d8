package app.checkout;

import net.dalsafen.pricetarandroid.model.realm.User;

import presenter.BasePresenter2;

/** The pickup fee and request presenter, as a BasePresenter2 of the ConfirmationView. */
public interface ShippingRateContract extends BasePresenter2<ConfirmationView>, ConfirmationPresenter {

    /** The request values every implementation shares: the signature and the user id. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** The request signature. */
        public static String getApiKey(ShippingRateContract presenter) {
            return BasePresenter2.BasePresenterHelper.buildAuthHeader(presenter);
        }

        /** The user id. */
        public static String getApiSecret(ShippingRateContract presenter) {
            return BasePresenter2.BasePresenterHelper.getUserId(presenter);
        }

        public static void debugLog(ShippingRateContract presenter, String message) {
            BasePresenter2.BasePresenterHelper.logDebug(presenter, message);
        }

        public static User findUser(ShippingRateContract presenter) {
            return BasePresenter2.BasePresenterHelper.getCurrentUser(presenter);
        }
    }
}
