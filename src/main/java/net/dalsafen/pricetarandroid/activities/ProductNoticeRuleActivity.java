/*
 * Shows the notice rule editor for one product. onCreate reads the product as JSON from the
 * intent. setupNoticeRuleView then fills an IncludeNoticeRuleView with the shared rule list from
 * ApplicationContext and passes this activity as its listener. Choosing the menu item with id
 * 16908332 finishes this screen and starts ProductDetailActivity with the product and the view's
 * current rules as JSON; other items go to the superclass.
 */
package net.dalsafen.pricetarandroid.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import app.checkout.NoticeRuleListener;
import app.resources2.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.Inventory;
import net.dalsafen.pricetarandroid.model.Product;
import net.dalsafen.pricetarandroid.model.ProductNoticeRule;
import net.dalsafen.pricetarandroid.util.ApplicationContext;
import net.dalsafen.pricetarandroid.view.include.IncludeNoticeRuleView;

public final class ProductNoticeRuleActivity extends BaseActivity implements NoticeRuleListener {
    public Map<Integer, View> _$_findViewCache;
    /**
     * Set once in onCreate; getProduct throws until then.
     */
    public Product product;

    public ProductNoticeRuleActivity() {
        this._$_findViewCache = (Map)(new LinkedHashMap());
    }

    /**
     * Returns the view for id and caches it only when found, so a missing id is searched again on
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

    /**
     * Throws rather than returning null when onCreate has not set the product.
     */
    public final Product getProduct() {
        var value = this.product;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("product");
            value = null;
        }

        return value;
    }

    public final void setProduct(Product product) {
        Intrinsics.checkNotNullParameter(product, "<set-?>");
        this.product = product;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558439);
        // Up hands the rules to the detail; Back leaves without them.
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The product extra is required. If it is absent, Gson yields null and setProduct throws,
        // so the screen cannot open without it.
        var json = this.getIntent().getStringExtra("IntentExtraKeyProductCode");
        var product = new Gson().fromJson(json, Product.class);
        this.setProduct(product);
        this.setupNoticeRuleView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        boolean handled;
        // finish only schedules the teardown, so the startActivity after it still runs. The
        // product is sent back unchanged, together with the rules the view holds at this moment,
        // and flag 67108864 is set on the detail intent.
        if (item.getItemId() == 16908332) {
            this.finish();
            Intent intent = new Intent(this.getApplicationContext(), ProductDetailActivity.class);
            intent.putExtra("IntentExtraKeyProductCode", new Gson().toJson(this.getProduct()));
            intent.putExtra("IntentExtraKeyProductNoticeRule",
                    new Gson().toJson(((IncludeNoticeRuleView)this.findViewCached(ResourceIds.noticeRuleView)).getRules()));
            intent.setFlags(67108864);
            this.startActivity(intent);
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * The view gets a new empty Inventory, the shared rule list, this activity as
     * NoticeRuleListener and the PRODUCT call mode. initialize is called only after setup has
     * handed over that data.
     */
    private final void setupNoticeRuleView() {
        List<ProductNoticeRule> rules = ApplicationContext.Companion.getProductNoticeRules();
        ((IncludeNoticeRuleView)this.findViewCached(ResourceIds.noticeRuleView))
                .setup(new Inventory(), rules, (NoticeRuleListener)this, IncludeNoticeRuleView.CallActivity.PRODUCT);
        ((IncludeNoticeRuleView)this.findViewCached(ResourceIds.noticeRuleView)).initialize();
    }
}
