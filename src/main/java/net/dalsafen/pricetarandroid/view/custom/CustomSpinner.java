/*
 * Spinner whose setSelection overloads also report a selection of the already-selected position to
 * the listener, which the base spinner would skip. Each overload tests for reselection before
 * calling super, because super may change the selected position.
 */
package net.dalsafen.pricetarandroid.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CustomSpinner extends AppCompatSpinner {

    public Map<Integer, View> viewCache;

    public CustomSpinner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        this.viewCache = new LinkedHashMap();
    }

    // Re-selecting the current position still notifies the listener.
    @Override
    public void setSelection(int position, boolean animate) {
        boolean reselected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (reselected) {
            AdapterView.OnItemSelectedListener onItemSelectedListener = getOnItemSelectedListener();
            // A listener must be set before reselecting; with none, this check throws.
            Intrinsics.checkNotNull(onItemSelectedListener);
            // Passes the selected view and id as they stand after super, matching the arguments of
            // a normal selection callback.
            onItemSelectedListener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position) {
        // Same reselect handling as the two-argument overload.
        boolean reselected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (reselected) {
            AdapterView.OnItemSelectedListener onItemSelectedListener = getOnItemSelectedListener();
            Intrinsics.checkNotNull(onItemSelectedListener);
            onItemSelectedListener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
