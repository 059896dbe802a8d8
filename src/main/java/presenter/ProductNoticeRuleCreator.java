/*
 * Posts a default notice rule to the server and, on success, calls
 * SettingService.createNoticeRuleDefault. createRule goes to sendRule, which builds form
 * parameters with buildParams and enqueues setDefaultSettingRules through a lazily created
 * PushNoticeService2. HTTP failure, network failure and a failed response meta each show the
 * shared error message, except that an auth error calls onAuthError instead. onDestroy clears the
 * view field, and the callbacks read it again before each UI call.
 */
package presenter;

import app.checkout.BaseView;
import app.checkout.NoticeRuleView;
import app.service.PushNoticeService2;
import app.service.RetrofitClients;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.ProductNoticeRule;
import net.dalsafen.pricetarandroid.model.SettingService;
import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.realm.User;

import kotlin.Lazy;
import kotlin.LazyKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * ProductNoticeRuleCreator
 * 商品通知設定投稿Presenter
 * Views : NoticeRuleView
 * Behaviors : ProductNoticeRuleを投稿する
 */
public final class ProductNoticeRuleCreator implements BasePresenter2<NoticeRuleView> {
    private NoticeRuleView view;
    private final Lazy<PushNoticeService2> service;

    public ProductNoticeRuleCreator(NoticeRuleView view) {
        this.view = view;
        service = LazyKt.lazy(() -> {
            Retrofit retrofit = RetrofitClients.Companion.getClient$default(RetrofitClients.Companion, null, 1, null);
            return retrofit.create(PushNoticeService2.class);
        });
    }

    public NoticeRuleView getView() {
        return view;
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }

    public void createRule(ProductNoticeRule rule) {
        sendRule(rule);
    }

    /**
     * sendRule
     * 通知ルール投稿用API
     */
    private void sendRule(ProductNoticeRule rule) {
        Map<String, String> params = buildParams(rule);
        // Mask 24 gives setDefaultSettingRules' last two parameters their defaults, so only the
        // base URL, the user id and the parameter map are supplied.
        PushNoticeService2.DefaultImpls.setDefaultSettingRules$default(getService(), getBaseUrl(), getUserId(), params, null, null, 24, null).enqueue(new Callback<NewPostResponse>() {
            @Override
            public void onResponse(Call<NewPostResponse> call, Response<NewPostResponse> response) {
                if (!response.isSuccessful()) {
                    NoticeRuleView rView = getView();
                    if (rView != null) BaseView.DefaultImpls.showMessage$default(rView, 2131820784, false, null, 6, null);
                    return;
                }
                NewPostResponse body = response.body();
                if (body != null) {
                    if (!body.getMeta().isSuccess() & body.getMeta().isAuthError()) {
                        NoticeRuleView aView = getView();
                        if (aView != null) {
                            aView.onAuthError();
                        }
                        return;
                    }
                    // This return keeps SettingService from running after a failed post; only a
                    // response whose meta reports success reaches it.
                    if (!body.getMeta().isSuccess()) {
                        NoticeRuleView rView = getView();
                        if (rView != null) BaseView.DefaultImpls.showMessage$default(rView, 2131820784, false, null, 6, null);
                        return;
                    }
                    // This local name shadows the service field inside the callback. It is a new
                    // SettingService, not the Retrofit service.
                    SettingService service = new SettingService();
                    // Runs even if onDestroy has already cleared the view, since it does not go
                    // through the view.
                    service.createNoticeRuleDefault();
                }
            }

            @Override
            public void onFailure(Call<NewPostResponse> call, Throwable t) {
                NoticeRuleView fView = getView();
                if (fView != null) BaseView.DefaultImpls.showMessage$default(fView, 2131820784, false, null, 6, null);
            }
        });
    }

    private Map<String, String> buildParams(ProductNoticeRule rule) {
        Map<String, String> params = new LinkedHashMap<>();
        // Called before getRuleId is read, so rule_index carries the converted id. It acts on the
        // caller's rule object, so it is converted back (a second call restores the id) and the
        // slot's next change is converted afresh.
        rule.convertDefaultRuleId();
        params.put("type", rule.getEnumNoticeType().renameForApi());
        params.put("operator", rule.getEnumOperator().renameForApi());
        params.put("value", rule.getValue());
        params.put("rule_index", rule.getRuleId());
        rule.convertDefaultRuleId();
        // condition is fixed to "new" rather than taken from the rule, and is put after the id has
        // been converted back.
        params.put("condition", "new");
        return params;
    }

    private PushNoticeService2 getService() {

        return service.getValue();

    }

    public String getUserId() {
        return BasePresenter2.DefaultImpls.getUserId(this);
    }

    public String getBaseUrl() {
        return BasePresenter2.DefaultImpls.getBaseUrl(this);
    }

    @Override
    public void debugLog(String message) {
        BasePresenter2.DefaultImpls.debugLog(this, message);
    }

    @Override
    public User findUser() {
        return BasePresenter2.DefaultImpls.findUser(this);
    }
}
