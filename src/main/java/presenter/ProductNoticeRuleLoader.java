/*
 * Loads the notice rules stored for one SKU and status and hands the view a list of placeholder
 * slots filled by rule index. requestRules shows loading and calls fetchRules, which enqueues
 * getProductRulesByUserIdAndSku through a lazily created PushNoticeService2. A successful reply
 * passes its rules to fillRuleSlots, which places each rule by its index into a list of
 * placeholder rules. A network failure passes placeholders only, so the view still receives a
 * list. HTTP and meta failures show a connection message, and auth errors call onAuthError
 * instead.
 */
package presenter;

import app.checkout.BaseView;
import app.checkout.ProductNoticeRuleView;
import app.service.PushNoticeService2;
import app.service.RetrofitClients;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.ProductNoticeRule;
import net.dalsafen.pricetarandroid.model.data.ProductNoticeRuleResponse;
import net.dalsafen.pricetarandroid.model.data.ProductNoticeRules;
import net.dalsafen.pricetarandroid.model.realm.User;

import kotlin.Lazy;
import kotlin.LazyKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * ProductNoticeRuleLoader
 * ProductNoticeRule情報取得Presenter
 * Views : ProductNoticeRuleView
 * Behaviors : ProductNoticeRule一覧を取得し、Viewにセットする
 */
public final class ProductNoticeRuleLoader implements BasePresenter2<ProductNoticeRuleView> {
    private ProductNoticeRuleView view;
    private final Lazy<PushNoticeService2> service;

    public ProductNoticeRuleLoader(ProductNoticeRuleView view) {
        this.view = view;
        service = LazyKt.lazy(() -> {
            Retrofit retrofit = RetrofitClients.Companion.getClient$default(RetrofitClients.Companion, null, 1, null);
            return retrofit.create(PushNoticeService2.class);
        });
    }

    public ProductNoticeRuleView getView() {
        return view;
    }

    /**
     * fetchRules
     * ProductNoticeRuleを取得する API.
     * 成功時にfillRuleSlotsを実行.
     */
    private void fetchRules(String sku, String status) {
        Map<String, String> params = buildParams(sku, status);
        // Mask 24 gives the last two parameters their defaults. The callback may run after
        // onDestroy has cleared the view.
        PushNoticeService2.DefaultImpls.getProductRulesByUserIdAndSku$default(getService(), getBaseUrl(), getUserId(), params, null, null, 24, null).enqueue(new Callback<ProductNoticeRuleResponse>() {
            @Override
            public void onResponse(Call<ProductNoticeRuleResponse> call, Response<ProductNoticeRuleResponse> response) {
                ProductNoticeRuleView view = getView();
                // Loading is hidden before any branch, so every onResponse outcome clears it,
                // including the null-body case.
                if (view != null) view.hideLoading();
                if (!response.isSuccessful()) {
                    ProductNoticeRuleView rView = getView();
                    if (rView != null) BaseView.DefaultImpls.showMessage$default(rView, R.string.string_connect_err, false, null, 6, null);
                    return;
                }
                ProductNoticeRuleResponse body = response.body();
                if (body != null) {
                    if (!body.getMeta().isSuccess() & body.getMeta().isAuthError()) {
                        view = getView();
                        if (view != null) {
                            view.onAuthError();
                        }
                        return;
                    }
                    // Reached only when the failure is not an auth error, which returned just
                    // above.
                    if (!body.getMeta().isSuccess()) {
                        ProductNoticeRuleView rView = getView();
                        if (rView != null) BaseView.DefaultImpls.showMessage$default(rView, R.string.string_connect_err, false, null, 6, null);
                        return;
                    }
                    List<ProductNoticeRule> rules = body.getData().getRules();
                    fillRuleSlots(rules);
                }
            }

            @Override
            public void onFailure(Call<ProductNoticeRuleResponse> call, Throwable t) {
                ProductNoticeRuleView fView = getView();
                if (fView != null) fView.hideLoading();
                // On network failure the view is still filled, with placeholders only, instead of
                // showing an error message.
                List<ProductNoticeRule> rules = ProductNoticeRules.Companion.createNilRules();
                fillRuleSlots(rules);
            }
        });

    }

    /**
     * fetch結果を存在しないRuleBodyでも表示可能にする.
     */
    private void fillRuleSlots(List<ProductNoticeRule> rules) {
        // set(i) below needs at least five entries in this list, or it throws
        // IndexOutOfBoundsException.
        List<ProductNoticeRule> nilRules = ProductNoticeRules.Companion.createNilRules();
        for (ProductNoticeRule rule : rules) {
            for (int i = 0; i < 5; i++) {
                // getRuleId must parse as an int, or parseInt throws NumberFormatException. For
                // example, a rule with id "3" replaces slot index 2, while ids outside 1 to 5 are
                // dropped. If two rules share an id, the later one wins.
                if (Integer.parseInt(rule.getRuleId()) == (i + 1)) {
                    nilRules.set(i, rule);
                }
            }
        }
        // Reads the field directly, so after onDestroy the filled list is discarded.
        if (view != null) {
            view.setRules(nilRules);
        }
    }

    private Map<String, String> buildParams(String sku, String status) {
        // Both values are sent as given, including null or empty strings; LinkedHashMap keeps sku
        // before status.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("sku", sku);
        params.put("status", status);
        return params;
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    /**
     * Mask 3 gives showLoading its defaults for both parameters. Both callbacks hide loading
     * again.
     */
    public void requestRules(String sku, String status) {
        if (view != null) BaseView.DefaultImpls.showLoading$default(view, false, null, 3, null);
        fetchRules(sku, status);
    }

    private PushNoticeService2 getService() {

        return service.getValue();

    }

    public String getUserId() {
        return BasePresenter2.DefaultImpls.getUserId(this);
    }

    @Override
    public void debugLog(String message) {
        BasePresenter2.DefaultImpls.debugLog(this, message);
    }

    @Override
    public User findUser() {
        return BasePresenter2.DefaultImpls.findUser(this);
    }

    public String getBaseUrl() {
        return BasePresenter2.DefaultImpls.getBaseUrl(this);
    }

}
