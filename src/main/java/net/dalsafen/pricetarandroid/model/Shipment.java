/*
 * Models one shipment record filled from JSON keys named by Gson SerializedName annotations, or by
 * the field name where none is given. Most fields are final. Status, trackingNumber,
 * longClickState, selectLabelType, shukaDate, shukaTime, provisionedCarrierCode,
 * confirmedTransportationCarrier and numberOfBox can change later through setters. Derived checks
 * combine fields: getShipmentStatus falls back on isPricetarbinApplied when status is empty,
 * isCancellable negates that check, and the partnered-carrier check reads shippingSolution,
 * provisionedCarrierCode and the transport option costs. The nested enums map status names and
 * label layouts to display text, int values and per-sheet counts.
 */
package net.dalsafen.pricetarandroid.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

import net.dalsafen.pricetarandroid.model.data.SkuData;
import net.dalsafen.pricetarandroid.model.enum_.CountryCode;

import com.google.gson.annotations.SerializedName;

/**
 * Implements ShipmentId and ShipmentWarehouseLocation, so code typed against those interfaces can
 * take either a full Shipment or a ShipmentWarehouseLocationOnly read from the same destination
 * keys.
 */
public final class Shipment implements ShipmentId, ShipmentWarehouseLocation {

    /**
     * Has no SerializedName, so Gson reads it from the JSON key id. It is a separate value from
     * shipmentId, which is the one exposed through ShipmentId.
     */
    private final String id;
    /**
     * Raw status text. getShipmentStatus treats exactly the empty string as a special case and
     * otherwise needs the exact name of a ShipmentStatus constant, so values written through
     * setStatus must follow the same rule.
     */
    private String status;
    @SerializedName("ShipmentId")
    private final String shipmentId;
    @SerializedName("ShipmentName")
    private final String shipmentName;
    @SerializedName("LabelPrepType")
    private final String labelPrepType;
    @SerializedName("DestinationFulfillmentCenterId")
    private final String centerId;

    /**
     * The sender address arrives as flat keys with a fromAddress_ prefix; of these, only
     * fromCountryCode is parsed further, by getEnumFromCountryCode.
     */
    @SerializedName("fromAddress_CountryCode")
    private final String fromCountryCode;
    @SerializedName("fromAddress_PostalCode")
    private final String fromPostalCode;
    @SerializedName("fromAddress_StateOrProvinceCode")
    private final String fromStateOrProvinceCode;
    @SerializedName("fromAddress_City")
    private final String fromCity;
    @SerializedName("fromAddress_AddressLine1")
    private final String fromAddressLine;
    @SerializedName("fromAddress_Name")
    private final String fromName;

    /**
     * The destination keys use a toAddress_ prefix and match those on
     * ShipmentWarehouseLocationOnly, so both classes read the same destination fields.
     */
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

    /**
     * These fields have no SerializedName, so their JSON keys are the field names themselves,
     * including isPrepInstruction and isOnlyLabel.
     */
    private final String timestamp;
    private final List<SkuData> skuList;
    private final boolean isPrepInstruction;
    private final boolean isOnlyLabel;

    /**
     * Kept as the string received; nothing in this class parses it as a number.
     */
    @SerializedName("number_sum")
    private final String numberSum;
    @SerializedName("tracking_number")
    private String trackingNumber;

    private final String listeditLink;
    private final String sellercentralUrl;

    /**
     * Selection state set after loading. None of these four fields has a SerializedName, and
     * selectLabelType, shukaDate and shukaTime reject null in their setters.
     */
    private boolean longClickState;
    private LabelType selectLabelType;
    private String shukaDate;
    private String shukaTime;

    @SerializedName("inbound_plan_id")
    private final String inboundPlanId;
    @SerializedName("sh_shipment_id")
    private final String shShipmentId;
    @SerializedName("transportationOptions")
    private final AvailableTransportationOptions availableTransportationOptions;
    
    @SerializedName("shipping_solution")
    private final String shippingSolution;

    /**
     * Unlike the other transport fields, this one is not final and may hold null, both from the
     * constructor and from its setter.
     */
    @SerializedName("confirm_transportation_carrier")
    private String confirmedTransportationCarrier; // 選択された配送会社
    /**
     * Boxed Booleans, so null is a third state distinct from false; isSmallAndLight and
     * isPotentiallySmallAndLight pass that null through unchanged.
     */
    private final Boolean isSmallAndLight;
    private final Boolean isPotentiallySmallAndLight;

