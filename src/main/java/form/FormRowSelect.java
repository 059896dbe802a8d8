package form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import net.dalsafen.pricetarandroid.R;

/**
 * Form row that lets the user pick one item of a list in a spinner (R.id.selectSpinner in the
 * subclass's layout). Items are shown with toString(), and getValue/setValue work on that text.
 */
public class FormRowSelect<T> extends LinearLayout implements FormRow {

    /**
     * Told about every item the user (or code) selects.
     */
    public interface OnItemSelectedListener<T> {
        void onItemSelected(T item);
    }

    private List<T> list = new ArrayList<>();
    @Nullable
    private OnItemSelectedListener<T> onItemSelectedListener;
    /** Text set as default before the list held it; applied when a list with that text arrives. */
    @Nullable
    private String pendingValue;

    public FormRowSelect(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Child view of the row by id, or null when the row's layout has no such view.
     */
    public View findChildView(@IdRes int id) {
        return findViewById(id);
    }

    private Spinner getSpinner() {
        return (Spinner) findChildView(R.id.selectSpinner);
    }

    /**
     * Replaces the items. The first item is selected, unless a value set earlier is in the list.
     * The same items again keep the adapter and selection, so a listener that sets the list back
     * is not told of a new selection (which would set it again at the next layout).
     */
    public void setList(@NonNull List<T> items) {
        if (getSpinner().getAdapter() != null && this.list.equals(items)) {
            return;
        }
        this.list = new ArrayList<>(items);
        ArrayAdapter<T> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, this.list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner = getSpinner();
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (onItemSelectedListener != null && position >= 0 && position < list.size()) {
                    onItemSelectedListener.onItemSelected(list.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        if (pendingValue != null && setValue(pendingValue)) {
            pendingValue = null;
        }
    }

    @NonNull
    public List<T> getList() {
        return this.list;
    }

    /**
     * Text of the selected item, or null when nothing is selected.
     */
    @Nullable
    public String getValue() {
        Object item = getSpinner().getSelectedItem();
        return item != null ? item.toString() : null;
    }

    /**
     * Selects the item shown as value. Returns false (selection unchanged) when no item has that
     * text.
     */
    public boolean setValue(@Nullable String value) {
        for (int i = 0; i < list.size(); i++) {
            if (String.valueOf(list.get(i)).equals(value)) {
                getSpinner().setSelection(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Selects value now if the list holds it, otherwise as soon as a list holding it is set.
     */
    public void setDefaultValue(@Nullable String value) {
        if (!setValue(value)) {
            pendingValue = value;
        }
    }

    /**
     * Selects the item equal to value; an item not in the list leaves the selection as it is.
     */
    public void setSelectedValue(T value) {
        int position = list.indexOf(value);
        if (position >= 0) {
            getSpinner().setSelection(position);
        }
    }

    public void selectItem(T value) {
        setSelectedValue(value);
    }

    /**
     * The message is shown as the error of the row's title (R.id.titleText).
     */
    @Override
    public void setMessage(CharSequence message) {
        ((TextView) findChildView(R.id.titleText)).setError(message);
    }

    @Override
    public void clearMessage() {
        ((TextView) findChildView(R.id.titleText)).setError(null);
    }

    public void setOnItemSelectedListener(@Nullable OnItemSelectedListener<T> listener) {
        this.onItemSelectedListener = listener;
    }
}
