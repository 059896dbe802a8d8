/*
 * Shows all GraphType values as rows and saves the tapped type's id through
 * SettingService.setGraphType. onCreate sets the content view, builds the list, then wires a click
 * handler to the ListView from findCachedView. Every tap writes the setting and rebuilds the
 * adapter.
 */
package net.dalsafen.pricetarandroid.activities.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adapter.GraphTypeSetting;

import app.resources2.ResourceIds;

import net.dalsafen.pricetarandroid.activities.BaseActivity;
import net.dalsafen.pricetarandroid.model.SettingService;
import net.dalsafen.pricetarandroid.model.enum_.GraphType;

/**
 * Displays the graph types and stores the one the user taps.
 */
public final class UserGraphType extends BaseActivity {

    /**
     * values() returns a new array on each call; taking it once here fixes the row order for the
     * activity.
     */
    private final GraphType[] types = GraphType.values();
    private GraphTypeSetting adapter;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private void populateList(){
        List<String> typeStrings = new ArrayList<>();
        for(GraphType type : types){
            String s = type.toStringKey();
            typeStrings.add(s);
        }
        // The adapter receives one key per constant, in the order of types.
        adapter = new GraphTypeSetting(this, typeStrings);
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
            // fromId gets the row index as is: tapping the second row passes 1.
            GraphType tapped = GraphType.Companion.fromId(position);
            SettingService service = new SettingService();
            // getId() is converted with String.valueOf because the setter takes a string.
            service.setGraphType(String.valueOf(tapped.getId()));
            populateList();
        });
    }

    @Override
    public View findCachedView(int viewId){
        Map<Integer, View> views = this.viewCache;
        View viewValue = views.get(viewId);
        if(viewValue == null){
            viewValue = this.findViewById(viewId);

            // A lookup that finds nothing returns null without touching the cache.
            if(viewValue == null){
                return viewValue;
            }

            views.put(viewId, viewValue);
        }
        return viewValue;
    }
}