    /**
     * Stored as given, including 0 or negative values; only getNumberOfBox clamps it.
     */
    @SerializedName("number_of_box")
    private int numberOfBox; // 配送するダンボールの個数


    // プロパティの getter
    public final AvailableTransportationOptions getAvailableTransportationOptions() {
        return this.availableTransportationOptions;
    }

    @Override
    public String getCenterId() {
        return this.centerId;
    }

    public final String getConfirmedTransportationCarrier() {
        return this.confirmedTransportationCarrier;
    }

    /**
     * CountryCode.valueOf needs the exact, case-sensitive constant name. Any other code throws
     * IllegalArgumentException, and a null code throws NullPointerException.
     */
    public final CountryCode getEnumFromCountryCode() {
        return CountryCode.valueOf(this.fromCountryCode);
    }

    /**
     * Reads through getToCountryCode rather than the field, with the same valueOf rules as
     * getEnumFromCountryCode.
     */
    public final CountryCode getEnumToCountryCode() {
        return CountryCode.valueOf(getToCountryCode());
    }

    public final String getFromAddressLine() {
        return this.fromAddressLine;
    }

    public final String getFromCity() {
        return this.fromCity;
    }

    public final String getFromCountryCode() {
        return this.fromCountryCode;
    }

    public final String getFromName() {
        return this.fromName;
    }

    public final String getFromPostalCode() {
        return this.fromPostalCode;
    }

    public final String getFromStateOrProvinceCode() {
        return this.fromStateOrProvinceCode;
    }

    public final String getId() {
        return this.id;
    }

    public final String getInboundPlanId() {
        return this.inboundPlanId;
    }

    @Override
    public String getLabelPrepType() {
        return this.labelPrepType;
    }

    public final String getListeditLink() {
        return this.listeditLink;
    }

    public final boolean getLongClickState() {
        return this.longClickState;
    }

    /**
     * Never returns less than 1: a stored 0 or -3 gives 1, while 5 gives 5. The field itself still
     * holds the raw value.
     */
    public final int getNumberOfBox() {
        return (this.numberOfBox <= 0) ? 1 : this.numberOfBox;
    }

    public final String getNumberSum() {
        return this.numberSum;
    }

    /**
     * Returns null until setProvisionedCarrierCode is called, since no constructor parameter fills
     * this field.
     */
    public final String getProvisionedCarrierCode() {
        return this.provisionedCarrierCode;
    }

    /**
     * Has no SerializedName. The partnered-carrier check uses it as a key into the transport
     * option cost map.
     */
    private String provisionedCarrierCode;

    public final LabelType getSelectLabelType() {
        return this.selectLabelType;
    }

    public final String getSellercentralUrl() {
        return this.sellercentralUrl;
    }

    public final String getShShipmentId() {
        return this.shShipmentId;
    }

    @Override
    public String getShipmentId() {
        return this.shipmentId;
    }

    public final String getShipmentName() {
        return this.shipmentName;
    }

    public final String getShippingSolution() {
        return this.shippingSolution;
    }

    public final String getShukaDate() {
        return this.shukaDate;
    }

    public final String getShukaTime() {
        return this.shukaTime;
    }

    public final List<SkuData> getSkuList() {
        return this.skuList;
    }

    /**
     * Counts list entries, so a SKU that appears twice counts twice.
     */
    public final int getSkuSize() {
        return this.skuList.size();
    }

    public final String getStatus() {
        return this.status;
    }

