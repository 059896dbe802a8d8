/*
 * A narrow view that gives only a shipment's id string.
 */
package net.dalsafen.pricetarandroid.model;

public interface ShipmentId {
    String getShipmentId();
}
