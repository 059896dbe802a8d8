/*
 * Lists every OptionalPaymentTypeExclusion in a ListView and saves the tapped entry's id as a
 * string with SettingService.setOptionalPayment. onCreate sets the layout, fills the list via
 * populateList and then attaches the click handler to that ListView. Each tap saves and rebuilds
 * the adapter. Views are fetched through findCachedView, which remembers found views in viewCache.
 */
package net.dalsafen.pricetarandroid.activities.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adapter.OptionalPaymentSetting;

import app.resources2.ResourceIds;

import net.dalsafen.pricetarandroid.activities.BaseActivity;
import net.dalsafen.pricetarandroid.model.SettingService;
import net.dalsafen.pricetarandroid.model.enum_.OptionalPaymentTypeExclusion;

public final class UserOptionalPaymentActivity extends BaseActivity {

    /**
     * Row i of the list is the constant at index i of this array.
     */
    private final OptionalPaymentTypeExclusion[] exclusions = OptionalPaymentTypeExclusion.values();
    private OptionalPaymentSetting adapter;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private void populateList(){
        List<String> exclusionStrings = new ArrayList<>();
        for(OptionalPaymentTypeExclusion exception : exclusions){
            String key = exception.toStringKey();
            exclusionStrings.add(key);
        }
        // Each call swaps in a new adapter built from the keys gathered above.
        adapter = new OptionalPaymentSetting(this, exclusionStrings);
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
            // The row position is passed to fromId unchanged, so fromId must accept the indices of
            // this array.
            OptionalPaymentTypeExclusion exclusion = OptionalPaymentTypeExclusion.Companion.fromId(position);
            SettingService service = new SettingService();
            service.setOptionalPayment(String.valueOf(exclusion.getId()));
            populateList();
        });
    }

    @Override
    public View findCachedView(int viewId){
        Map<Integer, View> views = this.viewCache;
        View viewValue = views.get(viewId);
        if(viewValue == null){
            viewValue = this.findViewById(viewId);

            // A missing view is not cached, so the next call repeats the search.
            if(viewValue == null){
                return viewValue;
            }
            views.put(viewId,viewValue);
        }
        return viewValue;
    }
}