    /**
     * Only the exact empty string takes the fallback branch; a blank value such as a single space
     * goes to valueOf and throws. For example, an empty status with shukaDate and shukaTime both
     * non-blank gives PRICETARBIN, an empty status with either one blank gives NONE, and status
     * SHIPPED gives SHIPPED. An unknown or lowercase name throws IllegalArgumentException.
     */
    public final ShipmentStatus getShipmentStatus() {
        // ステータスが空の場合は集荷日時の指定有無で判定する
        if (Intrinsics.areEqual(this.status, "")) {
            return isPricetarbinApplied() ? ShipmentStatus.PRICETARBIN : ShipmentStatus.NONE;
        }
        return ShipmentStatus.valueOf(this.status);
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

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

    public final String getTrackingNumber() {
        return this.trackingNumber;
    }

    /**
     * True when shukaDate or shukaTime is blank; this is the exact opposite of
     * isPricetarbinApplied.
     */
    public final boolean isCancellable() {
        return !isPricetarbinApplied();
    }

    public final boolean isOnlyLabel() {
        return this.isOnlyLabel;
    }

    public final Boolean isPotentiallySmallAndLight() {
        return this.isPotentiallySmallAndLight;
    }

    public final boolean isPrepInstruction() {
        return this.isPrepInstruction;
    }

    /**
     * Both values must contain a non-whitespace character, because StringsKt.isBlank counts empty
     * and whitespace-only strings as blank. So a set shukaDate with an empty shukaTime gives
     * false.
     */
    public final boolean isPricetarbinApplied() {
        return !StringsKt.isBlank(this.shukaDate) && !StringsKt.isBlank(this.shukaTime);
    }

    /**
     * Tests only for null, so an empty shShipmentId still counts as supported.
     */
    public final boolean isSendToAmazonSupported() {
        return this.shShipmentId != null;
    }

    /**
     * False when the options object is missing or its carrier collection is null or empty; one
     * carrier or more gives true.
     */
    public final boolean isShipmentOptionsAvailable() {
        AvailableTransportationOptions options = this.availableTransportationOptions;
        if (options == null) {
            return false;
        }
        return options.getCarriers() != null && !options.getCarriers().isEmpty();
    }

    /**
     * Checks in order. An exact match of shippingSolution with the partnered-carrier constant
     * returns true at once. Otherwise both provisionedCarrierCode and the options must be present,
     * and the result is whether the cost map has that code as a key. For example, shippingSolution
     * null, provisionedCarrierCode X and a cost map keyed by X gives true; the same with
     * provisionedCarrierCode unset gives false.
     */
    public final boolean isShippedByAmazonPartners() {
        if (Intrinsics.areEqual(this.shippingSolution, "AMAZON_PARTNERED_CARRIER")) return true;
        if (this.provisionedCarrierCode != null && this.availableTransportationOptions != null) {
            Map<String, Map<String, String>> cost = this.availableTransportationOptions.getCost();
            return cost != null && cost.containsKey(this.provisionedCarrierCode);
        }
        return false;
    }


    public final Boolean isSmallAndLight() {
        return this.isSmallAndLight;
    }

    // setter
    public final void setConfirmedTransportationCarrier(String confirmedTransportationCarrier) {
        this.confirmedTransportationCarrier = confirmedTransportationCarrier;
    }

    public final void setLongClickState(boolean longClickState) {
        this.longClickState = longClickState;
    }

    /**
     * Stores the raw value without clamping, so 0 stays 0 in the field while getNumberOfBox
     * reports 1.
     */
    public final void setNumberOfBox(int numberOfBox) {
        this.numberOfBox = numberOfBox;
    }

    /**
     * Feeds the partnered-carrier check; setting null turns off its cost-map branch.
     */
    public final void setProvisionedCarrierCode(String provisionedCarrierCode) {
        this.provisionedCarrierCode = provisionedCarrierCode;
    }

    /**
     * The check throws on null before the field changes, keeping selectLabelType non-null.
     */
    public final void setSelectLabelType(LabelType selectLabelType) {
        Intrinsics.checkNotNullParameter(selectLabelType, "<set-?>");
        this.selectLabelType = selectLabelType;
    }

    /**
     * Rejects null so that isPricetarbinApplied can call isBlank on it. An empty string is
     * accepted and makes that check false.
     */
    public final void setShukaDate(String shukaDate) {
        Intrinsics.checkNotNullParameter(shukaDate, "<set-?>");
        this.shukaDate = shukaDate;
    }

    public final void setShukaTime(String shukaTime) {
        Intrinsics.checkNotNullParameter(shukaTime, "<set-?>");
        this.shukaTime = shukaTime;
    }

    /**
     * Rejects null but stores any string; getShipmentStatus later throws if the value is neither
     * empty nor a ShipmentStatus name.
     */
    public final void setStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    /**
     * Checks the 26 reference parameters that must not be null, throwing before any field is set.
     * Eight may be null: trackingNumber, inboundPlanId, shShipmentId,
     * availableTransportationOptions, shippingSolution, confirmedTransportationCarrier and the two
     * boxed small-and-light flags. provisionedCarrierCode is not a parameter and starts as null.
     */
    public Shipment(String id, String status, String shipmentId, String shipmentName, String labelPrepType, String centerId, String fromCountryCode, String fromPostalCode, String fromStateOrProvinceCode, String fromCity, String fromAddressLine, String fromName, String toCountryCode, String toPostalCode, String toStateOrProvinceCode, String toCity, String toAddressLine, String toName, String timestamp, List<SkuData> skuList, boolean isPrepInstruction, boolean isOnlyLabel, String numberSum, int numberOfBox, String trackingNumber, String listeditLink, String sellercentralUrl, boolean longClickState, LabelType selectLabelType, String shukaDate, String shukaTime, String inboundPlanId, String shShipmentId, AvailableTransportationOptions availableTransportationOptions, String shippingSolution, String confirmedTransportationCarrier, Boolean isSmallAndLight, Boolean isPotentiallySmallAndLight) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
        Intrinsics.checkNotNullParameter(shipmentName, "shipmentName");
        Intrinsics.checkNotNullParameter(labelPrepType, "labelPrepType");
        Intrinsics.checkNotNullParameter(centerId, "centerId");
        Intrinsics.checkNotNullParameter(fromCountryCode, "fromCountryCode");
        Intrinsics.checkNotNullParameter(fromPostalCode, "fromPostalCode");
        Intrinsics.checkNotNullParameter(fromStateOrProvinceCode, "fromStateOrProvinceCode");
        Intrinsics.checkNotNullParameter(fromCity, "fromCity");
        Intrinsics.checkNotNullParameter(fromAddressLine, "fromAddressLine");
        Intrinsics.checkNotNullParameter(fromName, "fromName");
        Intrinsics.checkNotNullParameter(toCountryCode, "toCountryCode");
        Intrinsics.checkNotNullParameter(toPostalCode, "toPostalCode");
        Intrinsics.checkNotNullParameter(toStateOrProvinceCode, "toStateOrProvinceCode");
        Intrinsics.checkNotNullParameter(toCity, "toCity");
        Intrinsics.checkNotNullParameter(toAddressLine, "toAddressLine");
        Intrinsics.checkNotNullParameter(toName, "toName");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        Intrinsics.checkNotNullParameter(skuList, "skuList");
        Intrinsics.checkNotNullParameter(numberSum, "numberSum");
        Intrinsics.checkNotNullParameter(listeditLink, "listeditLink");
        Intrinsics.checkNotNullParameter(sellercentralUrl, "sellercentralUrl");
        Intrinsics.checkNotNullParameter(selectLabelType, "selectLabelType");
        Intrinsics.checkNotNullParameter(shukaDate, "shukaDate");
        Intrinsics.checkNotNullParameter(shukaTime, "shukaTime");

        this.id = id;
        this.status = status;
        this.shipmentId = shipmentId;
        this.shipmentName = shipmentName;
        this.labelPrepType = labelPrepType;
        this.centerId = centerId;
        this.fromCountryCode = fromCountryCode;
        this.fromPostalCode = fromPostalCode;
        this.fromStateOrProvinceCode = fromStateOrProvinceCode;
        this.fromCity = fromCity;
        this.fromAddressLine = fromAddressLine;
        this.fromName = fromName;
        this.toCountryCode = toCountryCode;
        this.toPostalCode = toPostalCode;
        this.toStateOrProvinceCode = toStateOrProvinceCode;
        this.toCity = toCity;
        this.toAddressLine = toAddressLine;
        this.toName = toName;
        this.timestamp = timestamp;
        this.skuList = skuList;
        this.isPrepInstruction = isPrepInstruction;
        this.isOnlyLabel = isOnlyLabel;
        this.numberSum = numberSum;
        this.trackingNumber = trackingNumber;
        this.listeditLink = listeditLink;
        this.sellercentralUrl = sellercentralUrl;
        this.longClickState = longClickState;
        this.selectLabelType = selectLabelType;
        this.shukaDate = shukaDate;
        this.shukaTime = shukaTime;
        this.inboundPlanId = inboundPlanId;
        this.shShipmentId = shShipmentId;
        this.availableTransportationOptions = availableTransportationOptions;
        this.shippingSolution = shippingSolution;
        this.confirmedTransportationCarrier = confirmedTransportationCarrier;
        this.isSmallAndLight = isSmallAndLight;
        this.isPotentiallySmallAndLight = isPotentiallySmallAndLight;
        this.numberOfBox = numberOfBox;
    }

