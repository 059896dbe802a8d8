/*
 * A LinearLayout that inflates a layout resource into itself and loads an Order's cost into an
 * editable field. setContentView shows the panel and wires the close text so that a click hides it
 * again. Every child lookup goes through a per-instance cache that maps ids to views.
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

import net.dalsafen.pricetarandroid.model.Order;

import app.resources2.ResourceIds;

public final class IncludeChangeCostView extends LinearLayout {

    /**
     * Only non-null lookups are stored, so an id that is not found is searched again on every
     * call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public IncludeChangeCostView(@NonNull Context context, @NonNull AttributeSet attr) {
        super(context, attr);

        // With a non-null root and no attach flag, the inflated children are added to this layout,
        // so the later findViewById calls can reach them.
        LayoutInflater.from(context).inflate(2131558514, this);
    }

    /** findCachedViewById typed to the view class the caller expects. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findChildView(int id) {
        return (T) findCachedViewById(id);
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

    public void hide() {
        ((IncludeChangeCostView) findCachedViewById(ResourceIds.includeChangeCostView)).setVisibility(View.INVISIBLE);
    }

    /**
     * Each call replaces the close listener and overwrites any text already typed with
     * order.getCost().
     */
    public void setContentView(@NonNull Order order) {
        ((IncludeChangeCostView) findCachedViewById(ResourceIds.includeChangeCostView)).setVisibility(View.VISIBLE);
        ((TextView) findCachedViewById(ResourceIds.changeCostClose)).setOnClickListener(it -> hide());
        ((EditText) findCachedViewById(ResourceIds.changeCostEditText)).setText(order.getCost(), TextView.BufferType.EDITABLE);
    }
}
