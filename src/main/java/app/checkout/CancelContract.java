package app.checkout;

import net.dalsafen.pricetarandroid.model.data.pricetarbin.PricetarbinApplicationDetail;

/** A pickup application's detail screen, from which the application can be cancelled. */
public interface CancelContract extends ClosableView {
    void showDetail(PricetarbinApplicationDetail detail);

    /** The application was cancelled (and repaid): the screen finishes. */
    void finishCancelled();

    default void onCancelled() {
        finishCancelled();
    }
}
