/*
 * Turns a list of (warehouse location, plan items) pairs into a query with two JSON-valued
 * entries. createByShipmentDestinationPair walks the pairs once. It collects the locations into
 * one list and each pair's items, mapped through asRequestMap, into a second list at the same
 * index. It then serializes both lists with Gson and adds them under "fc_address" and
 * "pre_checked_shipments", so position i in one array belongs with position i in the other.
 */
package net.dalsafen.pricetarandroid.model.data.shipment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.ShipmentWarehouseLocationOnly;
import net.dalsafen.pricetarandroid.model.data.CommonQuery;
import net.dalsafen.pricetarandroid.model.data.ShipmentPlanItem;

public final class CreateFbaShipmentPlanQuery extends CommonQuery {
    /**
     * Holds the factory method; the single Companion instance is created once when the class
     * loads.
     */
    public static final Companion Companion = new Companion(null);

    public CreateFbaShipmentPlanQuery() {
        super("");
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final CreateFbaShipmentPlanQuery createByShipmentDestinationPair(
                List<? extends Pair<ShipmentWarehouseLocationOnly, ? extends List<ShipmentPlanItem>>> pairs
        ) {
            Intrinsics.checkNotNullParameter(pairs, "pairs");
            CreateFbaShipmentPlanQuery createFbaShipmentPlanQuery = new CreateFbaShipmentPlanQuery();
            List fcAddresses = new ArrayList();
            List shipments = new ArrayList();
            // Example: two pairs holding 3 and 1 items give fc_address a two-element array, and
            // pre_checked_shipments an array of two arrays with 3 and 1 maps; an empty input gives
            // "[]" for both.
            for (Pair<ShipmentWarehouseLocationOnly, ? extends List<ShipmentPlanItem>> pair : pairs) {
                ShipmentWarehouseLocationOnly location = (ShipmentWarehouseLocationOnly) pair.getFirst();
                List<ShipmentPlanItem> items = (List) pair.getSecond();
                fcAddresses.add(location);
                List<ShipmentPlanItem> itemsToMap = items;
                // Presized to the item count, since a List always reports its size to
                // collectionSizeOrDefault.
                Collection requestMaps = new ArrayList(CollectionsKt.collectionSizeOrDefault(itemsToMap, 10));
                for (Object item : itemsToMap) {
                    requestMaps.add(CreateFbaShipmentPlanQueryKt.asRequestMap((ShipmentPlanItem) item));
                }
                shipments.add((List) requestMaps);
            }
            // Each list becomes a single JSON string, so the query carries both arrays as text
            // values.
            String json = new Gson().toJson(fcAddresses);
            Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(fcAddresses)");
            createFbaShipmentPlanQuery.add(new RootQuery("fc_address", json));
            String json2 = new Gson().toJson(shipments);
            Intrinsics.checkNotNullExpressionValue(json2, "Gson().toJson(shipments)");
            createFbaShipmentPlanQuery.add(new RootQuery("pre_checked_shipments", json2));
            return createFbaShipmentPlanQuery;
        }

        private Companion() {
        }
    }

}
