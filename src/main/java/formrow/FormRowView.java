package formrow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import net.dalsafen.pricetarandroid.R;

import form.FormRow;

/**
 * Base of the form rows that hold one editable value (IncludeFormRowText,
 * IncludeFormRowNumericWithCheckbox). Subclasses inflate their own layout and decide where the
 * value lives; this class only fixes the value contract shared by the forms.
 */
public abstract class FormRowView extends LinearLayout implements FormRow {

    public FormRowView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the value in the row. Returns whether the value was taken.
     */
    public abstract boolean setValue(@NonNull String value);

    /**
     * The value as the form should submit it.
     */
    @NonNull
    public abstract String getValue();

    /**
     * Fills the row with a prefilled (default) value; the user may edit it afterwards.
     */
    public void setDefaultValue(@NonNull String value) {
        setValue(value);
    }

    /**
     * Child view of the row by id, or null when the row's layout has no such view.
     */
    public View findChildView(@IdRes int id) {
        return findViewById(id);
    }

    /**
     * The message is shown as the error of the value field (R.id.value).
     */
    @Override
    public void setMessage(CharSequence message) {
        ((TextView) findViewById(R.id.value)).setError(message);
    }

    @Override
    public void clearMessage() {
        ((TextView) findViewById(R.id.value)).setError(null);
    }

    /**
     * Called by subclasses after the value was replaced from code. The base row keeps no state
     * that depends on the value, so there is nothing to update here; subclasses that do may
     * override it.
     */
    protected void onValueChanged() {
    }
}