    // デフォルト引数付きの呼び出し用: mask のビットが立っている引数は既定値に置き換える
    public Shipment(String id, String status, String shipmentId, String shipmentName, String labelPrepType, String centerId, String fromCountryCode, String fromPostalCode, String fromStateOrProvinceCode, String fromCity, String fromAddressLine, String fromName, String toCountryCode, String toPostalCode, String toStateOrProvinceCode, String toCity, String toAddressLine, String toName, String timestamp, List<SkuData> skuList, boolean isPrepInstruction, boolean isOnlyLabel, String numberSum, int numberOfBox, String trackingNumber, String listeditLink, String sellercentralUrl, boolean longClickState, LabelType selectLabelType, String shukaDate, String shukaTime, String inboundPlanId, String shShipmentId, AvailableTransportationOptions availableTransportationOptions, String shippingSolution, String confirmedTransportationCarrier, Boolean isSmallAndLight, Boolean isPotentiallySmallAndLight, int mask, int mask2, DefaultConstructorMarker marker) {
        // mask bit 0x800000 (parameter position 23, numberOfBox) gives 1, and mask bit 0x80000000
        // (position 31, inboundPlanId) gives null. mask2 bits 1 through 0x20 null out shShipmentId
        // through isPotentiallySmallAndLight, in that order. Other mask bits have no effect here.
        // For example, mask2 = 3 nulls shShipmentId and availableTransportationOptions whatever
        // values were passed.
        this(id, status, shipmentId, shipmentName, labelPrepType, centerId, fromCountryCode, fromPostalCode,
                fromStateOrProvinceCode, fromCity, fromAddressLine, fromName, toCountryCode, toPostalCode,
                toStateOrProvinceCode, toCity, toAddressLine, toName, timestamp, skuList, isPrepInstruction,
                isOnlyLabel, numberSum, (mask & 0x800000) != 0 ? 1 : numberOfBox, trackingNumber, listeditLink,
                sellercentralUrl, longClickState, selectLabelType, shukaDate, shukaTime,
                (mask & 0x80000000) != 0 ? null : inboundPlanId,
                (mask2 & 1) != 0 ? null : shShipmentId,
                (mask2 & 2) != 0 ? null : availableTransportationOptions,
                (mask2 & 4) != 0 ? null : shippingSolution,
                (mask2 & 8) != 0 ? null : confirmedTransportationCarrier,
                (mask2 & 0x10) != 0 ? null : isSmallAndLight,
                (mask2 & 0x20) != 0 ? null : isPotentiallySmallAndLight);
    }

