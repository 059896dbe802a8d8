package app.checkout;

import net.dalsafen.pricetarandroid.model.realm.User;

import presenter.BasePresenter2;

/** The pickup-date presenter, as a BasePresenter2 of the DateSelectionView. */
public interface PickupDateContract extends BasePresenter2<DateSelectionView>, DateSelectionPresenter {

    /** The request values every implementation shares: the signature and the user id. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** The request signature. */
        public static String getApiSecret(PickupDateContract presenter) {
            return BasePresenter2.BasePresenterHelper.buildAuthHeader(presenter);
        }

        /** The user id. */
        public static String getApiKey(PickupDateContract presenter) {
            return BasePresenter2.BasePresenterHelper.getUserId(presenter);
        }

        public static void debugLog(PickupDateContract presenter, String message) {
            BasePresenter2.BasePresenterHelper.logDebug(presenter, message);
        }

        public static User findUser(PickupDateContract presenter) {
            return BasePresenter2.BasePresenterHelper.getCurrentUser(presenter);
        }
    }
}
