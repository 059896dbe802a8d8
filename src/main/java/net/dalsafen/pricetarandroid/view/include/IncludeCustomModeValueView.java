/*
 * A LinearLayout editor for one of three values on a CustomMode, chosen by ActiveType as
 * IS_DEFAULT, IS_AMAZON or BRAKE. bind stores the mode and the type, shows the panel, loads the
 * matching value into the field, and then lets a helper set the title and unit texts from the
 * mode's setting for that type. A click on the save text hides the panel and writes the field's
 * text back into the slot that activeType names. bind must run before saveValueAndHide, because
 * customMode and activeType stay null until they are set.
 */
package net.dalsafen.pricetarandroid.view.include;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.CustomMode;

import app.resources2.ResourceIds;

public final class IncludeCustomModeValueView extends LinearLayout {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public IncludeCustomModeValueView(@NonNull Context context, @NonNull AttributeSet attr) {
        super(context, attr);

        // Inflates the same layout resource as IncludeChangeNoticeValueView, so valueEditText,
        // valueTitle, valueUnit and valueSave come from that shared layout.
        LayoutInflater.from(context).inflate(2131558515, this);
    }

    /** Same lookup as findCachedViewById, under the name the hosting views call. */
    public View findChildView(int id) {
        return findCachedViewById(id);
    }

    // Looks up a child view by id and caches it once found.
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    public void saveValueAndHide() {
        ((IncludeCustomModeValueView) findCachedViewById(ResourceIds.includeCustomModeValueView)).setVisibility(View.INVISIBLE);
        // Reads activeType at click time, so a later bind with another type changes where the next
        // save goes; the text is stored unparsed, empty text included.
        switch (getActiveType()) {
            case IS_DEFAULT:
                getCustomMode().setDefaultValue(((EditText) findCachedViewById(ResourceIds.valueEditText)).getText().toString());
                break;

            case IS_AMAZON:
                getCustomMode().setAmazonValue(((EditText) findCachedViewById(ResourceIds.valueEditText)).getText().toString());
                break;

            case BRAKE:
                getCustomMode().setBrakeValue(((EditText) findCachedViewById(ResourceIds.valueEditText)).getText().toString());
                break;
        }
    }

    public void setCustomMode(@NonNull CustomMode mode) {
        this.customMode = mode;
    }
    /**
     * Holds null until setCustomMode or bind runs; the three bind helpers and saveValueAndHide all
     * dereference it.
     */
    @NonNull
    public CustomMode customMode;

    @NonNull
    public CustomMode getCustomMode() {
        return this.customMode;
    }
    public void setActiveType(@NonNull ActiveType type) {
        this.activeType = type;
    }
    /**
     * Holds null until setActiveType or bind runs; the switch in saveValueAndHide would fail on a
     * null value.
     */
    @NonNull
    public ActiveType activeType;

    @NonNull
    public ActiveType getActiveType() {
        return this.activeType;
    }
    public void bind(@NonNull CustomMode mode, @NonNull ActiveType type) {
        setCustomMode(mode);
        setActiveType(type);
        ((IncludeCustomModeValueView) findCachedViewById(ResourceIds.includeCustomModeValueView)).setVisibility(View.VISIBLE);
        ((TextView) findCachedViewById(ResourceIds.valueSave)).setOnClickListener(it -> saveValueAndHide());

        // For PRICE_UP and POINT_UP the helper sets the field again from the same getter, while
        // for RIVAL and NONE only this first write takes effect.
        switch (type) {
            case IS_DEFAULT:
                ((EditText) findCachedViewById(ResourceIds.valueEditText)).setText(mode.isDefaultValue(), TextView.BufferType.EDITABLE);
                bindDefault();
                break;

            case IS_AMAZON:
                ((EditText) findCachedViewById(ResourceIds.valueEditText)).setText(mode.isAmazonValue(), TextView.BufferType.EDITABLE);
                bindAmazon();
                break;

            case BRAKE:
                ((EditText) findCachedViewById(ResourceIds.valueEditText)).setText(mode.getBrakeValue(), TextView.BufferType.EDITABLE);
                bindBrake();
                break;
        }
    }

