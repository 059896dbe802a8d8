package app.checkout;

import java.util.List;

import net.dalsafen.pricetarandroid.model.realm.User;

import presenter.BasePresenter2;

/** Registers a shipment's tracking numbers, one per box. */
public interface TrackingPresenter extends BasePresenter2<TrackingView> {
    void submitTrackingNumbers(List<String> trackingNumbers);

    /** The screen's name for submitTrackingNumbers. */
    default void sendTrackingNumbers(List<String> trackingNumbers) {
        submitTrackingNumbers(trackingNumbers);
    }

    /** The request values every implementation shares: the signature and the user id. */
    final class TrackingPresenterDefaults {
        private TrackingPresenterDefaults() {
        }

        public static String buildAuthHeader(TrackingPresenter presenter) {
            return BasePresenter2.BasePresenterHelper.buildAuthHeader(presenter);
        }

        /** The user id. */
        public static String getRegion(TrackingPresenter presenter) {
            return BasePresenter2.BasePresenterHelper.getUserId(presenter);
        }

        public static void logDebug(TrackingPresenter presenter, String message) {
            BasePresenter2.BasePresenterHelper.logDebug(presenter, message);
        }

        public static User getCurrentUser(TrackingPresenter presenter) {
            return BasePresenter2.BasePresenterHelper.getCurrentUser(presenter);
        }
    }
}
