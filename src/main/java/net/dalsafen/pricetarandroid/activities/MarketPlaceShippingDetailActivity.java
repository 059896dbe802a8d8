/*
 * Shows the shipping details of one marketplace order and lets the user act on it. createIntent
 * puts the order ID into the launch intent; onCreate reads it back, attaches it to the presenter
 * and asks it to load the invoice, and the presenter then calls showShippingDetails, openUrl,
 * close or finishWithResult on this view. The two buttons forward straight to the presenter. The
 * up button just finishes, while finishWithResult finishes with result code 2004 and no data.
 */
package net.dalsafen.pricetarandroid.activities;

import app.contract.OrderDetailView;
import app.contract.OrderDetailContract;

import app.order.OrderDetailPresenter;
import app.resources2.ResourceIds;
import app.service.ShippingService;
import app.util2.ActivityRetrofitKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.CourierService;
import net.dalsafen.pricetarandroid.model.enums.TakkyubinSize;
import net.dalsafen.pricetarandroid.model.realm.UserWrapper;

public final class MarketPlaceShippingDetailActivity extends BaseActivity implements OrderDetailView {
   private final OrderDetailContract presenter;
   public Map<Integer, View> viewCache;
   /**
    * Shared static helper that builds the launch intent and reads the order ID back out of it.
    */
   public static final MarketPlaceShippingDetailActivity.MarketPlaceShippingIntents companion = new MarketPlaceShippingDetailActivity.MarketPlaceShippingIntents();

   public MarketPlaceShippingDetailActivity() {
      // The presenter gets this view, a ShippingService from ActivityRetrofitKt and the shared
      // UserWrapper, all fixed when the activity is constructed.
      this.presenter = new OrderDetailPresenter(this, (ShippingService)ActivityRetrofitKt.getService(this, ShippingService.class, null, 2, null), UserWrapper.INSTANCE);
      this.viewCache = new LinkedHashMap<>();
   }

   /**
    * The confirm button calls cancelOrder and the cancel button calls cancel; neither handler
    * touches the views directly.
    */
   private static final void onConfirmButtonClick(MarketPlaceShippingDetailActivity activity, View view) {
      activity.presenter.cancelOrder();
   }

   private static final void onCancelButtonClick(MarketPlaceShippingDetailActivity activity, View view) {
      activity.presenter.cancel();
   }

   // Finds a view by id and caches it for later lookups.
   @Override
   public View getCachedView(int resId) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(resId);
      if (view == null) {
         view = this.findViewById(resId);
         if (view != null) {
            cache.put(resId, view);
         }
      }

      return view;
   }

   @Override
   public void close() {
      this.finish();
   }

   @Override
   public void openUrl(String url) {
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
      this.startActivity(intent);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131558443);
      // getSupportActionBar returns null when the theme has no action bar, so the up arrow is
      // enabled only when one exists.
      if (this.getSupportActionBar() != null) {
         ActionBar actionBar = this.getSupportActionBar();
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      // Throws IllegalStateException when the extra is missing, so a launch without createIntent
      // fails here before the presenter is touched.
      String orderId = companion.readOrderId(this.getIntent());
      // Order matters: loadInvoice takes no arguments, so the order ID is attached first.
      this.presenter.attachOrderId(orderId);
      this.presenter.loadInvoice();
      final MarketPlaceShippingDetailActivity activity = this;
      ((Button)this.getCachedView(ResourceIds.confirmButton)).setOnClickListener(view -> onConfirmButtonClick(activity, view));
      ((Button)this.getCachedView(ResourceIds.cancelButton)).setOnClickListener(view -> onCancelButtonClick(activity, view));
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      boolean handled = true;
      // Up closes the screen with no result set, unlike finishWithResult.
      if (item.getItemId() == android.R.id.home) {
         this.finish();
      } else {
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   /**
    * The rate text is shown as passed in, while the courier and size texts use their
    * getToDisplayName values. The size row's visibility is set again on each call, so a later call
    * that has a size brings a hidden row back.
    */
   @Override
   public void showShippingDetails(String shippingRate, CourierService courierService, TakkyubinSize size) {
      ((TextView)this.getCachedView(ResourceIds.shippingRateText)).setText(shippingRate);
      ((TextView)this.getCachedView(ResourceIds.courierNameText)).setText(courierService.getToDisplayName());
      // With no size, the row is removed from the layout instead of showing empty.
      if (size != null) {
         ((LinearLayout)this.getCachedView(ResourceIds.sizeLayout)).setVisibility(View.VISIBLE);
         ((TextView)this.getCachedView(ResourceIds.sizeText)).setText(size.getToDisplayName());
      } else {
         ((LinearLayout)this.getCachedView(ResourceIds.sizeLayout)).setVisibility(View.GONE);
      }

   }

   @Override
   public void finishWithResult() {
      this.setResult(2004);
      this.finish();
   }

   public static final class MarketPlaceShippingIntents {
      private MarketPlaceShippingIntents() {
      }

      private final String readOrderId(Intent intent) {
         // The same key that createIntent writes, so the two must stay in step.
         String orderId = intent.getStringExtra("IntentExtraKeyAmazonOrder");
         if (orderId == null) {
            throw new IllegalStateException();
         } else {
            return orderId;
         }
      }

      public final Intent createIntent(Context context, String amazonOrderId) {
         Intent intent = new Intent(context, MarketPlaceShippingDetailActivity.class);
         intent.putExtra("IntentExtraKeyAmazonOrder", amazonOrderId);
         return intent;
      }
   }
}
