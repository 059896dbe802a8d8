/*
 * Hosts a product notice rule view and hands its work to ProductNoticePresenter, which is created
 * with this activity as its NoticeRuleView. onCreate sets the layout and then calls
 * presenter.onCreate; onDestroy forwards to presenter.onDestroy. When showRules receives a rule
 * list, it finds the rule view, sets it up for the USER caller and initializes it.
 */
package net.dalsafen.pricetarandroid.activities.user;

import presenter.ProductNoticePresenter;

import app.checkout.NoticeRuleView;

import android.os.Bundle;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.resources2.ResourceIds;

import net.dalsafen.pricetarandroid.activities.BaseActivity;
import net.dalsafen.pricetarandroid.model.Inventory;
import net.dalsafen.pricetarandroid.model.ProductNoticeRule;
import net.dalsafen.pricetarandroid.view.include.IncludeNoticeRuleView;

/**
 * An activity for user
 * to alert about setting rule.
 */

public final class UserNoticeRuleActivity extends BaseActivity implements NoticeRuleView {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Built during construction with this activity, before onCreate has set any layout.
     */
    private final ProductNoticePresenter presenter = new ProductNoticePresenter(this);

    @Override
    public View findCachedView(int viewId) {
        Map<Integer, View> views = this.viewCache;
        View viewValue = views.get(viewId);
        if (viewValue == null) {
            viewValue = findViewById(viewId);
            if (viewValue != null) {
                views.put(viewId, viewValue);
            } else {
                viewValue = null;
            }
        }
        return viewValue;
    }

    @Override
    public void showRules(List<ProductNoticeRule> rules){
        IncludeNoticeRuleView view = (IncludeNoticeRuleView) findCachedView(ResourceIds.noticeRuleView);
        // setup must come before initialize. A newly constructed Inventory is passed along with
        // the rules.
        view.setup(new Inventory(), rules, this, IncludeNoticeRuleView.CallActivity.USER);
        view.initialize();
    }

    @Override
    protected void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        // Comes before presenter.onCreate so the rule view can be found if showRules is called
        // from there.
        setContentView(2131558439);
        presenter.onCreate();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        presenter.onDestroy();
    }
}
