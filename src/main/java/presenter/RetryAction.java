/*
 * Zero-argument callback attached to the pickup-date failure message. When run, it has the
 * presenter's current view reload the dates, the same steps as DismissAction.
 */
package presenter;

import app.checkout.DateSelectionView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RetryAction extends Lambda implements Function0 {
   final PickupDatePresenter $this_apply;

   RetryAction(PickupDatePresenter presenter) {
      super(0);
      this.$this_apply = presenter;
   }

   public final void execute() {
      DateSelectionView currentView = this.$this_apply.getView();
      if (currentView != null) {
         currentView.reloadDates();
      }

   }

   @Override
   public Object invoke() {
      this.execute();
      return Unit.INSTANCE;
   }
}