    private void bindDefault() {
        // Switches on the mode's isDefault setting; a constant without a case here leaves the
        // title and unit texts from the previous bind.
        switch (getCustomMode().isDefault()) {
            // Uses the same title and unit strings as the NONE case in bindBrake.
            case RIVAL:
                ((TextView) findCachedViewById(ResourceIds.valueTitle)).setText(getContext().getString(2131820692));
                ((TextView) findCachedViewById(ResourceIds.valueUnit)).setText(getContext().getString(2131821319));
                break;

            case PRICE_UP:
                ((TextView) findCachedViewById(ResourceIds.valueTitle)).setText(getContext().getString(2131820694));
                ((TextView) findCachedViewById(ResourceIds.valueUnit)).setText(getContext().getString(2131821318));
                ((EditText) findCachedViewById(ResourceIds.valueEditText)).setText(getCustomMode().isDefaultValue(), TextView.BufferType.EDITABLE);
                break;

            case POINT_UP:
                ((TextView) findCachedViewById(ResourceIds.valueTitle)).setText(getContext().getString(2131820693));
                ((TextView) findCachedViewById(ResourceIds.valueUnit)).setText(getContext().getString(2131821096));
                ((EditText) findCachedViewById(ResourceIds.valueEditText)).setText(getCustomMode().isDefaultValue(), TextView.BufferType.EDITABLE);
                break;
        }
    }

    private void bindAmazon() {
        // Matches bindDefault case for case, but reads isAmazon and isAmazonValue.
        switch (getCustomMode().isAmazon()) {
            case RIVAL:
                ((TextView) findCachedViewById(ResourceIds.valueTitle)).setText(getContext().getString(2131820692));
                ((TextView) findCachedViewById(ResourceIds.valueUnit)).setText(getContext().getString(2131821319));
                break;

            case PRICE_UP:
                ((TextView) findCachedViewById(ResourceIds.valueTitle)).setText(getContext().getString(2131820694));
                ((TextView) findCachedViewById(ResourceIds.valueUnit)).setText(getContext().getString(2131821318));
                ((EditText) findCachedViewById(ResourceIds.valueEditText)).setText(getCustomMode().isAmazonValue(), TextView.BufferType.EDITABLE);
                break;

            case POINT_UP:
                ((TextView) findCachedViewById(ResourceIds.valueTitle)).setText(getContext().getString(2131820693));
                ((TextView) findCachedViewById(ResourceIds.valueUnit)).setText(getContext().getString(2131821096));
                ((EditText) findCachedViewById(ResourceIds.valueEditText)).setText(getCustomMode().isAmazonValue(), TextView.BufferType.EDITABLE);
                break;
        }
    }

    private void bindBrake() {
        // Both brake settings use the RIVAL title string; NONE takes the RIVAL unit, and BRAKE
        // takes the PRICE_UP unit and reloads the brake value.
        switch (getCustomMode().getBrake()) {
            case NONE:
                ((TextView) findCachedViewById(ResourceIds.valueTitle)).setText(getContext().getString(2131820692));
                ((TextView) findCachedViewById(ResourceIds.valueUnit)).setText(getContext().getString(2131821319));
                break;

            case BRAKE:
                ((TextView) findCachedViewById(ResourceIds.valueTitle)).setText(getContext().getString(2131820692));
                ((TextView) findCachedViewById(ResourceIds.valueUnit)).setText(getContext().getString(2131821318));
                ((EditText) findCachedViewById(ResourceIds.valueEditText)).setText(getCustomMode().getBrakeValue(), TextView.BufferType.EDITABLE);
                break;
        }
    }

    /**
     * Picks the CustomMode slot that bind loads and saveValueAndHide writes; each switch here has
     * a case for all three constants.
     */
    public enum ActiveType {
        IS_DEFAULT,
        IS_AMAZON,
        BRAKE,
    }

}
