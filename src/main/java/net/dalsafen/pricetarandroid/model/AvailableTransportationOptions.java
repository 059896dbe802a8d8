/*
 * Holds carrier choices and per-shipment costs read through Gson, and turns them into display
 * labels. The carriers field reads the JSON key "carrier" and cost reads "cost". asVisibleOptions
 * walks the carriers map and looks up that carrier's cost map by the same key. When the cost map
 * has an entry for the given shipment id, that cost is appended to the carrier's name. Either map
 * may be null, and the no-argument constructor leaves both null; asVisibleOptions then returns an
 * empty list.
 */
package net.dalsafen.pricetarandroid.model;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public final class AvailableTransportationOptions {
   @SerializedName("carrier")
   private final Map<String, String> carriers;
   /**
    * Maps a carrier key to a map from shipment id to cost text.
    */
   private final Map<String, Map<String, String>> cost;

   public AvailableTransportationOptions() {
      // Mask 3 sets both bits, so both fields end up null.
      this((Map)null, (Map)null, 3, (DefaultConstructorMarker)null);
   }

   @SuppressWarnings("unchecked")
   public AvailableTransportationOptions(Map<String, String> carriers, Map<String, ? extends Map<String, String>> cost) {
      this.carriers = carriers;
      // The unchecked cast through the raw Map narrows the wildcard type to the field's type; the
      // caller's map is stored as is, without a copy.
      this.cost = (Map<String, Map<String, String>>)(Map)cost;
   }

   // Fills in null for every argument whose bit is set in the mask.
   public AvailableTransportationOptions(Map carriers, Map cost, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : carriers, (mask & 2) != 0 ? null : cost);
   }

   public final List<Pair<String, String>> asVisibleOptions(String shipmentId) {
      Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
      Map<String, String> carriers = this.carriers;
      if (carriers != null && this.cost != null && !carriers.isEmpty()) {
         // LinkedHashMap keeps the carriers' iteration order, so the returned pairs follow it;
         // mapCapacity sizes it for carriers.size() entries.
         Map<String, String> labels = new LinkedHashMap<>(MapsKt.mapCapacity(carriers.size()));

         // Each carrier name gets the shipment's cost appended when one is known.
         for (Map.Entry<String, String> entry : carriers.entrySet()) {
            String label;
            // Example: carriers {"y":"Yamato"}, cost {"y":{"S1":"800"}} and shipmentId "S1" give
            // the label "Yamato 800"; shipmentId "S2", or a carrier absent from cost, gives just
            // "Yamato".
            if (this.cost.containsKey(entry.getKey())) {
               Map<String, String> carrierCosts = this.cost.get(entry.getKey());
               // A carrier key present in cost but mapped to null makes checkNotNull throw here.
               Intrinsics.checkNotNull(carrierCosts);
               if (carrierCosts.containsKey(shipmentId)) {
                  String name = entry.getValue();
                  carrierCosts = this.cost.get(entry.getKey());
                  Intrinsics.checkNotNull(carrierCosts);
                  label = name + " " + carrierCosts.get(shipmentId);
               } else {
                  label = entry.getValue();
               }
            } else {
               label = entry.getValue();
            }

            labels.put(entry.getKey(), label);
         }

         // Each pair is (carrier key, label).
         return MapsKt.toList(labels);
      } else {
         return CollectionsKt.emptyList();
      }
   }

   public final Map<String, String> getCarriers() {
      return this.carriers;
   }

   public final Map<String, Map<String, String>> getCost() {
      return this.cost;
   }
}
