package app.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.dalsafen.pricetarandroid.model.data.product.Restriction;

/**
 * The listing-restriction sheet: shows why a product is restricted and closes on request.
 */
public interface RestrictionView extends BaseView {
    void showRestriction(Restriction restriction);

    /** Closes the sheet (a DialogFragment's own dismiss). */
    void dismiss();

    void requestAction(String message, boolean isCancellable, Function0<Unit> callback);

    void requestWithId(int messageRes, boolean isCancellable, Function0<Unit> callback);

    void showMessage(boolean blocked, String message);
}
