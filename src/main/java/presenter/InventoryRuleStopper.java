/*
 * Asks the server to put one registered notice rule of an inventory item into the stop status, and
 * reports errors to a NoticeRuleView. stopRule goes straight to sendStop, which builds form
 * parameters with buildParams and enqueues changeStatus through a lazily created
 * PushNoticeService2. The callback shows a message on HTTP failure, on network failure and when
 * the response meta reports failure. When that failure is an auth error it calls onAuthError
 * instead. Success produces no view call. onDestroy clears the shared view field so that late
 * callbacks do nothing visible.
 */
package presenter;

import app.checkout.BaseView;
import app.checkout.NoticeRuleView;
import app.service.PushNoticeService2;
import app.service.RetrofitClients;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.Inventory;
import net.dalsafen.pricetarandroid.model.ProductNoticeRule;
import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.enum_.ProductNoticeEnum;
import net.dalsafen.pricetarandroid.model.realm.User;
import net.dalsafen.pricetarandroid.view.include.IncludeNoticeRuleView;

import kotlin.Lazy;
import kotlin.LazyKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * InventoryRuleStopper
 * 商品通知設定停止Presenter
 * Views : NoticeRuleView
 * Behaviors : 設定済みの商品通知設定を停止させる
 */
public final class InventoryRuleStopper implements BasePresenter2<NoticeRuleView> {
    private NoticeRuleView view;
    /**
     * Created from the shared Retrofit client on first use in getService, then reused for every
     * later stop request.
     */
    private final Lazy<PushNoticeService2> service;

    public InventoryRuleStopper(NoticeRuleView view) {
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


    /**
     * ProductNoticeRuleの停止を送信する API.
     */
    public void stopRule(Inventory inventory, ProductNoticeRule rule, IncludeNoticeRuleView.CallActivity callActivity) {
        sendStop(inventory, rule, callActivity);
    }

    /**
     * sendStop
     * 指定したrule_idで登録済みのルールをuserが停止させる
     */
    private void sendStop(Inventory inventory, ProductNoticeRule rule, IncludeNoticeRuleView.CallActivity callActivity) {
        Map<String, String> params = buildParams(inventory, rule, callActivity);
        // Mask 24 gives changeStatus' last two parameters their defaults. The request runs
        // asynchronously, so the view is re-read inside each callback branch.
        PushNoticeService2.DefaultImpls.changeStatus$default(getService(), getBaseUrl(), getUserId(), params, null, null, 24, null).enqueue(new Callback<NewPostResponse>() {
            @Override
            public void onResponse(Call<NewPostResponse> call, Response<NewPostResponse> response) {
                if (!response.isSuccessful()) {
                    NoticeRuleView rView = getView();
                    // Every error path in this class shows this same message resource id, as
                    // InventoryRuleUpdater and ProductNoticeRuleCreator do.
                    if (rView != null) BaseView.DefaultImpls.showMessage$default(rView, 2131820784, false, null, 6, null);
                    return;
                }
                NewPostResponse body = response.body();
                if (body != null) {
                    // Auth errors are checked first and return early, so the generic message below
                    // appears only for other failures. A null body is ignored.
                    if (!body.getMeta().isSuccess() & body.getMeta().isAuthError()) {
                        NoticeRuleView aView = getView();
                        if (aView != null) {
                            aView.onAuthError();
                        }
                        return;
                    }
                    if (!body.getMeta().isSuccess()) {
                        NoticeRuleView rView = getView();
                        if (rView != null) BaseView.DefaultImpls.showMessage$default(rView, 2131820784, false, null, 6, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<NewPostResponse> call, Throwable t) {
                NoticeRuleView fView = getView();
                if (fView != null) BaseView.DefaultImpls.showMessage$default(fView, 2131820784, false, null, 6, null);
            }
        });
    }
    /**
     * 停止リクエスト用のパラメータを生成する
     */
    private Map<String, String> buildParams(Inventory inventory, ProductNoticeRule rule, IncludeNoticeRuleView.CallActivity callActivity) {
        Map<String, String> params = new LinkedHashMap<>();
        // Only for USER calls is the rule's id converted before rule_id and rule_index are read.
        // The conversion acts on the caller's rule object and stays in place after this method
        // returns.
        if (callActivity == IncludeNoticeRuleView.CallActivity.USER) {
            rule.convertDefaultRuleId();
        }
        params.put("sku", inventory.getSku());
        // status is always the API name of STOP, whatever the rule's current status is.
        params.put("status", ProductNoticeEnum.Status.STOP.renameForApi());
        params.put("rule_id", rule.getId());
        params.put("rule_index", rule.getRuleId());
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
