/*
 * Fills a recipient-address block from either a Shipment's to-side fields or an AmazonOrder's
 * shipping fields. It inflates the same layout resource as the sender view and then renames the
 * name label. Both overloads write into the same cached child views through getCachedView. Only
 * the AmazonOrder overload shows the phone label and number; the Shipment overload leaves their
 * visibility as it is.
 */
package net.dalsafen.pricetarandroid.view.include;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

import net.dalsafen.pricetarandroid.model.Shipment;
import net.dalsafen.pricetarandroid.model.data.order.AmazonOrder;
import net.dalsafen.pricetarandroid.model.enum_.CountryCode;

import res.Ids;

public final class IncludeShipmentToAddressView extends LinearLayout {
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   public IncludeShipmentToAddressView(Context context, AttributeSet attr) {
      super(context, attr);
      LayoutInflater inflater = LayoutInflater.from(context);
      View root = inflater.inflate(2131558536, this, true);
      // Shares the sender layout, so the name label is relabelled for the recipient.
      ((TextView)root.findViewById(Ids.nameLabel)).setText("受取人名");
   }

   public View getCachedView(int resourceId) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(resourceId);
      // The assignment inside the condition runs only on a cache miss; a view that is found is
      // cached, and a null result is not.
      if (view == null && (view = this.findViewById(resourceId)) != null) {
         cache.put(resourceId, view);
      }

      return view;
   }

   public final void setContentView(Shipment shipment) {
      String country;
      // Same rule as the sender side: a null or empty code gives an empty country, otherwise the
      // enum's string key is shown.
      if (!Intrinsics.areEqual(shipment.getToCountryCode(), "") && shipment.getToCountryCode() != null) {
         country = shipment.getEnumToCountryCode().toStringKey();
      } else {
         country = "";
      }

      ((TextView)this.getCachedView(Ids.country)).setText(country);
      ((TextView)this.getCachedView(Ids.postalCode)).setText(shipment.getToPostalCode());
      ((TextView)this.getCachedView(Ids.stateOrProvince)).setText(shipment.getToStateOrProvinceCode());
      ((TextView)this.getCachedView(Ids.city)).setText(shipment.getToCity());
      ((TextView)this.getCachedView(Ids.addressLine)).setText(shipment.getToAddressLine());
      ((TextView)this.getCachedView(Ids.addressName)).setText(shipment.getToName());
   }

   public final void setContentView(AmazonOrder order) {
      TextView countryView = (TextView)this.getCachedView(Ids.country);
      CountryCode countryCode = order.getCountryCodeEnum();
      String country;
      // Fall back to the raw country text when the code is unknown.
      if (countryCode == null || (country = countryCode.toStringKey()) == null) {
         country = order.getShipCountry();
      }

      countryView.setText(country);
      ((TextView)this.getCachedView(Ids.postalCode)).setText(order.getShipPostalCode());
      ((TextView)this.getCachedView(Ids.stateOrProvince)).setText(order.getShipState());
      ((TextView)this.getCachedView(Ids.city)).setText(order.getShipAddress1());
      // Collects the non-blank extra lines in order, 2 then 3, and drops null or blank ones, so no
      // stray separator appears. Example: "Apt 3" and "  " give "Apt 3"; "Apt 3" and "Bldg B" give
      // "Apt 3 Bldg B"; two blanks give an empty string. A limit of -1 means no truncation, so
      // "..." is never added.
      List<String> addressLines = new ArrayList<>();
      String shipAddress2 = order.getShipAddress2();
      if (shipAddress2 != null && !StringsKt.isBlank(shipAddress2)) {
         addressLines.add(order.getShipAddress2());
      }

      String shipAddress3 = order.getShipAddress3();
      if (shipAddress3 != null && !StringsKt.isBlank(shipAddress3)) {
         addressLines.add(order.getShipAddress3());
      }

      ((TextView)this.getCachedView(Ids.addressLine)).setText(CollectionsKt.joinToString(addressLines, " ", "", "", -1, "...", null));
      ((TextView)this.getCachedView(Ids.addressName)).setText(order.getRecipientName());
      ((TextView)this.getCachedView(Ids.phoneNumberLabel)).setVisibility(View.VISIBLE);
      // The phone views are made visible on every call here, and nothing in this class hides them
      // again.
      TextView phoneView = (TextView)this.getCachedView(Ids.phoneNumber);
      phoneView.setVisibility(View.VISIBLE);
      phoneView.setText(order.getShipPhoneNumber());
   }
}
