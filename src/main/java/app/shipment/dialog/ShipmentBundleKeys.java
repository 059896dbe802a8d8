/*
 * Holds the argument key that carries a shipment plan item's JSON into ShipmentEditDialog.
 */
package app.shipment.dialog;

public final class ShipmentBundleKeys {

    private static final String bundleKey = "BUNDLE_KEY_SHIPMENT_PLAN_ITEM";

    public static final String getBundleKey() {
        return bundleKey;
    }
}
