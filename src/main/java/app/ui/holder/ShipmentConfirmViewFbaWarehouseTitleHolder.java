/*
 * Groups the four text views of a warehouse title block (code, two address lines and a shipment
 * summary) for callers that fill them. All four are required at construction and never change.
 * equals, hashCode and toString are derived from the four references.
 */
package app.ui.holder;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class ShipmentConfirmViewFbaWarehouseTitleHolder {
    private final TextView shipmentSummary;
    private final TextView warehouseAddress1;
    private final TextView warehouseAddress2;
    private final TextView warehouseCode;

    /**
     * Every null check runs before any assignment, so a missing view fails with its parameter name
     * and leaves no partly filled holder.
     */
    public ShipmentConfirmViewFbaWarehouseTitleHolder(TextView warehouseCode, TextView warehouseAddress1, TextView warehouseAddress2, TextView shipmentSummary) {
        Intrinsics.checkNotNullParameter(warehouseCode, "warehouseCode");
        Intrinsics.checkNotNullParameter(warehouseAddress1, "warehouseAddress1");
        Intrinsics.checkNotNullParameter(warehouseAddress2, "warehouseAddress2");
        Intrinsics.checkNotNullParameter(shipmentSummary, "shipmentSummary");
        this.warehouseCode = warehouseCode;
        this.warehouseAddress1 = warehouseAddress1;
        this.warehouseAddress2 = warehouseAddress2;
        this.shipmentSummary = shipmentSummary;
    }

    public final TextView getShipmentSummary() {
        return this.shipmentSummary;
    }

    public final TextView getWarehouseAddress1() {
        return this.warehouseAddress1;
    }

    public final TextView getWarehouseAddress2() {
        return this.warehouseAddress2;
    }

    public final TextView getWarehouseCode() {
        return this.warehouseCode;
    }

    @Override
    public int hashCode() {
        // Computes h = h*31 + next over the fields in constructor order; if every view hashed to
        // 1, the result would be 1 + 31 + 961 + 29791 = 30784.
        return (((((this.warehouseCode.hashCode() * 31) + this.warehouseAddress1.hashCode()) * 31) + this.warehouseAddress2.hashCode()) * 31) + this.shipmentSummary.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShipmentConfirmViewFbaWarehouseTitleHolder)) {
            return false;
        }
        ShipmentConfirmViewFbaWarehouseTitleHolder holder = (ShipmentConfirmViewFbaWarehouseTitleHolder) other;
        // Equal only when all four views match under areEqual, the same fields hashed above, which
        // keeps equals and hashCode consistent.
        return Intrinsics.areEqual(this.warehouseCode, holder.warehouseCode) && Intrinsics.areEqual(this.warehouseAddress1, holder.warehouseAddress1) && Intrinsics.areEqual(this.warehouseAddress2, holder.warehouseAddress2) && Intrinsics.areEqual(this.shipmentSummary, holder.shipmentSummary);
    }

    @Override
    public String toString() {
        TextView textView = this.warehouseCode;
        TextView textView2 = this.warehouseAddress1;
        TextView textView3 = this.warehouseAddress2;
        TextView textView4 = this.shipmentSummary;
        return "ShipmentConfirmViewFbaWarehouseTitleHolder(warehouseCode=" + textView + ", warehouseAddress1=" + textView2 + ", warehouseAddress2=" + textView3 + ", shipmentSummary=" + textView4 + ")";
    }
}
