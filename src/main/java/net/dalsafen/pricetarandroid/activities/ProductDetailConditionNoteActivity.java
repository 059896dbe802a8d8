/*
 * Edits a product's condition note. onCreate fills the text box from a ConditionNoteData JSON
 * extra. Choosing the menu item with id 16908332 wraps the current text in a new
 * ConditionNoteData, returns it as JSON with result code -1, and closes the screen.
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

import net.dalsafen.pricetarandroid.model.data.ConditionNoteData;

public final class ProductDetailConditionNoteActivity extends BaseActivity {
    public Map<Integer, View> _$_findViewCache;

    public ProductDetailConditionNoteActivity() {
        this._$_findViewCache = (Map)(new LinkedHashMap());
    }

    /**
     * Caches only views that were found, so a missing id is looked up again on every call.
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
        this.setContentView(2131558448);
        var json = this.getIntent().getStringExtra("IntentExtraKeyProductDetailConditionNoteValue");
        // With no extra the box stays empty. Otherwise Gson parses the extra and its value is
        // loaded as editable text, so the user continues from the previous note.
        if (json != null) {
            var data = new Gson().fromJson(json, ConditionNoteData.class);
            var noteEdit = (EditText)this.findViewCached(ResourceIds.conditionNoteEditText);
            noteEdit.setText(data.getValue(), TextView.BufferType.EDITABLE);
        }

        // The Up arrow is enabled only when an action bar exists; without one this step is
        // skipped.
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
        // The result intent names ProductDetailActivity, but setResult only passes its extras back
        // to the caller. The note is written under a different key from the one read in onCreate.
        // An empty box still returns a note with empty text. Other items go to the superclass.
        if (item.getItemId() == 16908332) {
            Intent intent = new Intent(this.getApplicationContext(), ProductDetailActivity.class);
            final var data = new ConditionNoteData(((EditText)this.findViewCached(ResourceIds.conditionNoteEditText)).getText().toString());
            intent.putExtra("IntentExtraKeyProductDetailConditionNote", new Gson().toJson(data));
            this.setResult(-1, intent);
            this.finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
