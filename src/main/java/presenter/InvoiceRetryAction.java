/*
 * Zero-argument callback attached to the invoice failure message. Running it asks the presenter's
 * view, if still attached, to reload the invoice, the same steps as InvoiceDismissAction.
 */
package presenter;

import app.checkout.ConfirmationView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InvoiceRetryAction extends Lambda implements Function0 {
	final ShippingRatePresenter $this_apply;

	InvoiceRetryAction(ShippingRatePresenter presenter) {
		super(0);
		this.$this_apply = presenter;
	}

	public final void execute() {
		ConfirmationView currentView = this.$this_apply.getView();
		if (currentView != null) {
			currentView.reloadInvoice();
		}

	}

	@Override
	public Object invoke() {
		this.execute();
		return Unit.INSTANCE;
	}
}
