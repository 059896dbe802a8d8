/*
 * Zero-argument callback that PickupDatePresenter attaches to its message listing date-query
 * errors. When run, it asks the presenter's current view to reload the dates, or does nothing once
 * onDestroy has cleared the view.
 */
package presenter;

import app.checkout.DateSelectionView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DismissAction extends Lambda implements Function0 {
   final PickupDatePresenter $this_apply;

   DismissAction(PickupDatePresenter presenter) {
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