    /**
     * Constant names double as the accepted status strings, since getShipmentStatus parses with
     * valueOf and isShipmentDetailAvailable compares against DELETED.toString(). Renaming a
     * constant changes which stored strings are accepted. Several constants share the same text
     * and int value, for example NONE, WORKING and READY_TO_SHIP.
     */
    public enum ShipmentStatus {
        NONE {
            @Override
            public String toWord() {
                return "納品準備中";
            }

            @Override
            public int getColor() {
                return 2131099742;
            }
        },
        WORKING {
            @Override
            public String toWord() {
                return "納品準備中";
            }

            @Override
            public int getColor() {
                return 2131099742;
            }
        },
        SHIPPED {
            @Override
            public String toWord() {
                return "配送中";
            }

            @Override
            public int getColor() {
                return 2131099743;
            }
        },
        IN_TRANSIT {
            @Override
            public String toWord() {
                return "配送中";
            }

            @Override
            public int getColor() {
                return 2131099743;
            }
        },
        DELIVERED {
            @Override
            public String toWord() {
                return "配送中";
            }

            @Override
            public int getColor() {
                return 2131099743;
            }
        },
        CHECKED_IN {
            @Override
            public String toWord() {
                return "配送中";
            }

            @Override
            public int getColor() {
                return 2131099743;
            }
        },
        RECEIVING {
            @Override
            public String toWord() {
                return "配送中";
            }

            @Override
            public int getColor() {
                return 2131099743;
            }
        },
        CLOSED {
            @Override
            public String toWord() {
                return "完了";
            }

            @Override
            public int getColor() {
                return 2131099744;
            }
        },
        DELETED {
            @Override
            public String toWord() {
                return "削除済み";
            }

            @Override
            public int getColor() {
                return 2131099745;
            }
        },
        CANCELLED {
            @Override
            public String toWord() {
                return "キャンセル";
            }

            @Override
            public int getColor() {
                return 2131099745;
            }
        },
        READY_TO_SHIP {
            @Override
            public String toWord() {
                return "納品準備中";
            }

            @Override
            public int getColor() {
                return 2131099742;
            }
        },
        ERROR {
            @Override
            public String toWord() {
                return "納品エラー";
            }

            @Override
            public int getColor() {
                return 2131099746;
            }
        },
        /**
         * Reached through the empty-status fallback in getShipmentStatus, and also by a status
         * string of exactly PRICETARBIN.
         */
        PRICETARBIN {
            @Override
            public String toWord() {
                return "プライスター便";
            }

            @Override
            public int getColor() {
                return 2131099747;
            }
        };

