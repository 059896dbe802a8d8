/*
 * Presents every ExhibitMode in a ListView and records the tapped mode's id via
 * SettingService.setExhibitMode. onCreate must set the layout before populateList and the
 * listener, because both fetch the ListView through findCachedView. Each tap stores the choice and
 * rebuilds the list adapter.
 */
package net.dalsafen.pricetarandroid.activities.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adapter.ExhibitModeSetting;

import app.resources2.ResourceIds;

import net.dalsafen.pricetarandroid.activities.BaseActivity;
import net.dalsafen.pricetarandroid.model.SettingService;
import net.dalsafen.pricetarandroid.model.enums.ExhibitMode;

public final class UserExhibitModeActivity extends BaseActivity {

    private final ExhibitMode[] modes = ExhibitMode.values();
    private ExhibitModeSetting adapter;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private void populateList(){
        List<String> modeStrings = new ArrayList<>();
        for(ExhibitMode mode: modes){
            String key = mode.toStringKey();
            modeStrings.add(key);
        }
        // Keys come from toStringKey in values() order, and the adapter is recreated on every
        // call.
        adapter = new ExhibitModeSetting(this, modeStrings);
        adapter.notifyDataSetChanged();
        ListView listView =(ListView) findCachedView(ResourceIds.listView);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(2131558459);
        populateList();
        ListView listView =(ListView) findCachedView(ResourceIds.listView);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Relies on fromId accepting a row index; since the list is built from values(), row n
            // shows the n-th constant.
            ExhibitMode tapped = ExhibitMode.Companion.fromId(position);
            SettingService service = new SettingService();
            service.setExhibitMode(String.valueOf(tapped.getId()));
            populateList();
        });
    }

    @Override
    public View findCachedView(int viewId){
        Map<Integer, View> views = viewCache;

        // viewCache holds each found view under its id, so repeated lookups skip findViewById.
        View viewValue = views.get(viewId);
        if (viewValue == null) {
            viewValue = findViewById(viewId);
            // Only non-null results are stored, so a missing view is searched for again next time.
            if (viewValue != null) {
                views.put(viewId, viewValue);
            } else {
                viewValue = null;
            }
        }

        return viewValue;
    }
}
