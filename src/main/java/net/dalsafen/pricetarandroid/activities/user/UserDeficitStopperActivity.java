/*
 * Lists each DeficitStopper option in a ListView and saves the tapped option's id as a string
 * through SettingService. onCreate sets the layout, populates the list, then registers the click
 * handler. After each save the adapter is rebuilt from the same keys. findCachedView memoizes view
 * lookups per id in viewCache.
 */
package net.dalsafen.pricetarandroid.activities.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adapter.DeficitStopperSetting;

import app.resources2.ResourceIds;

import net.dalsafen.pricetarandroid.activities.BaseActivity;
import net.dalsafen.pricetarandroid.model.SettingService;
import net.dalsafen.pricetarandroid.model.enum_.DeficitStopper;

/**
 * Displays the deficit stopper options and stores the one the user taps.
 */
public final class UserDeficitStopperActivity extends BaseActivity {

    /**
     * Read once per instance; its order decides which row shows which option.
     */
    private final DeficitStopper[] stoppers = DeficitStopper.values();
    private DeficitStopperSetting adapter;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private void populateList(){
        List<String> stopperStrings = new ArrayList<>();
        for(DeficitStopper stopper: stoppers){
            String key = stopper.toStringKey();
            stopperStrings.add(key);
        }
        adapter = new DeficitStopperSetting(this, stopperStrings);
        adapter.notifyDataSetChanged();
        ListView listView = (ListView) findCachedView(ResourceIds.listView);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(2131558459);
        populateList();
        ListView listView = (ListView) findCachedView(ResourceIds.listView);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The row position is passed straight to fromId, so tapping row 0 resolves whatever
            // fromId maps 0 to.
            DeficitStopper tapped = DeficitStopper.Companion.fromId(position);
            SettingService service = new SettingService();
            service.setDeficitStopper(String.valueOf(tapped.getId()));
            // Builds and sets a new adapter rather than refreshing the existing one.
            populateList();
        });
    }

    @Override
    public View findCachedView(int viewId){
        Map<Integer, View> views = this.viewCache;
        View viewValue = views.get(viewId);
        if(viewValue == null){
            viewValue = this.findViewById(viewId);

            // A null result is returned without being cached, so later calls retry the lookup.
            if(viewValue == null){
                return viewValue;
            }

            views.put(viewId, viewValue);
        }
        return viewValue;
    }
}
