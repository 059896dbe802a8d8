/*
 * Search bar that themes itself from XML attributes and launches the product search or OCR capture
 * screen. setContentView wires the search field and OCR button, and takes a companion view that is
 * hidden while the field has focus. On Enter or the IME done action the keyword is stored in
 * ApplicationContext and SearchProductActivity starts. When launcherFragment is set, both launches
 * go through that fragment's startActivityForResult with the stored request code; otherwise the
 * view's context starts them.
 */
package net.dalsafen.pricetarandroid.view.include;

import kotlin.Unit;
import kotlin.Pair;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.activities.OcrCaptureActivity;
import net.dalsafen.pricetarandroid.activities.SearchProductActivity;
import net.dalsafen.pricetarandroid.util.ApplicationContext;

import app.resources2.ResourceIds;
import app.resources2.StyleableAttrs;

public final class IncludeSearchBarView extends LinearLayout {
    public Map<Integer, View> _$_findViewCache;
    /**
     * A fragment and request code pair. When present, launches return their results to that
     * fragment; when null, the context launches without a result.
     */
    private Pair<? extends Fragment, Integer> launcherFragment;

    public interface OnSearchBarAttachListener {
        void onSearchBarAttached(IncludeSearchBarView includeSearchBarView);
    }

    public IncludeSearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this._$_findViewCache = new LinkedHashMap<>();
        // Layout resource of this view
        View inflate = LayoutInflater.from(context).inflate(2131558533, this);
        // Styleable index 0 gives the title background and falls back to a colour resource. Index
        // 1 tints the OCR icon only when it is present, so without it the icon keeps its own
        // colours. The TypedArray is recycled afterwards, as Android requires.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.searchBarView, 0, 0);
        int color = obtainStyledAttributes.getColor(0, getResources().getColor(2131099749));
        ((TextView) inflate.findViewById(ResourceIds.search_title_text)).setBackgroundColor(color);
        if (obtainStyledAttributes.hasValue(1)) {
            int color2 = obtainStyledAttributes.getColor(1, -1);
            ((ImageView) inflate.findViewById(ResourceIds.ocr_capture_button)).setImageTintList(ColorStateList.valueOf(color2));
        }
        obtainStyledAttributes.recycle();
    }

    /**
     * view is the companion view and view2 is the search field. Losing focus waits 300 ms and
     * reshows the companion only if the field has not regained focus, so a quick focus bounce does
     * not make it flicker.
     */
    private static final void onSearchFocusChange(View view, View view2, boolean z) {
        if (z) {
            view.setVisibility(GONE);
        } else {
            new Handler().postDelayed(() -> {
                if (!view2.hasFocus()) {
                    showNavigationView(view);
                }
            }, 300);
        }
    }

    private static final void showNavigationView(View view) {
        view.setVisibility(VISIBLE);
    }

    /**
     * Returns false, so the action is not consumed and the field's default handling still runs
     * after the launch.
     */
    private static final boolean onEditorAction(IncludeSearchBarView includeSearchBarView, TextView textView, int i, KeyEvent keyEvent) {
        // Enter key or IME "done" action
        if ((keyEvent != null && keyEvent.getKeyCode() == 66) || i == 6) {
            // The keyword goes to ApplicationContext, not into the intent, which carries no
            // extras.
            ApplicationContext.Companion.setSearchKeyword(textView.getText().toString());
            Intent intent = new Intent(includeSearchBarView.getContext(), SearchProductActivity.class);
            Pair<? extends Fragment, Integer> pair = includeSearchBarView.launcherFragment;
            // Stays null unless the fragment path ran, and null selects the context startActivity
            // fallback.
            Unit emptyResult = null;
            if (pair != null) {
                pair.getFirst().startActivityForResult(intent, pair.getSecond().intValue());
                emptyResult = Unit.INSTANCE;
            }
            if (emptyResult == null) {
                includeSearchBarView.getContext().startActivity(intent);
            }
        }
        return false;
    }

    /**
     * Follows the same launch rule as the search action: through launcherFragment with its request
     * code when set, otherwise through the context.
     */
    private static final void onOcrButtonClick(IncludeSearchBarView includeSearchBarView, View view) {
        Intent intent = new Intent(includeSearchBarView.getContext(), OcrCaptureActivity.class);
        Pair<? extends Fragment, Integer> pair = includeSearchBarView.launcherFragment;
        Unit emptyResult = null;
        if (pair != null) {
            pair.getFirst().startActivityForResult(intent, pair.getSecond().intValue());
            emptyResult = Unit.INSTANCE;
        }
        if (emptyResult == null) {
            includeSearchBarView.getContext().startActivity(intent);
        }
    }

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
     * Narrows the stored wildcard pair to Pair<Fragment, Integer>; the cast is unchecked.
     */
    @SuppressWarnings("unchecked")
    public final Pair<Fragment, Integer> getLauncherFragment() {
        return (Pair<Fragment, Integer>) this.launcherFragment;
    }

    /**
     * Until this is called, neither the search field nor the OCR button reacts. Each call replaces
     * the three listeners and binds the given companion view.
     */
    public final void setContentView(View view) {
        ((EditText) _$_findCachedViewById(ResourceIds.search_edit_text)).setOnFocusChangeListener((focusedView, hasFocus) -> onSearchFocusChange(view, focusedView, hasFocus));
        ((EditText) _$_findCachedViewById(ResourceIds.search_edit_text)).setOnEditorActionListener((textView, actionId, keyEvent) -> onEditorAction(this, textView, actionId, keyEvent));
        ((ImageView) _$_findCachedViewById(ResourceIds.ocr_capture_button)).setOnClickListener(clicked -> onOcrButtonClick(this, clicked));
    }

    /**
     * Should be set before the user searches or taps OCR, since the launch handlers read it when
     * they run.
     */
    public final void setLauncherFragment(Pair<? extends Fragment, Integer> pair) {
        this.launcherFragment = pair;
    }
}
