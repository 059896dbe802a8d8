/*
 * Fills a sender-address block from a Shipment. The constructor inflates a fixed layout into this
 * LinearLayout, getCachedView remembers child lookups by id, and setContentView copies the
 * shipment's from-side fields into the text views. setContentView depends on the inflated
 * children, so it only works after construction.
 */
package net.dalsafen.pricetarandroid.view.include;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.Shipment;

import res.Ids;

public final class IncludeShipmentFromAddressView extends LinearLayout {
   /**
    * Lookups by view id, filled lazily by getCachedView; a null lookup is never stored, so a
    * missing id is searched again on every call.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   public IncludeShipmentFromAddressView(Context context, AttributeSet attr) {
      super(context, attr);
      LayoutInflater inflater = LayoutInflater.from(context);
      inflater.inflate(2131558536, this, true);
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

   public final void setContentView(Shipment shipment) {
      String country;
      // A null code fails the second test and an empty code fails the first, so both give an empty
      // country label. getEnumFromCountryCode is reached only for a non-empty code.
      if (!Intrinsics.areEqual(shipment.getFromCountryCode(), "") && shipment.getFromCountryCode() != null) {
         country = shipment.getEnumFromCountryCode().toStringKey();
      } else {
         country = "";
      }

      ((TextView)this.getCachedView(Ids.country)).setText(country);
      ((TextView)this.getCachedView(Ids.postalCode)).setText(shipment.getFromPostalCode());
      ((TextView)this.getCachedView(Ids.stateOrProvince)).setText(shipment.getFromStateOrProvinceCode());
      ((TextView)this.getCachedView(Ids.city)).setText(shipment.getFromCity());
      ((TextView)this.getCachedView(Ids.addressLine)).setText(shipment.getFromAddressLine());
      ((TextView)this.getCachedView(Ids.addressName)).setText(shipment.getFromName());
   }
}
