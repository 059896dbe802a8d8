/*
 * Static helpers that derive status checks from a Shipment; each one rejects a null shipment
 * before reading it.
 */
package net.dalsafen.pricetarandroid.model;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ShipmentKt {
    /**
     * True only for NONE or WORKING; READY_TO_SHIP shares their text but is excluded. Unknown
     * status strings throw from getShipmentStatus.
     */
    public static final boolean isInShippingPreparation(Shipment shipment) {
        Intrinsics.checkNotNullParameter(shipment, "<this>");
        return CollectionsKt.listOf(new Shipment.ShipmentStatus[]{Shipment.ShipmentStatus.NONE, Shipment.ShipmentStatus.WORKING}).contains(shipment.getShipmentStatus());
    }

    /**
     * Gives the same result as isInShippingPreparation.
     */
    public static final boolean isPricetarbinApplicable(Shipment shipment) {
        Intrinsics.checkNotNullParameter(shipment, "<this>");
        return isInShippingPreparation(shipment);
    }

    /**
     * Compares the raw status string, not getShipmentStatus, so it never throws on unknown values;
     * only an exact DELETED returns false.
     */
    public static final boolean isShipmentDetailAvailable(Shipment shipment) {
        Intrinsics.checkNotNullParameter(shipment, "<this>");
        return !Intrinsics.areEqual(shipment.getStatus(), Shipment.ShipmentStatus.DELETED.toString());
    }
}
