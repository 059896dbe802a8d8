/*
 * Final confirmation screen of the checkout flow. On each resume it checks that the coordinator
 * holds an order, a courier service, a size where the service needs one, and a shipping address,
 * and sends the user to the screen that supplies the first missing item. With everything present
 * it shows the summary and has a ShipmentPresenter load the charge, which arrives through
 * showShippingRate. Submit confirms the shipment, and the goBack, proceed and finishFlow view
 * callbacks are passed to the RegisterFlowCoordinator.
 */
package app.checkout2;

import app.order.ShipmentPresenter;

import app.service.ShippingService;

import kotlin.Pair;

import app.util2.FragmentRetrofitKt;

import app.util2.IntFormatKt;

import app.resources2.ResourceIds;

import contract.ShipmentConfirmView;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.CourierService;
import net.dalsafen.pricetarandroid.model.data.order.AmazonOrderItem;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.UserAddress;
import net.dalsafen.pricetarandroid.model.data.yamato.DeliveryServiceShippingChargeSummary;
import net.dalsafen.pricetarandroid.model.enums.TakkyubinSize;

import org.jetbrains.annotations.NotNull;

/**
 * Final screen in checkout2 where shipping fees are displayed.
 */
public final class ShippingFragment extends CoordinatedFragment implements ShipmentConfirmView {
   private final Map<Integer, View> viewCache7 = new LinkedHashMap<>();
   private final ShipmentPresenter presenter;
   /**
    * Set by attachCoordinator; it must be set before onResume or any view callback, since all of
    * them dereference it.
    */
   private RegisterFlowCoordinator coordinator;

   public ShippingFragment() {
      // Created per fragment instance and released in onDestroy, so it survives view recreation.
      this.presenter = new ShipmentPresenter(this, (ShippingService)FragmentRetrofitKt.getService(this, ShippingService.class));
   }
   @Nullable
   @Override
   public View onCreateView(
        @NotNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
   ) {
      return inflater.inflate(R.layout.fragment_shipping, container, false);
   }

   public View getCachedView(int viewId) {
      View view = viewCache7.get(viewId);
      if (view == null) {
         view = getView();
         if (view != null) {
            view = view.findViewById(viewId);
            if (view != null) {
               viewCache7.put(viewId, view);
            }
         }
      }
      return view;
   }

   @Override
   public void clearViews() {
      viewCache7.clear();
   }

   @Override
   public void attachCoordinator(@NonNull Object coordinator) {
      // Throws ClassCastException unless the object is a RegisterFlowCoordinator.
      this.coordinator = (RegisterFlowCoordinator)coordinator;
   }

   @Override
   public void goBack() {
      coordinator.returnToStart();
   }

   @Override
   public void onDestroy(){
      super.onDestroy();
      presenter.onDestroy();
   }
   @Override
   public void submit() {
      presenter.confirmShipment();
   }

   @Override
   public void finishFlow() {
      coordinator.finishFlow();
   }

   @Override
   public void proceed() {
      coordinator.proceed();
   }

   /**
    * The charge row, hidden on each resume, becomes visible again only when a rate arrives here.
    */
   @Override
   public void showShippingRate(@NotNull DeliveryServiceShippingChargeSummary shippingRate) {
      ((TextView)getCachedView(ResourceIds.shippingCharge)).setVisibility(View.VISIBLE);
      ((TextView)getCachedView(ResourceIds.shippingCharge)).setText(IntFormatKt.formatThousands(shippingRate.getChargeTotal()));
   }
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      clearViews();
   }
   @Override
   public void onResume() {
      super.onResume();
      Pair<String, List<AmazonOrderItem>> order = coordinator.getOrder();
      // Checks run in the order order id, service, size, address, and the first failure picks the
      // screen; a sized service with no size goes to service selection even if the address is also
      // missing.
      String orderId = order != null ? order.getFirst() : null;
      if (orderId != null) {
         CourierService courierService = coordinator.getService();
         if (courierService == null) {
            coordinator.pushScreen(RegisterServiceSelectionFragment.class);
         } else {
            TakkyubinSize size = coordinator.getSize();
            // Size is required only for services with a sized rate; a flat-rate service passes
            // with size null.
            if (courierService.getHasSizedRate() && size == null) {
               coordinator.pushScreen(RegisterServiceSelectionFragment.class);
            } else {
               UserAddress userAddress = coordinator.getUserAddress();
               if (userAddress == null) {
                  coordinator.pushScreen(AddressEntryFragment.class);
               } else {
                  ((TextView)getCachedView(ResourceIds.shippingAddress)).setText(userAddress.asPrintable());
                  ((TextView)getCachedView(ResourceIds.courierService)).setText(courierService.getToDisplayName());
                  // size is non-null here whenever the service has a sized rate, because of the
                  // check above; a flat-rate service hides the size panel with INVISIBLE, which
                  // keeps its layout space.
                  if (courierService.getHasSizedRate()) {
                     ((LinearLayout)getCachedView(ResourceIds.sizePanel)).setVisibility(View.VISIBLE);
                     ((TextView)getCachedView(ResourceIds.sizeName)).setText(size.getToDisplayName());
                  } else {
                     ((LinearLayout)getCachedView(ResourceIds.sizePanel)).setVisibility(View.INVISIBLE);
                  }
                  ((TextView)getCachedView(ResourceIds.shippingCharge)).setVisibility(View.INVISIBLE);
                  // Because this runs on every resume, the rate and details are rebuilt from the
                  // coordinator each time the user returns to this screen.
                  this.presenter.loadShippingRate(orderId, courierService, size);
                  this.presenter.setShipmentDetails(orderId, courierService, size, userAddress);
               }
            }
         }
      } else {
         // Without an order id the hosting activity is closed; if the fragment is detached,
         // getActivity() is null and nothing happens.
         Activity activity = getActivity();
         if (activity != null) {
            activity.finish();
         }
      }
   }
}
