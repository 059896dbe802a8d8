package app.checkout;

/**
 * Drives a RestrictionView: start shows the restriction, the close button ends the screen.
 */
public interface RestrictionPresenter {
    void start();

    void onCloseClicked();
}
