/*
 * Lists every Condition in a ListView and stores the tapped one's id through SettingService.
 * onCreate sets the layout, fills the list through populateList, then attaches the tap handler to
 * the same ListView. Each tap saves the value and rebuilds the adapter. View lookups go through
 * findCachedView, which keeps findViewById results in viewCache.
 */
package net.dalsafen.pricetarandroid.activities.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adapter.ConditionSetting;

import app.resources2.ResourceIds;

import net.dalsafen.pricetarandroid.activities.BaseActivity;
import net.dalsafen.pricetarandroid.model.SettingService;
import net.dalsafen.pricetarandroid.model.enum_.Condition;

/**
 * Displays the list of conditions and stores the one the user taps.
 */
public final class UserConditionActivity extends BaseActivity {

    private final Condition[] conditions = Condition.values();
    private ConditionSetting adapter;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private void populateList(){
        List<String> conditionStrings = new ArrayList<>();
        for(Condition condition : conditions){
            String key = condition.toStringKey();
            conditionStrings.add(key);
        }
        // On every call a fresh adapter replaces the previous one. It is built from the keys in
        // values() order.
        adapter = new ConditionSetting(this, conditionStrings);
        adapter.notifyDataSetChanged();
        ListView listView =(ListView) findCachedView(ResourceIds.listView);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // This must run before populateList, because findViewById finds nothing until the layout
        // is set.
        setContentView(2131558459);
        populateList();
        ListView listView =(ListView) findCachedView(ResourceIds.listView);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The raw row position goes to fromId, so the row order from values() must match the
            // numbers fromId accepts.
            Condition tapped = Condition.Companion.fromId(position);
            SettingService service = new SettingService();
            // The id is saved as text: an id of 3 is stored as "3".
            service.setCondition(String.valueOf(tapped.getId()));
            populateList();
        });
    }

    @Override
    public View findCachedView(int viewId){
        Map<Integer, View> view = this.viewCache;
        View viewValue = view.get(viewId);
        if(viewValue == null){
            viewValue = this.findViewById(viewId);

            if(viewValue == null){
                return viewValue;
            }
            view.put(viewId, viewValue);
        }
        return viewValue;
    }
}
