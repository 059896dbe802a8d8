/*
 * Sends an edited notice rule of one inventory item to the server and reports errors to a
 * NoticeRuleView. updateRule delegates to sendUpdate, which builds form parameters from both the
 * inventory and the rule and enqueues setProductRule through a lazily created PushNoticeService2.
 * The callback shows the shared error message on HTTP failure, on network failure and when the
 * response meta reports failure. It calls onAuthError when that failure is an auth error. It does
 * nothing on success or on a null body. onDestroy clears the view so that late callbacks skip the
 * UI.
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
import net.dalsafen.pricetarandroid.model.realm.User;

import kotlin.Lazy;
import kotlin.LazyKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * InventoryRuleUpdater
 * 商品通知ルール編集Presenter
 * Views : NoticeRuleView
 * Behaviors : 登録済みのProductNoticeRuleを編集可能とする
 */
public final class InventoryRuleUpdater implements BasePresenter2<NoticeRuleView> {
    private NoticeRuleView view;
    /**
     * Created from the shared Retrofit client on the first getService call and reused afterwards.
     */
    private final Lazy<PushNoticeService2> service;

    public InventoryRuleUpdater(NoticeRuleView view) {
        this.view = view;
        service = LazyKt.lazy(() -> {
            Retrofit retrofit = RetrofitClients.Companion.getClient$default(RetrofitClients.Companion, null, 1, null);
            return retrofit.create(PushNoticeService2.class);
        });
    }

    public NoticeRuleView getView() {
        return view;
    }

    /**
     * 編集済みProductNoticeRuleを送信する API.
     */
    public void updateRule(Inventory inventory, ProductNoticeRule rule) {
        sendUpdate(inventory, rule);
    }

    /**
     * sendUpdate
     * inventoryRuleの登録処理用API
     */
    private void sendUpdate(Inventory inventory, ProductNoticeRule rule) {
        Map<String, String> params = buildParams(inventory, rule);
        // Mask 24 gives setProductRule's last two parameters their defaults. enqueue returns at
        // once, and the callback may run after onDestroy.
        PushNoticeService2.DefaultImpls.setProductRule$default(getService(), getBaseUrl(), getUserId(), params, null, null, 24, null).enqueue(new Callback<NewPostResponse>() {
            @Override
            public void onResponse(Call<NewPostResponse> call, Response<NewPostResponse> response) {
                if (!response.isSuccessful()) {
                    NoticeRuleView rView = getView();
                    if (rView != null) BaseView.DefaultImpls.showMessage$default(rView, 2131820784, false, null, 6, null);
                    return;
                }
                NewPostResponse body = response.body();
                if (body != null) {
                    // The auth check comes before the generic failure check and returns, so an
                    // auth error never also shows the message.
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
     * sku and code come from the inventory, and condition is derived from it by
     * asCondition().toNotice(). type, operator, value and rule_index come from the rule; the
     * rule's own status and id are not sent. LinkedHashMap keeps this insertion order in the
     * request.
     */
    private Map<String, String> buildParams(Inventory inventory, ProductNoticeRule rule) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("sku", inventory.getSku());
        params.put("code", inventory.getCode());
        params.put("condition", inventory.asCondition().toNotice());
        params.put("type", rule.getEnumNoticeType().renameForApi());
        params.put("operator", rule.getEnumOperator().renameForApi());
        params.put("value", rule.getValue());
        params.put("rule_index", rule.getRuleId());
        return params;
    }

    @Override
    public void onDestroy() {
        // Later callbacks see a null view and skip every message and onAuthError call.
        view = null;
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
