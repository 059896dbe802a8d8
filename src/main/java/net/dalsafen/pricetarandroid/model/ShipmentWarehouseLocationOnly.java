/*
 * Holds only a shipment's id, destination center id, destination address parts and label prep
 * type, read from the same JSON keys as the matching Shipment fields. Through
 * ShipmentWarehouseLocation and ShipmentId, code typed against those interfaces can take either
 * this class or a full Shipment. Every field is final and exposed only through getters, so an
 * instance does not change once built. ShipmentFbaDestinationPrintable is already inherited
 * through ShipmentWarehouseLocation, so listing it again has no further effect.
 */
package net.dalsafen.pricetarandroid.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class ShipmentWarehouseLocationOnly implements ShipmentWarehouseLocation, ShipmentFbaDestinationPrintable, ShipmentId {
    
    /**
     * Each field name and SerializedName key here mirrors the one on Shipment. A change to a key
     * must be made in both classes to keep them reading the same data.
     */
    @SerializedName("ShipmentId")
    private final String shipmentId;
    
    @SerializedName("DestinationFulfillmentCenterId")
    private final String centerId;
    
    @SerializedName("toAddress_CountryCode")
    private final String toCountryCode;
    
    @SerializedName("toAddress_PostalCode")
    private final String toPostalCode;
    
    @SerializedName("toAddress_StateOrProvinceCode")
    private final String toStateOrProvinceCode;
    
    @SerializedName("toAddress_City")
    private final String toCity;
    
    @SerializedName("toAddress_AddressLine1")
    private final String toAddressLine;
    
    @SerializedName("toAddress_Name")
    private final String toName;
    
    @SerializedName("LabelPrepType")
    private final String labelPrepType;


     // ShipmentId インターフェースの実装: return this.shipmentId
    @Override
    public String getShipmentId() {
        return this.shipmentId;
    }

    // ShipmentWarehouseLocation インターフェースの実装: return this.centerId
    @Override
    public String getCenterId() {
        return this.centerId;
    }

    // ShipmentFbaDestinationPrintable インターフェースの実装: return this.labelPrepType
    @Override
    public String getLabelPrepType() {
        return this.labelPrepType;
    }

    // その他のプロパティの getter
    @Override
    public String getToAddressLine() {
        return this.toAddressLine;
    }

    @Override
    public String getToCity() {
        return this.toCity;
    }

    @Override
    public String getToCountryCode() {
        return this.toCountryCode;
    }

    @Override
    public String getToName() {
        return this.toName;
    }

    @Override
    public String getToPostalCode() {
        return this.toPostalCode;
    }

    @Override
    public String getToStateOrProvinceCode() {
        return this.toStateOrProvinceCode;
    }

    /**
     * Checks all nine parameters for null in declaration order. The first null throws before any
     * field is assigned, so no partly filled instance is returned.
     */
    public ShipmentWarehouseLocationOnly(String shipmentId, String centerId, String toCountryCode, 
                                          String toPostalCode, String toStateOrProvinceCode, 
                                          String toCity, String toAddressLine, String toName, String labelPrepType) {
        Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
        Intrinsics.checkNotNullParameter(centerId, "centerId");
        Intrinsics.checkNotNullParameter(toCountryCode, "toCountryCode");
        Intrinsics.checkNotNullParameter(toPostalCode, "toPostalCode");
        Intrinsics.checkNotNullParameter(toStateOrProvinceCode, "toStateOrProvinceCode");
        Intrinsics.checkNotNullParameter(toCity, "toCity");
        Intrinsics.checkNotNullParameter(toAddressLine, "toAddressLine");
        Intrinsics.checkNotNullParameter(toName, "toName");
        Intrinsics.checkNotNullParameter(labelPrepType, "labelPrepType");
        // Plain assignment with no trimming or format checks: an empty string passes the null
        // checks and is stored as is.
        this.shipmentId = shipmentId;
        this.centerId = centerId;
        this.toCountryCode = toCountryCode;
        this.toPostalCode = toPostalCode;
        this.toStateOrProvinceCode = toStateOrProvinceCode;
        this.toCity = toCity;
        this.toAddressLine = toAddressLine;
        this.toName = toName;
        this.labelPrepType = labelPrepType;
    }
}
