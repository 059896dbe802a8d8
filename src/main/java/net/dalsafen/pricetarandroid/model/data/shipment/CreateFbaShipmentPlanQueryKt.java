/*
 * Flattens one ShipmentPlanItem into the string map the plan query sends for each item, under the
 * key names written below.
 */
package net.dalsafen.pricetarandroid.model.data.shipment;

import app.util2.FloatKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.data.ShipmentPlanItem;

public final class CreateFbaShipmentPlanQueryKt {
    static final Map<String, String> asRequestMap(ShipmentPlanItem shipmentPlanItem) {
        // LinkedHashMap keeps insertion order, so the keys serialize to JSON in the order they are
        // put.
        Map requestMap = new LinkedHashMap();
        requestMap.put("transactionStatusNumber", shipmentPlanItem.getTransactionStatusNumber());
        requestMap.put("number_inputed_on_apply", String.valueOf(shipmentPlanItem.getNumberInputedOnApply()));
        requestMap.put("stopsalesflag", shipmentPlanItem.getStopSalesFlag());
        requestMap.put("SellerSKU", shipmentPlanItem.getSku());
        String fnsku = shipmentPlanItem.getFnsku();
        // FNSKU and shipment id must already be set on the item; a null in either throws here and
        // aborts building the whole query.
        Intrinsics.checkNotNull(fnsku);
        requestMap.put("FulfillmentNetworkSKU", fnsku);
        String shipmentId = shipmentPlanItem.getShipmentId();
        Intrinsics.checkNotNull(shipmentId);
        requestMap.put("ShipmentId", shipmentId);
        requestMap.put("Quantity", FloatKt.toTrimmedString(shipmentPlanItem.getQuantity()));
        requestMap.put("check", String.valueOf(shipmentPlanItem.getChecked()));
        return requestMap;
    }
}
