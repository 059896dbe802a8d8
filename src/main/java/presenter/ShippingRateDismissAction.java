/*
 * Zero-argument callback that ShippingRatePresenter attaches to the message listing shipping-rate
 * errors. Running it asks the presenter's view to reload the shipping rate, and does nothing once
 * the view is cleared.
 */
package presenter;

import app.checkout.ConfirmationView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShippingRateDismissAction extends Lambda implements Function0 {
   final ShippingRatePresenter $this_apply;

   ShippingRateDismissAction(ShippingRatePresenter presenter) {
      super(0);
      this.$this_apply = presenter;
   }

   public final void execute() {
      ConfirmationView currentView = this.$this_apply.getView();
      if (currentView != null) {
         currentView.reloadShippingRate();
      }

   }

   @Override
   public Object invoke() {
      this.execute();
      return Unit.INSTANCE;
   }
}
