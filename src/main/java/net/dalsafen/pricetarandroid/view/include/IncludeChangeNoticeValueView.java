/*
 * A LinearLayout editor for the value of one ProductNoticeRule. bind stores the rule and an index.
 * For rules whose type takes a value, bind also shows the panel, loads the rule's value into the
 * field, picks title and unit texts by notice type, and rewrites the rule's operator to one of two
 * API names. A click on the save text hides the panel and writes the field's text back into the
 * rule, while isValid checks the field for number-of-exhibit rules. bind or setRule must run
 * before saveValueAndHide, isValid or getRule, because the rule field stays null until then.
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

import net.dalsafen.pricetarandroid.model.ProductNoticeRule;
import net.dalsafen.pricetarandroid.model.enum_.ProductNoticeEnum;

import app.resources2.ResourceIds;

public final class IncludeChangeNoticeValueView extends LinearLayout {

    /**
     * The position handed to bind; this class only stores it and returns it through getIndex.
     */
    private int index;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public IncludeChangeNoticeValueView(@NonNull Context context, @NonNull AttributeSet attr) {
        super(context, attr);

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
        ((IncludeChangeNoticeValueView) findCachedViewById(ResourceIds.includeChangeNoticeValueView)).setVisibility(View.INVISIBLE);
        // Stores the raw text, empty text included, without calling isValid first; the target is
        // the rule from the latest bind or setRule.
        getRule().setValue(((EditText) findCachedViewById(ResourceIds.valueEditText)).getText().toString());
    }

    public void setRule(@NonNull ProductNoticeRule rule) {
        this.rule = rule;
    }
    /**
     * Holds null until setRule runs, whatever the annotation says, because Java leaves an
     * unassigned reference field null.
     */
    @NonNull
    public ProductNoticeRule rule;

    public void bind(@NonNull ProductNoticeRule rule, int index) {
        setRule(rule);
        setIndex(index);
        // Rules without a value are still stored and indexed, but the panel's visibility, listener
        // and texts are left as they were before.
        if (!rule.isTypeWithValue()) {
            return;
        }
        ((IncludeChangeNoticeValueView) findCachedViewById(ResourceIds.includeChangeNoticeValueView)).setVisibility(View.VISIBLE);
        ((TextView) findCachedViewById(ResourceIds.valueSave)).setOnClickListener(it -> saveValueAndHide());
        ((EditText) findCachedViewById(ResourceIds.valueEditText)).setText(rule.getValue(), TextView.BufferType.EDITABLE);

        switch (rule.getEnumNoticeType()) {
            case NUMBER_OF_EXHIBIT: {
                ((TextView) findCachedViewById(ResourceIds.valueTitle)).setText(getContext().getString(2131821019));
                ((TextView) findCachedViewById(ResourceIds.valueUnit)).setText(getContext().getString(2131820944));
                // Keeps GREATER_OR_EQUAL, anything else becomes LESS_OR_EQUAL
                ProductNoticeEnum.OperatorValue greaterOrEqual = ProductNoticeEnum.OperatorValue.GREATER_OR_EQUAL;
                // If the operator is GREATER_OR_EQUAL, its renameForApi form is written back; any
                // other operator is replaced by LESS_OR_EQUAL's form, so after bind the rule holds
                // one of those two names.
                if (rule.getEnumOperator() == greaterOrEqual) {
                    getRule().setOperator(greaterOrEqual.renameForApi());
                } else {
                    getRule().setOperator(ProductNoticeEnum.OperatorValue.LESS_OR_EQUAL.renameForApi());
                }
                break;
            }

            case LOWEST_PRICE: {
                ((TextView) findCachedViewById(ResourceIds.valueTitle)).setText(getContext().getString(2131821020));
                ((TextView) findCachedViewById(ResourceIds.valueUnit)).setText(getContext().getString(2131821318));
                // Keeps GREATER_OR_EQUAL, anything else becomes LESS_OR_EQUAL
                ProductNoticeEnum.OperatorValue greaterOrEqual = ProductNoticeEnum.OperatorValue.GREATER_OR_EQUAL;
                // Same operator rule as the NUMBER_OF_EXHIBIT case; only the title and unit
                // strings differ.
                if (rule.getEnumOperator() == greaterOrEqual) {
                    getRule().setOperator(greaterOrEqual.renameForApi());
                } else {
                    getRule().setOperator(ProductNoticeEnum.OperatorValue.LESS_OR_EQUAL.renameForApi());
                }
                break;
            }

            default:
                break;
        }
    }

    public boolean isValid() {
        // Only NUMBER_OF_EXHIBIT values are checked; every other notice type passes, even with an
        // empty field.
        if (getRule().getEnumNoticeType() != ProductNoticeEnum.NoticeType.NUMBER_OF_EXHIBIT) {
            return true;
        }

        if (((EditText) findCachedViewById(ResourceIds.valueEditText)).getText().toString().length() == 0) {
            return false;
        }

        // Example: "20" passes and "21" fails, while a negative number passes; text that parseInt
        // cannot read, such as "1.5", throws NumberFormatException instead of returning false.
        if (Integer.parseInt(((EditText) findCachedViewById(ResourceIds.valueEditText)).getText().toString()) > 20) {
            return false;
        }

        return true;
    }

    @NonNull
    public ProductNoticeRule getRule() {
        return this.rule;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
