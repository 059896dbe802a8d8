/*
 * Handles the reply to the invoice request sent by ShippingRatePresenter's confirm action, and
 * turns each outcome into a message on the presenter's view. Each handler reads the view when it
 * runs and does nothing once onDestroy has cleared it. The failure messages carry callbacks that
 * reload the invoice. The success message carries one that reopens the shipping confirmation with
 * the stored rate.
 */
package presenter;

import app.checkout.BaseView;
import app.checkout.ConfirmationView;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.ShippingRate;

public final class InvoiceCallback extends ResponseCallback<NewPostResponse> {

    final ShippingRatePresenter $this_apply;
    /**
     * Rate the invoice was sent for. It is handed on to the success callback so that the reopened
     * confirmation shows the same figures.
     */
    final ShippingRate $rate;

    InvoiceCallback(ShippingRatePresenter presenter, ShippingRate rate) {
        super();
        this.$this_apply = presenter;
        this.$rate = rate;
    }

    @Override
    public void onAuthError() {
        BaseView authView = this.$this_apply.getView();
        if (authView != null) {
            authView.showAuthError();
        }

    }

    @Override
    public void onFailedResponse(NewPostResponse response) {
        ConfirmationView errorView = this.$this_apply.getView();
        if (errorView != null) {
            // The trailing 2 makes the helper use its default for the second argument, so the
            // false passed here has no effect.
            BaseView.LoadingViewHelper.showMessage$default(errorView, 2131820958, false, new InvoiceRetryAction(this.$this_apply), 2, null);
        }

    }

    @Override
    public void onErrors(NewPostResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ConfirmationView errorView = this.$this_apply.getView();
        if (errorView != null) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String format = "サンプル配送の登録に失敗しました。最初からやり直してください<br>%s";
            Object[] formatArgs = new Object[]{response.getErrorMessage("<br>")};
            String message = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
            BaseView.LoadingViewHelper.showMessage$default(errorView, message, false, new InvoiceDismissAction(this.$this_apply), 2, null);
        }

    }

    @Override
    public void onSuccess(NewPostResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ConfirmationView successView = this.$this_apply.getView();
        if (successView != null) {
            BaseView.LoadingViewHelper.showMessage$default(successView, R.string.msg_chiwariquest_issued, false, new InvoiceShippingRetryAction(this.$this_apply, this.$rate), 2, null);
        }

    }
}
