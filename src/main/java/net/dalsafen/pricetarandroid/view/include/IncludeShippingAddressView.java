/*
 * Shows an order's shipping address in a panel that can be dismissed. setContentView makes the
 * panel visible, wires the close button and fills each field from the order, unwrapping every
 * value with getValue. Tapping close goes through onHideClicked to hideLayout, which makes the
 * same panel invisible. Both paths find the panel through the getCachedView id cache, so they act
 * on one view.
 */
package net.dalsafen.pricetarandroid.view.include;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.Order;

import res.Ids;

public final class IncludeShippingAddressView extends LinearLayout {
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   public IncludeShippingAddressView(Context context, AttributeSet attr) {
      super(context, attr);
      LayoutInflater inflater = LayoutInflater.from(context);
      inflater.inflate(2131558537, this, true);
   }

   /**
    * Uses INVISIBLE rather than GONE, so the panel keeps its space in the layout while it is
    * hidden.
    */
   private final void hideLayout() {
      ((IncludeShippingAddressView)this.getCachedView(Ids.shippingAddressView)).setVisibility(View.INVISIBLE);
   }

   /**
    * Static target for the close-button lambda; the host is passed in explicitly, so a click hides
    * the view that registered the listener.
    */
   private static final void onHideClicked(IncludeShippingAddressView host, View clicked) {
      host.hideLayout();
   }

   public View getCachedView(int resourceId) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(resourceId);
      if (view == null) {
         view = this.findViewById(resourceId);
         if (view != null) {
            cache.put(resourceId, view);
         }
      }

      return view;
   }

   public final void setContentView(Order order) {
      ((IncludeShippingAddressView)this.getCachedView(Ids.shippingAddressView)).setVisibility(View.VISIBLE);
      // Each call replaces the button's previous listener, so repeated calls never stack click
      // handlers.
      IncludeShippingAddressView host = this;
      ((TextView)this.getCachedView(Ids.closeButton)).setOnClickListener(clicked -> onHideClicked(host, clicked));
      ((TextView)this.getCachedView(Ids.amazonOrderId)).setText(order.getAmazonOrderId().getValue());
      ((TextView)this.getCachedView(Ids.postalCode)).setText(order.getPostalCode().getValue());
      ((TextView)this.getCachedView(Ids.stateOrProvince)).setText(order.getStateOrRegion().getValue());
      ((TextView)this.getCachedView(Ids.city)).setText(order.getCity().getValue());
      ((TextView)this.getCachedView(Ids.addressLine1)).setText(order.getAddressLine1().getValue());
      ((TextView)this.getCachedView(Ids.addressLine2)).setText(order.getAddressLine2().getValue());
      ((TextView)this.getCachedView(Ids.addressLine3)).setText(order.getAddressLine3().getValue());
      ((TextView)this.getCachedView(Ids.shippingName)).setText(order.getName().getValue());
   }
}
