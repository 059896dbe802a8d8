/*
 * Destination view: the fulfillment center id and the destination address parts, plus the label
 * prep type it inherits.
 */
package net.dalsafen.pricetarandroid.model;

public interface ShipmentWarehouseLocation extends ShipmentFbaDestinationPrintable {
    String getCenterId();

    String getToAddressLine();

    String getToCity();

    String getToCountryCode();

    String getToName();

    String getToPostalCode();

    String getToStateOrProvinceCode();
}
