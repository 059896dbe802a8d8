/*
 * Zero-argument callback attached to the invoice-issued message. When run, it reopens the shipping
 * confirmation on the presenter's view. It uses the address, box count and pickup date that
 * requestShippingRate stored, plus the rate captured when the invoice was sent.
 */
package presenter;

import app.checkout.ConfirmationView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import net.dalsafen.pricetarandroid.model.data.pricetarbin.ShippingRate;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.ShukaDate;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.UserAddress;

final class InvoiceShippingRetryAction extends Lambda implements Function0 {
   final ShippingRatePresenter $this_apply;
   final ShippingRate $rate;

   InvoiceShippingRetryAction(ShippingRatePresenter presenter, ShippingRate rate) {
      super(0);
      this.$this_apply = presenter;
      this.$rate = rate;
   }

   public final void execute() {
      ConfirmationView currentView = this.$this_apply.getView();
      if (currentView != null) {
         UserAddress address = ShippingRatePresenter.access$getAddress$p(this.$this_apply);
         ShukaDate date = null;
         // Throws UninitializedPropertyAccessException when requestShippingRate never stored an
         // address, so the view is not reached.
         if (address == null) {
            Intrinsics.throwUninitializedPropertyAccessException("address");
            address = null;
         }
         // The box count is -1 if requestShippingRate has not run, because the presenter's
         // constructor sets that value.
         int boxCount = ShippingRatePresenter.access$getBoxCount$p(this.$this_apply);
         ShukaDate storedDate = ShippingRatePresenter.access$getShukaDate$p(this.$this_apply);
         if (storedDate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shukaDate");
         } else {
            date = storedDate;
         }
         currentView.showShippingConfirm(address, boxCount, date, this.$rate);
      }

   }

   @Override
   public Object invoke() {
      this.execute();
      return Unit.INSTANCE;
   }
}
