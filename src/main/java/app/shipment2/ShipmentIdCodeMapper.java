/*
 * Turns a list of shipments into form fields that pair each shipment's id with one shared carrier
 * code, under keys of the form shipment_id_alpha_code_list[id]. The public method only delegates
 * to the private builder, and the entries follow the list's order.
 */
package app.shipment2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.dalsafen.pricetarandroid.model.Shipment;

public final class ShipmentIdCodeMapper {
    public static final Map mapShipmentIds(List rows, String code) {
        return buildShipmentIdMap(rows, code);
    }

    /**
     * Empty input yields an empty map, and a null shipment id throws a NullPointerException. A
     * repeated id overwrites its earlier entry with the same code, so the map can be smaller than
     * the list. Each element is cast to Shipment, so any other type throws a ClassCastException.
     */
    private static final Map<String, String> buildShipmentIdMap(List rows, String code) {
        Map result = new LinkedHashMap();

        for (Object rawShipment : rows) {
            Shipment shipment = (Shipment)rawShipment;
            String shShipmentId = shipment.getShShipmentId();

            Objects.requireNonNull(shShipmentId);

            String shipmentId = shShipmentId;
            result.put("shipment_id_alpha_code_list[" + shipmentId + "]", code);
        }

        return result;
    }
}
