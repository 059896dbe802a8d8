/*
 * Edits a product memo. The memo text arrives as MemoData JSON and fills the text box. Selecting
 * menu id 16908332 sends the box's current text back to the caller as new MemoData JSON with
 * result code -1, then finishes.
 */
package net.dalsafen.pricetarandroid.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.resources2.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.data.MemoData;

public final class ProductDetailMemoActivity extends BaseActivity {
    public Map<Integer, View> _$_findViewCache;

    public ProductDetailMemoActivity() {
        this._$_findViewCache = (Map)(new LinkedHashMap());
    }

    /**
     * Only non-null lookups are stored, so an id absent from this layout costs a findViewById on
     * each call.
     */
    @Override
    public View findViewCached(int id) {
        Map cache = this._$_findViewCache;
        var view = (View)cache.get(id);
        if (view == null) {
            var v = this.findViewById(id);
            view = v;
            if (v != null) {
                cache.put(id, view);
            }
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558449);
        var json = this.getIntent().getStringExtra("IntentExtraKeyProductDetailMemoValue");
        // The extra is optional. When it is present, its value replaces the box's initial text as
        // editable content; when it is absent, the box keeps its layout default.
        if (json != null) {
            var data = new Gson().fromJson(json, MemoData.class);
            var memoEdit = (EditText)this.findViewCached(ResourceIds.memoEditText);
            memoEdit.setText(data.getValue(), TextView.BufferType.EDITABLE);
        }

        // Shows the Up arrow only if the activity has an action bar.
        if (this.getSupportActionBar() != null) {
            ActionBar supportActionBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        boolean handled;
        // The memo goes back under a key that differs from the input key, so the caller must read
        // that result key. The component named in the intent is not used to start anything. Other
        // items fall through to the superclass.
        if (item.getItemId() == 16908332) {
            Intent intent = new Intent(this.getApplicationContext(), ProductDetailActivity.class);
            final var data = new MemoData(((EditText)this.findViewCached(ResourceIds.memoEditText)).getText().toString());
            intent.putExtra("IntentExtraKeyProductDetailMemo", new Gson().toJson(data));
            this.setResult(-1, intent);
            this.finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
