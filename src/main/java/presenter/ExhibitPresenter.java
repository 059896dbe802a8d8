/*
 * Submits one item for listing together with its notice rules and reports the outcome on a
 * SkuImageView. exhibit shows loading and calls postExhibit, which clears earlier messages and
 * attaches the rules to the item as nested maps keyed by rule id. It then serializes a one-element
 * list to JSON with Gson and enqueues it on InventoryService2. On success the item is marked in
 * WatchedItemCollection and a completion message is shown; on failure progress is hidden and an
 * error is shown. The service comes lazily from ExhibitServiceFactory, and onDestroy drops the
 * view.
 */
package presenter;

import app.checkout.SkuImageView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.ProductNoticeRule;
import net.dalsafen.pricetarandroid.model.data.ExhibitItem;
import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.realm.User;
import net.dalsafen.pricetarandroid.model.realm.WatchedItemCollection;

import app.service.InventoryService2;

public final class ExhibitPresenter implements BasePresenter2<SkuImageView> {

    private SkuImageView view;
    private final Lazy<InventoryService2> serviceLazy = LazyKt.lazy(ExhibitServiceFactory.INSTANCE);

    public ExhibitPresenter(final SkuImageView view) {
        this.view = view;
    }

    private InventoryService2 getService() {
        return serviceLazy.getValue();
    }

    private List<ExhibitItem> buildRequestItems(final ExhibitItem exhibitItem,
                                                final List<ProductNoticeRule> rules) {
        final List<ExhibitItem> result = new ArrayList<>();

        // Each rule becomes a map of code, status, condition, type, operator and value, with the
        // enum fields converted by renameForApi. Rules are keyed by the string form of their rule
        // id, so two rules with the same id leave only the later one. An empty list yields an
        // empty map.
        final Map<String, Object> ruleMap = new LinkedHashMap<>();
        for (final ProductNoticeRule r : rules) {
            final Map<String, Object> rule = new LinkedHashMap<>();

            rule.put("code", r.getCode());
            rule.put("status", r.getEnumStatus().renameForApi());
            rule.put("condition", r.getEnumCondition().renameForApi());
            rule.put("type", r.getEnumNoticeType().renameForApi());
            rule.put("operator", r.getEnumOperator().renameForApi());
            rule.put("value", r.getValue());

            ruleMap.put(String.valueOf(r.getRuleId()), rule);
        }
        // This mutates the caller's ExhibitItem, so the rule map stays attached to it after the
        // call.
        exhibitItem.setRules(ruleMap);

        result.add(exhibitItem);

        return result;
    }

    private void postExhibit(final ExhibitItem exhibitItem, final List<ProductNoticeRule> rules) {
        if (view != null) {
            view.clearMessages();
        }

        final List<ExhibitItem> requestItems = buildRequestItems(exhibitItem, rules);

        final InventoryService2 service = getService();
        final String endpoint = getEndpoint();
        final String userId = getUserId();
        // The request body is a JSON array even though buildRequestItems puts exactly one item in
        // it.
        final String exhibitItemJson = new Gson().toJson(requestItems);
        InventoryService2.InventoryServiceDefaultImpls.exhibit(
                service, endpoint, userId, exhibitItemJson, null, null, null, null, 120, null)
                .enqueue(new Callback<NewPostResponse>() {
                    @Override
                    public void onResponse(final Call<NewPostResponse> call,
                                           final Response<NewPostResponse> response) {
                        // Loading is hidden on every response. The separate progress indicator is
                        // hidden only on the failure paths: a false isSuccess and onFailure.
                        if (view != null) {
                            view.hideLoading();
                        }

                        if (!response.isSuccessful()) {
                            onFailure(call, new Exception());
                            return;
                        }

                        final NewPostResponse newPostResponse = response.body();
                        // A 2xx response with no body stops here without any message.
                        if (newPostResponse == null) {
                            return;
                        }

                        if (!newPostResponse.isSuccess()) {
                            if (view != null) {
                                view.hideProgress();
                            }

                            if (view == null) {
                                return;
                            }
                            // The server's error text, obtained from getErrorMessage with <br> as
                            // its argument, is appended after a fixed failure prefix that also
                            // ends in <br>.
                            final String format = String.format("出品に失敗しました<br>%s", Arrays.copyOf(new Object[]{newPostResponse.getErrorMessage("<br>")}, 1));
                            view.showErrorMessage(format, false, null);
                            return;
                        }

                        // This is recorded before the view check, so the watched-item state is
                        // updated even if the screen has already been destroyed.
                        WatchedItemCollection.INSTANCE.exhibitWatchedItem(exhibitItem.getRid(), exhibitItem.getSku());
                        if (view == null) {
                            return;
                        }
                        // The completion text is shown through showError, using the
                        // exhibit_completed resource.
                        view.showError(R.string.exhibit_completed, false, null);
                    }

                    @Override
                    public void onFailure(final Call<NewPostResponse> call, final Throwable t) {
                        if (view != null) {
                            view.hideProgress();
                        }

                        if (view != null) {
                            view.showError(R.string.exhibit_error, false, null);
                        }
                    }
                });
    }

    public final SkuImageView getView() {
        return view;
    }

    public void exhibit(final ExhibitItem exhibitItem, final List<ProductNoticeRule> rules) {
        if (view != null) {
            view.showLoading(false, null);
        }

        postExhibit(exhibitItem, rules);
    }

    @Override
    public String getUserId() {
        return BasePresenter2.DefaultImpls.getUserId(this);
    }

    @Override
    public String getEndpoint() {
        return BasePresenter2.DefaultImpls.getEndpoint(this);
    }

    @Override
    public void debugLog(final String message) {
        BasePresenter2.DefaultImpls.debugLog(this, message);
    }

    @Override
    public User findUser() {
        return BasePresenter2.DefaultImpls.findUser(this);
    }

    @Override
    public void onDestroy() {
        // Clearing the view makes pending callbacks skip UI work; WatchedItemCollection is still
        // updated when a late success arrives.
        view = null;
    }
}
