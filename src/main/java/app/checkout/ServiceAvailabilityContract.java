/*
 * Presenter contract for the pickup-service step: it drives a ServiceAvailabilityView through
 * BasePresenter2, and AvailabilityPresenter's submit leads to updateNumberOfBoxes.
 * AvailabilityDefaults holds static helpers that pass each call on to
 * BasePresenter2.BasePresenterHelper, for the header, user id, debug log and current user.
 */
package app.checkout;

import net.dalsafen.pricetarandroid.model.realm.User;

import presenter.BasePresenter2;

/** Checks the user's pickup-service eligibility and hands on the box count. */
public interface ServiceAvailabilityContract extends BasePresenter2<ServiceAvailabilityView>, AvailabilityPresenter {
    void updateNumberOfBoxes();

    /**
     * The default does nothing but call updateNumberOfBoxes, so an implementation puts the submit
     * work there rather than overriding submit.
     */
    @Override
    default void submit() {
        updateNumberOfBoxes();
    }

    /** The request values every implementation shares: the signature and the user id. */
    final class AvailabilityDefaults {
        private AvailabilityDefaults() {
        }

        public static String getSignature(ServiceAvailabilityContract presenter) {
            return BasePresenter2.BasePresenterHelper.buildAuthHeader(presenter);
        }

        public static String getUserId(ServiceAvailabilityContract presenter) {
            return BasePresenter2.BasePresenterHelper.getUserId(presenter);
        }

        public static void debugLog(ServiceAvailabilityContract presenter, String message) {
            BasePresenter2.BasePresenterHelper.logDebug(presenter, message);
        }

        public static User findUser(ServiceAvailabilityContract presenter) {
            return BasePresenter2.BasePresenterHelper.getCurrentUser(presenter);
        }
    }
}
