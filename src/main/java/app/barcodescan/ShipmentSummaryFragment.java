/*
 * Shows the box count for a shipment and forwards its events. A ShipmentAvailabilityPresenter,
 * built once the view exists, reports back through the AvailabilityView methods. Count changes go
 * to the coordinator's onCountSelected, and a missing privilege becomes an InsufficientPrivilege
 * error. A terms URL is opened through the inherited openUrl, and submitForm asks the presenter to
 * submit.
 */
package app.barcodescan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.checkout.AvailabilityPresenter;
import app.checkout.AvailabilityView;
import app.resources2.ResourceIds;
import presenter.ShipmentAvailabilityPresenter;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.Shipment;

public final class ShipmentSummaryFragment extends CoordinatedFragment implements AvailabilityView {
   private AvailabilityPresenter presenter;
   private final Shipment shipment;
   public Map<Integer, View> viewCache;

   public ShipmentSummaryFragment(Shipment shipment) {
      super();
      this.viewCache = new LinkedHashMap<>();
      this.shipment = shipment;
   }

   @Override
   public void showInsufficientPrivilege() {
      this.getCoordinator().showError(ErrorListener.ErrorReason.InsufficientPrivilege);
   }

   @Override
   public void onTermsUrlReceived(URL termsUrl) {
      this.openUrl(termsUrl);
   }

   /**
    * The count is shown followed by a string resource's text; 3, for example, becomes "3" plus
    * that text.
    */
   @Override
   public void showCount(int count) {
      ((TextView)this.getViewById(ResourceIds.count_text)).setText(count + this.getString(2131821042));
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(2131558502, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Created here rather than in onCreate, so submitForm needs the view to exist first.
      this.presenter = new ShipmentAvailabilityPresenter(this, this.shipment);
   }

   @Override
   public void onCountChanged(int count) {
      this.getCoordinator().onCountSelected(count);
   }

   @Override
   public void submitForm() {
      this.presenter.submit();
   }

   @Override
   public void clearViews() {
      this.viewCache.clear();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViews();
   }

   /**
    * Misses are not stored, so lookups made before the view exists return null and are retried on
    * later calls.
    */
   public View getViewById(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      if (view == null) {
         View root = this.getView();
         view = root != null ? root.findViewById(id) : null;
         if (view != null) {
            cache.put(id, view);
         }
      }

      return view;
   }

   /**
    * Implemented by the coordinator, whose default onCountSelected stores the count through
    * setStepIndex.
    */
   public interface CountListener {
      void onCountSelected(int count);
   }
}
