/*
 * Zero-argument callback attached to the shipping-rate failure message. Running it has the
 * presenter's current view reload the shipping rate, and does nothing once onDestroy has cleared
 * the view.
 */
package presenter;

import app.checkout.ConfirmationView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShippingRateRetryAction extends Lambda implements Function0 {
   final ShippingRatePresenter $this_apply;

   ShippingRateRetryAction(ShippingRatePresenter presenter) {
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
