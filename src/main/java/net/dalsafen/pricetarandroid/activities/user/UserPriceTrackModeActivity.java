/*
 * Lists the active easy trace modes from SettingService by their getTracemodeNameJp labels. On a
 * tap it stores the chosen mode's name as the price track mode and makes that mode the default.
 * The mode list is read once when the activity object is built, and populateList rebuilds the
 * adapter from it. onCreate sets the layout, fills the list and registers the click handler.
 */
package net.dalsafen.pricetarandroid.activities.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adapter.EasyTraceModeSetting;

import app.resources2.ResourceIds;

import net.dalsafen.pricetarandroid.activities.BaseActivity;
import net.dalsafen.pricetarandroid.model.EasyTraceMode;
import net.dalsafen.pricetarandroid.model.SettingService;

public final class UserPriceTrackModeActivity extends BaseActivity {

    private final List<EasyTraceMode> traceModes;
    private EasyTraceModeSetting adapter;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    {
        SettingService settingService = new SettingService();
        traceModes = settingService.getActiveEasyTraceMode();
    }

    private void populateList() {
        List<String> modeStrings = new ArrayList<>();
        for (EasyTraceMode mode : traceModes) {
            String key = mode.getTracemodeNameJp();
            modeStrings.add(key);
        }
        adapter = new EasyTraceModeSetting(this, modeStrings);
        adapter.notifyDataSetChanged();
        ListView listView = (ListView) findCachedView(ResourceIds.listView);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558459);
        populateList();
        ListView listView = (ListView) findCachedView(ResourceIds.listView);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The mode is resolved through getEasyTraceModeByOrder rather than from traceModes, so
            // that order must match the row order of traceModes.
            EasyTraceMode tapped = new SettingService().getEasyTraceModeByOrder(position);
            SettingService service = new SettingService();
            // The name is stored first; then changeDefaultEasyTraceMode is called with the same
            // mode.
            service.setPriceTrackMode(tapped.getTracemodeName());
            new SettingService().changeDefaultEasyTraceMode(tapped);
            populateList();
        });
    }

    @Override
    public View findCachedView(int viewId) {
        Map<Integer, View> views = this.viewCache;
        View viewValue = views.get(viewId);
        if (viewValue == null) {
            viewValue = this.findViewById(viewId);

            if (viewValue == null) {
                return viewValue;
            }

            views.put(viewId, viewValue);
        }
        return viewValue;
    }
}
