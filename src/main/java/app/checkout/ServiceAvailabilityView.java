package app.checkout;

import java.net.URL;

/**
 * The pickup-service step that checks whether the user may use the service and confirms the box
 * count. The presenter's names (showNumberOfBoxes, openAgreement, proceed, closeScreen) pass on to
 * the screen's callbacks.
 */
public interface ServiceAvailabilityView extends BaseView {
    void showCount(int count);

    void onTermsUrlReceived(URL termsUrl);

    void onCountChanged(int count);

    /** The user cannot use the service (or it could not be checked): the step ends. */
    void showInsufficientPrivilege();

    default void showNumberOfBoxes(int numberOfBoxes) {
        showCount(numberOfBoxes);
    }

    default void openAgreement(URL agreementUrl) {
        onTermsUrlReceived(agreementUrl);
    }

    default void proceed(int numberOfBoxes) {
        onCountChanged(numberOfBoxes);
    }

    default void closeScreen() {
        showInsufficientPrivilege();
    }
}
