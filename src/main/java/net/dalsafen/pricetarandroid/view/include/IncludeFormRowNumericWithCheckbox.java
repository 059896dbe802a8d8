/*
 * A FormRowView row that pairs a CommaDelimitedEditText with an image used as a checkbox, plus a
 * title and a unit. The constructor inflates its layout, reads the title and display type from the
 * formRow styled attributes, and sets the field's input type from the display type. The checkbox
 * state is simply whether the image view holds a drawable: setChecked sets or clears it, and the
 * click listener flips it before calling the Kotlin callback. setValue and getValue use the view
 * found by R.id.value rather than the cache, and getValue returns that view's getNumericValue
 * instead of its raw text.
 */
package net.dalsafen.pricetarandroid.view.include;

import formrow.FormRowView;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.view.custom.CommaDelimitedEditText;

import app.resources2.ResourceIds;
import app.resources2.StyleableAttrs;
import androidx.core.content.res.ResourcesCompat;
import kotlin.Unit;

public final class IncludeFormRowNumericWithCheckbox extends FormRowView {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public IncludeFormRowNumericWithCheckbox(@NonNull Context context, @NonNull AttributeSet attr) {
        super(context, attr);

        LayoutInflater.from(context).inflate(2131558522, this);
        // The title is read from attribute index 1 and the display type from index 0; recycle
        // comes only after both reads, since a TypedArray must not be used once it is recycled.
        TypedArray array = context.getTheme().obtainStyledAttributes(attr, StyleableAttrs.formRow, 0, 0);

        String titleStr = array.getString(1);

        if (titleStr != null) {
            ((TextView) findCachedViewById(ResourceIds.formRowTitle)).setText(titleStr);
        }

        // A missing attribute gives 0, which the switch below treats as plain text.
        int displayType = array.getInt(0, 0);
        array.recycle();

        // Maps the displayType attribute to an input type
        int inputType;
        // Example: display type 1 gives TYPE_CLASS_NUMBER and 3 gives text with the email
        // variation; any value outside 0 to 5 is handled like 0.
        switch (displayType) {
            case 5:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS;
                break;

            case 4:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                break;

            case 3:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                break;

            case 2:
                inputType = InputType.TYPE_CLASS_PHONE;
                break;

            case 1:
                inputType = InputType.TYPE_CLASS_NUMBER;
                break;

            case 0:
            default:
                inputType = InputType.TYPE_CLASS_TEXT;
                break;
        }
        ((CommaDelimitedEditText) findCachedViewById(ResourceIds.formRowEditText)).setInputType(inputType);
    }

    /**
     * Returns true on every call, after setting the text and then calling onValueChanged.
     */
    @Override
    public boolean setValue(@NonNull String value) {
        ((EditText) findViewById(R.id.value)).setText(value);
        onValueChanged();
        return true;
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

    @NonNull
    @Override
    public String getValue() {
        return ((CommaDelimitedEditText) findViewById(R.id.value)).getNumericValue();
    }

    // ================================================================================================
    // config
    // ================================================================================================

    public boolean hasImage() {
        // There is no separate checked flag: the row counts as checked whenever the image view has
        // a drawable, so anything else that sets that image changes the answer.
        return ((ImageView) findCachedViewById(ResourceIds.formRowCheckbox)).getDrawable() != null;
    }

    /** Same as hasImage(), readable as the Kotlin property hasImage. */
    public boolean getHasImage() {
        return hasImage();
    }

    /** Same as setValue, for callers that ignore the result. */
    public void updateValue(@NonNull String value) {
        setValue(value);
    }

    public void setChecked(boolean checked) {
        ((ImageView) findCachedViewById(ResourceIds.formRowCheckbox)).setImageDrawable(checked ? ResourcesCompat.getDrawable(getResources(), 2131230893, null) : null) ;
    }

    public void setEditable(boolean editable) {
        // Editable turns on focus in touch mode and sets a drawable background; non-editable turns
        // focus off and removes the background.
        if (editable) {
            ((EditText) findViewById(R.id.value)).setFocusableInTouchMode(true);
            (findViewById(R.id.value)).setBackground(ResourcesCompat.getDrawable(getResources(), 2131230859, null));
        } else {
            EditText editText = findViewById(R.id.value);
            editText.setFocusable(false);

            (findViewById(R.id.value)).setBackground(null);
        }
    }

    public void setUnit(@NonNull String unitStr) {
        ((TextView) findCachedViewById(ResourceIds.formRowUnit)).setText(unitStr);
    }

    public void setTitle(@NonNull String titleStr) {
        ((TextView) findCachedViewById(ResourceIds.formRowTitle)).setText(titleStr);
    }

    public void setOnClickListener(@NonNull Function0<Unit> listener) {
        // The toggle runs before the callback, so the listener sees the new state through
        // hasImage; the checkbox and the title share this listener, so a click on either one
        // toggles it.
        OnClickListener clickListener = v -> {
            setChecked(!hasImage());
            listener.invoke();
        };
        ((ImageView) findCachedViewById(ResourceIds.formRowCheckbox)).setOnClickListener(clickListener);
        ((TextView) findCachedViewById(ResourceIds.formRowTitle)).setOnClickListener(clickListener);
    }

    public void setOnFocusChangeListener(@NonNull Function1<? super Boolean, Unit> listener) {
        ((CommaDelimitedEditText) findCachedViewById(ResourceIds.formRowEditText)).setOnFocusChangeListener((v, flag) -> listener.invoke(flag));
    }

}
