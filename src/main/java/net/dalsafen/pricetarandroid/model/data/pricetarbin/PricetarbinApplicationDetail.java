/*
 * Holds the detail of one application: a delay flag, three amount strings and a waybill. The
 * waybill is read from the JSON field "invoiceRow". All fields are final. The only derived value
 * is isCancellable, which is computed from the waybill's registration status.
 */
package net.dalsafen.pricetarandroid.model.data.pricetarbin;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class PricetarbinApplicationDetail {
    /**
     * Amounts stay as the strings received; nothing here parses or compares them.
     */
    private final String amount;
    private final String amountConfirm;
    private final String difAmount;
    private final boolean isDelayed;

    @SerializedName("invoiceRow")
    private final PricetarbinWaybill waybill;

    public PricetarbinApplicationDetail(boolean isDelayed, String amount, String amountConfirm, String difAmount, PricetarbinWaybill waybill) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(amountConfirm, "amountConfirm");
        Intrinsics.checkNotNullParameter(difAmount, "difAmount");
        Intrinsics.checkNotNullParameter(waybill, "waybill");
        this.isDelayed = isDelayed;
        this.amount = amount;
        this.amountConfirm = amountConfirm;
        this.difAmount = difAmount;
        this.waybill = waybill;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getAmountConfirm() {
        return this.amountConfirm;
    }

    public final String getDifAmount() {
        return this.difAmount;
    }

    public final PricetarbinWaybill getWaybill() {
        return this.waybill;
    }

    /**
     * Exact string comparison, so only "0" gives true; "00", " 0" or any other status gives false.
     */
    public final boolean isCancellable() {
        return Intrinsics.areEqual(this.waybill.getRegistrationStatus(), "0");
    }

    public final boolean isDelayed() {
        return this.isDelayed;
    }
}
