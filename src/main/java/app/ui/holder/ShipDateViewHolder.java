/*
 * Shows one packing's ship date in a TextView and makes that view a date field through
 * ShipDatePicker, reporting each pick to an optional listener with the packing id as the item.
 * bind must run for every packing shown, because it both refreshes the text and re-installs the
 * click listener with the new id and start date.
 */
package app.ui.holder;

import android.annotation.SuppressLint;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import kotlin.jvm.internal.Intrinsics;
import net.dalsafen.pricetarandroid.model.data.shipment.ShipDate;

public final class ShipDateViewHolder {
    private final TextView shipDate;
    /**
     * May be null; picks then only change the shown text.
     */
    private DateSelectionListener<String> onShipDateChangeListener;

    public ShipDateViewHolder(TextView shipDate, DateSelectionListener<String> onShipDateChangeListener) {
        Intrinsics.checkNotNullParameter(shipDate, "shipDate");
        this.shipDate = shipDate;
        this.onShipDateChangeListener = onShipDateChangeListener;
    }

    @SuppressLint("NewApi")
    public final void bind(String packingId, ShipDate summary) {
        Intrinsics.checkNotNullParameter(packingId, "packingId");
        Intrinsics.checkNotNullParameter(summary, "summary");
        TextView textView = this.shipDate;
        LocalDate shipDate = summary.getShipDate();
        String string;
        // A missing date shows as empty text; otherwise ISO_DATE renders the LocalDate as
        // yyyy-MM-dd.
        if (shipDate == null || (string = shipDate.format(DateTimeFormatter.ISO_DATE)) == null) {
            string = "";
        }
        textView.setText(string);
        // The shown ship date, or today when none is set, is the picker's opening date.
        ShipDatePicker.setDateChangeListener(this.shipDate, packingId, this.onShipDateChangeListener, shipDate != null ? shipDate : LocalDate.now());
    }

    @Override
    public int hashCode() {
        // A null listener contributes 0, consistent with equals treating two null listeners as
        // equal.
        int iHashCode = this.shipDate.hashCode() * 31;
        DateSelectionListener<String> dateSelectionListener = this.onShipDateChangeListener;
        return iHashCode + (dateSelectionListener == null ? 0 : dateSelectionListener.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShipDateViewHolder)) {
            return false;
        }
        ShipDateViewHolder shipDateViewHolder = (ShipDateViewHolder) other;
        return Intrinsics.areEqual(this.shipDate, shipDateViewHolder.shipDate) && Intrinsics.areEqual(this.onShipDateChangeListener, shipDateViewHolder.onShipDateChangeListener);
    }

    @Override
    public String toString() {
        TextView textView = this.shipDate;
        DateSelectionListener<String> dateSelectionListener = this.onShipDateChangeListener;
        return "ShipDateViewHolder(shipDate=" + textView + ", onShipDateChangeListener=" + dateSelectionListener + ")";
    }
}
