/*
 * A FormRowView row with a title and a plain edit field. The constructor inflates its layout,
 * reads the title and display type from the formRow styled attributes, and maps the display type
 * to the field's input type, the same way the numeric checkbox row does. setValue and getValue
 * work on the view found by R.id.value, using its raw text.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.R;

import app.resources2.ResourceIds;
import app.resources2.StyleableAttrs;

public final class IncludeFormRowText extends FormRowView {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public IncludeFormRowText(@NonNull Context context, @NonNull AttributeSet attr) {
        super(context, attr);

        LayoutInflater.from(context).inflate(2131558524, this);
        // The title comes from attribute index 1 and the display type from index 0; a missing
        // title leaves the layout's own text in place.
        TypedArray array = context.getTheme().obtainStyledAttributes(attr, StyleableAttrs.formRow , 0, 0);

        String titleStr = array.getString(1);
        if (titleStr != null) {
            ((TextView) findCachedViewById(ResourceIds.formRowTitle)).setText(titleStr);
        }

        int displayType = array.getInt(0, 0);
        array.recycle();
        // Maps the displayType attribute to an input type
        int inputType;
        // Example: display type 2 gives TYPE_CLASS_PHONE and 5 gives text with the postal address
        // variation; 0, a missing attribute, or any unknown number gives plain text.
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
        ((EditText) findCachedViewById(ResourceIds.formRowEditText)).setInputType(inputType);
    }

    /**
     * Returns true on every call, after setting the text and calling onValueChanged.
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
        // Returns the text exactly as typed, empty text included, with no trimming or parsing.
        return ((EditText) findViewById(R.id.value)).getText().toString();
    }

}
