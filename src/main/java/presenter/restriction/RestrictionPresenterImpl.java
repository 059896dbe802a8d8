/*
 * Presenter for the restriction screen: it holds the view and the restriction given at
 * construction. start hands that restriction to the view, and a close click dismisses the view; it
 * sends no request and keeps no other state.
 */
package presenter.restriction;

import app.checkout.RestrictionPresenter;
import app.checkout.RestrictionView;

import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.data.product.Restriction;

/**
 * Shows the restriction it was built with; needs no request, the data came with the screen.
 */
public final class RestrictionPresenterImpl implements RestrictionPresenter {
    private final RestrictionView view;
    private final Restriction restriction;

    public RestrictionPresenterImpl(RestrictionView view, Restriction restriction) {
        // A null argument throws here at construction, not later in start.
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(restriction, "restriction");
        this.view = view;
        this.restriction = restriction;
    }

    @Override
    public void start() {
        view.showRestriction(restriction);
    }

    @Override
    public void onCloseClicked() {
        view.dismiss();
    }
}
