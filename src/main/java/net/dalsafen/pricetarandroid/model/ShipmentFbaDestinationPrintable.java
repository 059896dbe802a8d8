/*
 * A narrow view that gives only a shipment's label prep type string.
 */
package net.dalsafen.pricetarandroid.model;

public interface ShipmentFbaDestinationPrintable {
    String getLabelPrepType();
}