        /**
         * Each constant returns a fixed int. Constants with the same display text share this
         * value, and DELETED and CANCELLED also share one although their text differs.
         */
        public abstract int getColor();

        public abstract String toWord();
    }

    /**
     * Label layouts: getParams gives the layout identifier string, toWord the display text, and
     * itemsInSheet the labels per sheet, which is 24 or 40 for the item-label layouts.
     */
    public enum LabelType {
        LARGE {
            @Override
            public String getParams() {
                return "ItemLabel_A4_24_35x66";
            }

            @Override
            public String toWord() {
                return "A4判24面(35 mm x 66 mm)";
            }

            @Override
            public int itemsInSheet() {
                return 24;
            }
        },
        LARGE_IMAGE {
            @Override
            public String getParams() {
                return "ItemLabel_A4_24_35x66_image";
            }

            @Override
            public String toWord() {
                return "A4判24面(35 mm x 66 mm) 写真付";
            }

            @Override
            public int itemsInSheet() {
                return 24;
            }
        },
        SMALL_IMAGE {
            @Override
            public String getParams() {
                return "ItemLabel_A4_24_34x66_image";
            }

            @Override
            public String toWord() {
                return "A4判24面(34 mm x 66 mm) 写真付";
            }

            @Override
            public int itemsInSheet() {
                return 24;
            }
        },
        SMALL {
            @Override
            public String getParams() {
                return "ItemLabel_A4_24_34x66";
            }

            @Override
            public String toWord() {
                return "A4判24面(33.9 mm x 66 mm)";
            }

            @Override
            public int itemsInSheet() {
                return 24;
            }
        },
        FOURTY {
            @Override
            public String getParams() {
                return "ItemLabel_A4_40_297x525";
            }

            @Override
            public String toWord() {
                return "A4判40面(29.7 mm x 52.5 mm)";
            }

            @Override
            public int itemsInSheet() {
                return 40;
            }
        },
        FOURTY_IMAGE {
            @Override
            public String getParams() {
                return "ItemLabel_A4_40_297x525_image";
            }

            @Override
            public String toWord() {
                return "A4判40面(29.7 mm x 52.5 mm) 写真付き";
            }

            @Override
            public int itemsInSheet() {
                return 40;
            }
        },
        /**
         * The only layout with both an empty getParams and an empty toWord; it reports 6 per
         * sheet.
         */
        SHIPPING {
            @Override
            public String getParams() {
                return "";
            }

            @Override
            public String toWord() {
                return "";
            }

            @Override
            public int itemsInSheet() {
                return 6;
            }
        },
        PRICETARSHOP {
            @Override
            public String getParams() {
                return "ItemLabel_A4_24_70x37";
            }

            @Override
            public String toWord() {
                return "プライスターショップ 24面";
            }

            @Override
            public int itemsInSheet() {
                return 24;
            }
        },
        PRICETARSHOP_IMAGE {
            @Override
            public String getParams() {
                return "ItemLabel_A4_24_70x37_image";
            }

            @Override
            public String toWord() {
                return "プライスターショップ 24面 写真付";
            }

            @Override
            public int itemsInSheet() {
                return 24;
            }
        },
        /**
         * Returns empty display text and -1 from itemsInSheet, the only non-positive count, so
         * arithmetic on itemsInSheet needs a separate case for this constant.
         */
        PKG_LABEL_DEFAULT {
            @Override
            public String getParams() {
                return "PackageLabel_A4_2";
            }

            @Override
            public String toWord() {
                return "";
            }

            @Override
            public int itemsInSheet() {
                return -1;
            }
        };

        /**
         * Every constant overrides all three abstract methods, so a new constant must supply all
         * three.
         */
        public abstract String getParams();

        public abstract int itemsInSheet();

        public abstract String toWord();
    }

}
