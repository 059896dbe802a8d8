package contract;

import net.dalsafen.pricetarandroid.model.realm.User;

import presenter.BasePresenter2;

/** Loads one ASIN's sales performance for an AsinPerformanceView. */
public interface AsinPerformancePresenter extends BasePresenter2<AsinPerformanceView> {
    void fetchAsinPerformance(String asinCode);

    /** The request values every implementation shares: the signature and the user id. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** The request signature. */
        public static String getLocaleTag(AsinPerformancePresenter presenter) {
            return BasePresenter2.BasePresenterHelper.buildAuthHeader(presenter);
        }

        /** The user id. */
        public static String getRegion(AsinPerformancePresenter presenter) {
            return BasePresenter2.BasePresenterHelper.getUserId(presenter);
        }

        public static void debugLog(AsinPerformancePresenter presenter, String message) {
            BasePresenter2.BasePresenterHelper.logDebug(presenter, message);
        }

        public static User findUser(AsinPerformancePresenter presenter) {
            return BasePresenter2.BasePresenterHelper.getCurrentUser(presenter);
        }
    }
}
