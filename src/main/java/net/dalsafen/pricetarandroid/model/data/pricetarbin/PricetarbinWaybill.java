/*
 * Holds one immutable waybill read from JSON, with each snake_case key mapped by SerializedName to
 * a camelCase field. Every String argument of the constructor is null-checked. numberOfBox is a
 * primitive int, so it has no such check. Nothing here parses dates, times or numbers, and values
 * stay as the strings received. Other code reads the record through plain getters;
 * PricetarbinApplicationDetail.isCancellable depends on registrationStatus.
 */
package net.dalsafen.pricetarandroid.model.data.pricetarbin;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class PricetarbinWaybill {

    /**
     * Field declaration order is alphabetical by field name and differs from the constructor's
     * parameter order, so positional callers must follow the constructor.
     */
    @SerializedName("baggage_description")
    private final String baggageDescription;

    @SerializedName("control_number")
    private final String controlNumber;

    @SerializedName("created")
    private final String created;

    /**
     * Kept as an opaque string; this class does not read or build it.
     */
    @SerializedName("daily_s3_address")
    private final String dailyS3Address;

    @SerializedName("fba_center_id")
    private final String fbaCenterId;

    @SerializedName("id")
    private final String id;

    @SerializedName("modified")
    private final String modified;

    @SerializedName("nisou_nin_juusho1")
    private final String nisouNinAddress1;

    @SerializedName("nisou_nin_juusho2")
    private final String nisouNinAddress2;

    @SerializedName("nisou_nin_juusho3")
    private final String nisouNinAddress3;

    @SerializedName("nisou_nin_meisho1")
    private final String nisouNinName1;

    @SerializedName("nisou_nin_denwa_bango")
    private final String nisouNinTel;

    @SerializedName("nisou_nin_yubin_bango")
    private final String nisouNinZipCode;

    /**
     * The only non-String field, so it needs no null check; a value of 0 or a negative value is
     * stored as given.
     */
    @SerializedName("box_quantity")
    private final int numberOfBox;

    /**
     * The planned date and time come as separate strings under "shuka_yotei_hiduke" and
     * "shuka_yotei_jikoku" and are never combined here.
     */
    @SerializedName("shuka_yotei_hiduke")
    private final String plannedShukaDate;

    @SerializedName("shuka_yotei_jikoku")
    private final String plannedShukaTime;

    /**
     * PricetarbinApplicationDetail compares this value to "0" exactly, so surrounding whitespace
     * or padding changes the outcome.
     */
    @SerializedName("register_status")
    private final String registrationStatus;

    @SerializedName("requested_date")
    private final String requestedDate;

    @SerializedName("shipment_id")
    private final String shipmentId;

    @SerializedName("shipment_po_number")
    private final String shipmentPoNumber;

    @SerializedName("shuka_flg")
    private final String shukaFlag;

    @SerializedName("user_id")
    private final String userId;

    /**
     * The order is id, userId, registrationStatus, then shipment fields, sender-side fields, box
     * count, dates and the description, and finally the record timestamps. The twenty-one String
     * arguments are all checked before any field is assigned. A null therefore throws before
     * anything is stored, and the first null in parameter order is the one reported.
     */
    public PricetarbinWaybill(String id, String userId, String registrationStatus, String controlNumber, String shipmentId, String fbaCenterId, String shipmentPoNumber, String shukaFlag, String nisouNinName1, String nisouNinTel, String nisouNinZipCode, String nisouNinAddress1, String nisouNinAddress2, String nisouNinAddress3, int numberOfBox, String plannedShukaDate, String plannedShukaTime, String requestedDate, String baggageDescription, String dailyS3Address, String modified, String created) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(registrationStatus, "registrationStatus");
        Intrinsics.checkNotNullParameter(controlNumber, "controlNumber");
        Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
        Intrinsics.checkNotNullParameter(fbaCenterId, "fbaCenterId");
        Intrinsics.checkNotNullParameter(shipmentPoNumber, "shipmentPoNumber");
        Intrinsics.checkNotNullParameter(shukaFlag, "shukaFlag");
        Intrinsics.checkNotNullParameter(nisouNinName1, "nisouNinName1");
        Intrinsics.checkNotNullParameter(nisouNinTel, "nisouNinTel");
        Intrinsics.checkNotNullParameter(nisouNinZipCode, "nisouNinZipCode");
        Intrinsics.checkNotNullParameter(nisouNinAddress1, "nisouNinAddress1");
        Intrinsics.checkNotNullParameter(nisouNinAddress2, "nisouNinAddress2");
        Intrinsics.checkNotNullParameter(nisouNinAddress3, "nisouNinAddress3");
        Intrinsics.checkNotNullParameter(plannedShukaDate, "plannedShukaDate");
        Intrinsics.checkNotNullParameter(plannedShukaTime, "plannedShukaTime");
        Intrinsics.checkNotNullParameter(requestedDate, "requestedDate");
        Intrinsics.checkNotNullParameter(baggageDescription, "baggageDescription");
        Intrinsics.checkNotNullParameter(dailyS3Address, "dailyS3Address");
        Intrinsics.checkNotNullParameter(modified, "modified");
        Intrinsics.checkNotNullParameter(created, "created");
        this.id = id;
        this.userId = userId;
        this.registrationStatus = registrationStatus;
        this.controlNumber = controlNumber;
        this.shipmentId = shipmentId;
        this.fbaCenterId = fbaCenterId;
        this.shipmentPoNumber = shipmentPoNumber;
        this.shukaFlag = shukaFlag;
        this.nisouNinName1 = nisouNinName1;
        this.nisouNinTel = nisouNinTel;
        this.nisouNinZipCode = nisouNinZipCode;
        this.nisouNinAddress1 = nisouNinAddress1;
        this.nisouNinAddress2 = nisouNinAddress2;
        this.nisouNinAddress3 = nisouNinAddress3;
        // Stored without validation, unlike the String fields above.
        this.numberOfBox = numberOfBox;
        this.plannedShukaDate = plannedShukaDate;
        this.plannedShukaTime = plannedShukaTime;
        this.requestedDate = requestedDate;
        this.baggageDescription = baggageDescription;
        this.dailyS3Address = dailyS3Address;
        this.modified = modified;
        this.created = created;
    }

    public final String getBaggageDescription() {
        return this.baggageDescription;
    }

    public final String getControlNumber() {
        return this.controlNumber;
    }

    public final String getCreated() {
        return this.created;
    }

    public final String getDailyS3Address() {
        return this.dailyS3Address;
    }

    public final String getFbaCenterId() {
        return this.fbaCenterId;
    }

    public final String getId() {
        return this.id;
    }

    public final String getModified() {
        return this.modified;
    }

    public final String getNisouNinAddress1() {
        return this.nisouNinAddress1;
    }

    public final String getNisouNinAddress2() {
        return this.nisouNinAddress2;
    }

    public final String getNisouNinAddress3() {
        return this.nisouNinAddress3;
    }

    public final String getNisouNinName1() {
        return this.nisouNinName1;
    }

    public final String getNisouNinTel() {
        return this.nisouNinTel;
    }

    public final String getNisouNinZipCode() {
        return this.nisouNinZipCode;
    }

    /**
     * Returns the count as an int; callers that need the text must format it themselves.
     */
    public final int getNumberOfBox() {
        return this.numberOfBox;
    }

    public final String getPlannedShukaDate() {
        return this.plannedShukaDate;
    }

    public final String getPlannedShukaTime() {
        return this.plannedShukaTime;
    }

    /**
     * Read by isCancellable in PricetarbinApplicationDetail, which makes this value control
     * whether an application can be cancelled.
     */
    public final String getRegistrationStatus() {
        return this.registrationStatus;
    }

    public final String getRequestedDate() {
        return this.requestedDate;
    }

    public final String getShipmentId() {
        return this.shipmentId;
    }

    public final String getShipmentPoNumber() {
        return this.shipmentPoNumber;
    }

    public final String getShukaFlag() {
        return this.shukaFlag;
    }

    public final String getUserId() {
        return this.userId;
    }
}
