/*
 * Edits a ship-from address in an inflated form. setContentView copies a ShipFromAddress into the
 * text views and reveals the phone number row. getShipFromAddress builds a new ShipFromAddress
 * from whatever the views hold at that moment. An XML boolean attribute decides whether the expand
 * toggle icon is visible. Child views are found through the memoising _$_findCachedViewById.
 */
package net.dalsafen.pricetarandroid.view.include;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.ShipFromAddress;
import net.dalsafen.pricetarandroid.model.enum_.CountryCode;

import app.resources2.ResourceIds;
import app.resources2.StyleableAttrs;

public final class IncludeShipAddressView extends LinearLayout {
    /**
     * Id-to-view cache filled on first lookup; only non-null views are stored.
     */
    public Map<Integer, View> _$_findViewCache;

    /**
     * Styleable index 0 defaults to false, which leaves the expand toggle INVISIBLE with its space
     * kept. The TypedArray is recycled after the single read.
     */
    public IncludeShipAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this._$_findViewCache = new LinkedHashMap<>();
        // Layout resource of this view
        LayoutInflater.from(context).inflate(2131558536, this);
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.shipAddressView, 0, 0);
        ((ImageView) _$_findCachedViewById(ResourceIds.expand_toggle_image_view)).setVisibility(obtainStyledAttributes.getBoolean(0, false) ? View.VISIBLE : View.INVISIBLE);
        obtainStyledAttributes.recycle();
    }

    /**
     * A miss calls findViewById and caches only non-null results. A missing id returns null, and
     * the casting callers then throw NullPointerException.
     */
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this._$_findViewCache;
        View view = (View) map.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Built from the current text of the fields, so edits made after setContentView are included.
     * The country is shown by name (toStringKey()) and read back as its code (toCode()).
     */
    public final ShipFromAddress getShipFromAddress() {
        String obj = CountryCode.Companion.targetValue(((TextView) _$_findCachedViewById(ResourceIds.information_country_code_text_view)).getText().toString()).toCode();
        String obj2 = ((TextView) _$_findCachedViewById(ResourceIds.information_postal_code_text_view)).getText().toString();
        String obj3 = ((TextView) _$_findCachedViewById(ResourceIds.information_select_jp_text_view)).getText().toString();
        // Mask 24 leaves the two null fields to their defaults
        return new ShipFromAddress(obj, obj2, obj3, (String) null, (String) null, ((TextView) _$_findCachedViewById(ResourceIds.information_city_text_view)).getText().toString(), ((TextView) _$_findCachedViewById(ResourceIds.information_address_line_text_view)).getText().toString(), ((TextView) _$_findCachedViewById(ResourceIds.information_name_text_view)).getText().toString(), ((TextView) _$_findCachedViewById(ResourceIds.information_phone_number_text_view)).getText().toString(), 24, null);
    }

    /**
     * The phone label and field are the only views whose visibility changes here, so they stay as
     * the layout declares until this runs. Each call overwrites every field, including with empty
     * values.
     */
    public final void setContentView(ShipFromAddress shipFromAddress) {
        ((TextView) _$_findCachedViewById(ResourceIds.information_country_code_text_view)).setText(shipFromAddress.getEnumCountryCode().toStringKey());
        ((TextView) _$_findCachedViewById(ResourceIds.information_postal_code_text_view)).setText(shipFromAddress.getPostalCode());
        ((TextView) _$_findCachedViewById(ResourceIds.information_select_jp_text_view)).setText(shipFromAddress.getSelectJp());
        ((TextView) _$_findCachedViewById(ResourceIds.information_city_text_view)).setText(shipFromAddress.getCity());
        ((TextView) _$_findCachedViewById(ResourceIds.information_address_line_text_view)).setText(shipFromAddress.getAddressLine());
        ((TextView) _$_findCachedViewById(ResourceIds.information_name_text_view)).setText(shipFromAddress.getName());
        ((TextView) _$_findCachedViewById(ResourceIds.information_phone_number_label)).setVisibility(View.VISIBLE);
        ((TextView) _$_findCachedViewById(ResourceIds.information_phone_number_text_view)).setVisibility(View.VISIBLE);
        ((TextView) _$_findCachedViewById(ResourceIds.information_phone_number_text_view)).setText(shipFromAddress.getPhoneNumber());
    }
}
