/*
 * Shows one row per PushNoticeType with an on/off flag each and lets a tap request the opposite
 * state. loadSettings starts NoticeSettingPresenter, and onNoticeSettingLoaded turns a loaded
 * NoticeSetting into flags and an adapter. updater sends a change per tap, and onSettingChanged
 * applies a result for an API name. enabledFlags is the shared state: taps read it, and both
 * callbacks write it before rebuilding the adapter from the labels and flags.
 */
package net.dalsafen.pricetarandroid.activities.user;

import presenter.NoticeSettingPresenter;
import presenter.PushNoticePresenter;

import app.checkout.NoticeSettingView;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adapter.NoticeSetting2;

import app.resources2.ResourceIds;

import net.dalsafen.pricetarandroid.activities.BaseActivity;
import net.dalsafen.pricetarandroid.model.data.NoticeSetting;
import net.dalsafen.pricetarandroid.model.enum_.PushNoticeType;

public final class UserPushNoticeDetailSettingActivity extends BaseActivity implements NoticeSettingView {

    private final PushNoticeType[] types = PushNoticeType.values();
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private NoticeSetting2 adapter;
    private final NoticeSettingPresenter presenter = new NoticeSettingPresenter(this);
    private final PushNoticePresenter updater = new PushNoticePresenter(this);
    /**
     * Stays empty until onNoticeSettingLoaded replaces it, so tap handling depends on that
     * callback having run.
     */
    private List<Boolean> enabledFlags = new ArrayList<>();

    private void loadSettings(){
        presenter.onCreate();
    }

    @Override
    public View findCachedView(int viewId){
        Map<Integer, View> views = this.viewCache;
        View viewValue = views.get(viewId);
        if(viewValue == null){
            viewValue = this.findViewById(viewId);

            if(viewValue == null){
                return viewValue;
            }
            views.put(viewId, viewValue);
        }

        return  viewValue;
    }

    @Override
    public void onNoticeSettingLoaded(NoticeSetting settingService){
        // A fixed-size list of four in the order order, inventory, shipment, cancel request. set
        // works on it but add and remove do not, and PushNoticeType ordinals must follow this
        // order.
        enabledFlags = Arrays.asList(settingService.getOrder(),
                                     settingService.getInventory(),
                                     settingService.getShipment(),
                                     settingService.getCancelRequest());
        List<String> actionStrings = new ArrayList<>();
        for(PushNoticeType type : types){
            String s = type.toStringForLabel();
            actionStrings.add(s);
        }
        adapter = new NoticeSetting2(this, actionStrings, enabledFlags);
        adapter.notifyDataSetChanged();
        ListView listView = (ListView) findCachedView(ResourceIds.listView);
        listView.setAdapter(adapter);
    }

    @Override
    public void onSettingChanged(String api, int result){
        PushNoticeType afterType = PushNoticeType.Companion.fromType(api);
        // The type's ordinal is the list index: a type with ordinal 2 updates the third flag.
        int i = afterType.ordinal();
        // Only a result of 1 counts as enabled; any other value turns the flag off.
        enabledFlags.set(i, result == 1);
        List<String> actionStrings = new ArrayList<>();
        for(PushNoticeType type : types){
            String s = type.toStringForLabel();
            actionStrings.add(s);
        }
        adapter = new NoticeSetting2(this, actionStrings, enabledFlags);
        adapter.notifyDataSetChanged();
        ListView listView = (ListView) findCachedView(ResourceIds.listView);
        listView.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(2131558459);
        loadSettings();

        ListView listView = (ListView) findCachedView(ResourceIds.listView);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Holds the requested new state, the negation of the shown one: a row showing true
            // sends false.
            boolean currentValue = !enabledFlags.get(position);
            // Converts the row position to a type by ordinal, then to its API name for the update
            // call.
            String api = PushNoticeType.Companion.fromOrdinal(position).renameForApi();
            updater.updateNotice(api, currentValue);
        });
    }
}
