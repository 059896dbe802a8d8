/*
 * Sends one item for exhibiting, together with its notice rules, and reports the outcome to a
 * RestrictionListener. submitExhibit shows loading, then uploadExhibit folds the rules into the
 * item with buildExhibitList. It serialises the item as a one-element JSON array with Gson and
 * enqueues it through a lazily created InventoryService2. The response callback hides loading,
 * calls onUploadFinish and shows an error message on failure; when the body reports success it
 * records a watched item through WatchedItemCollection. The view field is shared by the caller and
 * the callbacks, and onDestroy clears it so late responses skip their UI calls.
 */
package presenter;

import app.checkout.BaseView;
import app.checkout.RestrictionListener;
import app.service.InventoryService2;
import app.service.RetrofitClients;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.ProductNoticeRule;
import net.dalsafen.pricetarandroid.model.data.ExhibitItem;
import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.realm.User;
import net.dalsafen.pricetarandroid.model.realm.WatchedItemCollection;

import kotlin.Lazy;
import kotlin.LazyKt;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * ExhibitItemUploader
 * 商品出品用Presenter
 * Views : RestrictionListener
 * Behaviors : 商品出品処理用API
 */
public final class ExhibitItemUploader implements BasePresenter2<RestrictionListener> {
    private RestrictionListener view;
    /**
     * Built from the shared Retrofit client on the first getService call and reused afterwards;
     * kotlin lazy synchronises that first creation by default.
     */
    private final Lazy<InventoryService2> service;

    public ExhibitItemUploader(RestrictionListener view) {
        this.view = view;
        service = LazyKt.lazy(() -> {
            Retrofit retrofit = RetrofitClients.Companion.getClient$default(RetrofitClients.Companion, null, 1, null);
            return retrofit.create(InventoryService2.class);
        });
    }

    public RestrictionListener getView() {
        return view;
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }

    public void submitExhibit(ExhibitItem exhibitItem, List<ProductNoticeRule> rules) {
        // Mask 3 tells the default-argument helper to use showLoading's declared defaults for both
        // of its parameters, so the false and null passed here are placeholders.
        if (view != null) BaseView.DefaultImpls.showLoading$default(view, false, null, 3, null);
        uploadExhibit(exhibitItem, rules);
    }

    /**
     * 商品、ルールを商品を送信する API.
     */
    private void uploadExhibit(final ExhibitItem exhibitItem, List<ProductNoticeRule> requestRules) {
        // onUploadStart pairs with onUploadFinish, which every outcome calls; success also
        // reserves the watched item.
        if (view != null) view.onUploadStart();
        List<ExhibitItem> exhibit = buildExhibitList(exhibitItem, requestRules);
        // Mask 24 (bits 3 and 4) gives reserveFullParams' last two parameters their defaults, so
        // only the base URL, the user id and the JSON string are supplied. enqueue returns at
        // once, and the callback may run after onDestroy.
        InventoryService2.DefaultImpls.reserveFullParams$default(getService(), getBaseUrl(), getUserId(), new Gson().toJson(exhibit), null, null, 24, null).enqueue(new Callback<NewPostResponse>() {
            @Override
            public void onResponse(Call<NewPostResponse> call, Response<NewPostResponse> response) {
                // getView is read again before each UI call because onDestroy may have cleared the
                // view while the request was in flight.
                if (getView() != null) getView().hideLoading();
                if (!response.isSuccessful()) {
                    if (getView() != null) getView().onUploadFinish();
                    if (getView() != null) BaseView.DefaultImpls.showMessage$default(getView(), R.string.string_exhibit_error, false, null, 6, null);
                    return;
                }
                NewPostResponse body = response.body();
                // A successful HTTP reply with a null body falls through without any view call.
                if (body != null) {
                    boolean exhibitStatus = body.isSuccess();
                    if (exhibitStatus) {
                        // Runs before onUploadFinish on the same callback thread.
                        reserveWatchedItem(exhibitItem);
                        if (getView() != null) getView().onUploadFinish();
                    } else {
                        if (getView() != null) getView().onUploadFinish();
                        if (getView() != null) BaseView.DefaultImpls.showMessage$default(getView(), R.string.string_exhibit_error, false, null, 6, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<NewPostResponse> call, Throwable t) {
                if (getView() != null) getView().onUploadFinish();
                // Network errors and timeouts land here and show the timeout message rather than
                // the exhibit error message.
                if (getView() != null) BaseView.DefaultImpls.showMessage$default(getView(), R.string.string_timeout, false, null, 6, null);
            }
        });
    }

    private void reserveWatchedItem(ExhibitItem exhibitItem) {
        // An empty rid means no watched entry is given. One is created from the item's code, and
        // its id, turned into a string, is reserved instead. A non-empty rid is reserved directly;
        // both branches pass getFba().
        if (exhibitItem.getRid().length() == 0) {
            WatchedItemCollection.INSTANCE.reserveWatchedItem(String.valueOf(WatchedItemCollection.INSTANCE.createWatchedItem(exhibitItem.getCode()).getId()), exhibitItem.getFba());
        } else {
            WatchedItemCollection.INSTANCE.reserveWatchedItem(exhibitItem.getRid(), exhibitItem.getFba());
        }
    }

    /**
     * ProductNoticeRuleをExhibitItemのrulesに展開する.
     */
    private List<ExhibitItem> buildExhibitList(ExhibitItem exhibitItem, List<ProductNoticeRule> requestRules) {
        // The result always holds exactly one element, the caller's item, so the JSON sent is an
        // array of one.
        List<ExhibitItem> exhibit = new ArrayList<>();
        // Keys are rule ids as strings. LinkedHashMap keeps the order of requestRules in the JSON.
        // A repeated id keeps its first position but takes the later rule's values. An empty rule
        // list yields an empty map.
        Map<String, Map<String, String>> rules = new LinkedHashMap<>();
        for (ProductNoticeRule rule : requestRules) {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("code", rule.getCode());
            map.put("status", rule.getEnumStatus().renameForApi());
            map.put("condition", rule.getEnumCondition().renameForApi());
            map.put("type", rule.getEnumNoticeType().renameForApi());
            map.put("operator", rule.getEnumOperator().renameForApi());
            map.put("value", rule.getValue());
            rules.put(String.valueOf(rule.getRuleId()), map);
        }
        // Writes into the caller's ExhibitItem, so the item itself carries these rules after the
        // call.
        exhibitItem.setRules(rules);
        exhibit.add(exhibitItem);
        return exhibit;
    }

    private InventoryService2 getService() {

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
