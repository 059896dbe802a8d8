/*
 * Sends a SKU to the inventory service and routes the outcome to a CustomModeView. purchaseSku
 * shows a loading state, then postCustomMode wraps the SKU in a form map and enqueues the request
 * on a service that is built on first use. The callback reads the view through getView each time,
 * so once onDestroy has nulled it, later results are dropped. Transport failures, non-2xx replies
 * and bodies whose meta reports failure each open an error dialog whose action calls the view's
 * onDone. An auth error goes to onAuthError instead.
 */
package presenter;

import app.service.InventoryService;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import net.dalsafen.pricetarandroid.model.data.CustomModeResponse;
import net.dalsafen.pricetarandroid.model.realm.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.checkout.BaseView;
import app.checkout.CustomModeView;

public final class CustomModePresenter implements BasePresenter2<CustomModeView> {
    /**
     * Holds the InventoryService until the first request asks for it, so the service object is
     * only created when something is actually sent.
     */
    private final Lazy serviceLazy;
    private CustomModeView view;

    public CustomModePresenter(CustomModeView view) {
        this.view = view;
        this.serviceLazy = LazyKt.lazy(CustomModeServiceInitializer.instance);
    }

    private final InventoryService getService() {
        return (InventoryService) this.serviceLazy.getValue();
    }

    private final Map<String, String> buildSkuParams(String sku) {
        // Insertion order is kept, and the map carries only the sku entry: sku "A1" gives
        // {sku=A1}.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("sku", sku);
        return fields;
    }

    private final void postCustomMode(String sku) {
        Map<String, String> fields = buildSkuParams(sku);
        InventoryService service = getService();
        // 24: defaults for the two trailing optional parameters
        InventoryService.InventoryServiceDefaults.getCustomMode$default(service, getBaseUrl(), getEndpointPath(), fields, null, null, 24, null).enqueue(new Callback<CustomModeResponse>() {
            @Override
            public void onFailure(Call<CustomModeResponse> call, Throwable t) {
                CustomModeView view = CustomModePresenter.this.getView();
                if (view != null) {
                    BaseView.LoadingViewHelper.showErrorDialog$default(view, 2131820780, false, new FailureRetryAction(CustomModePresenter.this), 2, null);
                }
            }

            @Override
            public void onResponse(Call<CustomModeResponse> call, Response<CustomModeResponse> response) {
                BaseView view = CustomModePresenter.this.getView();
                if (view != null) {
                    // Loading is hidden before any branch runs, so every outcome below, including
                    // a non-2xx reply, starts with the loading state closed.
                    view.hideLoading();
                }
                if (!response.isSuccessful()) {
                    CustomModeView view2 = CustomModePresenter.this.getView();
                    if (view2 != null) {
                        BaseView.LoadingViewHelper.showErrorDialog$default(view2, 2131820780, false, new ResponseErrorAction(CustomModePresenter.this), 2, null);
                    }
                    return;
                }
                CustomModeResponse body = response.body();
                if (body != null) {
                    CustomModePresenter customModePresenter = CustomModePresenter.this;
                    // An auth error counts only when meta also reports failure. It goes to
                    // onAuthError and returns, so the generic error dialog below is not shown for
                    // it.
                    if (!body.getMeta().isSuccess() & body.getMeta().isAuthError()) {
                        BaseView baseView = customModePresenter.getView();
                        if (baseView != null) {
                            baseView.onAuthError();
                        }
                        return;
                    }
                    if (!body.getMeta().isSuccess()) {
                        CustomModeView view3 = customModePresenter.getView();
                        if (view3 != null) {
                            BaseView.LoadingViewHelper.showErrorDialog$default(view3, 2131820780, false, new ResponseFailAction(customModePresenter), 2, null);
                        }
                        return;
                    }
                    CustomModeView view4 = customModePresenter.getView();
                    if (view4 != null) {
                        // Only a 2xx reply with a non-null body whose meta succeeds reaches this
                        // line; a null body ends the callback without any view call.
                        view4.showCustomMode(body);
                    }
                }
            }
        });
    }

    public final CustomModeView getView() {
        return this.view;
    }

    /**
     * Loading is shown before the request is queued. With a null view the request is still sent,
     * but its result reaches no view.
     */
    public final void purchaseSku(String sku) {
        CustomModeView view = this.view;
        if (view != null) {
            BaseView.LoadingViewHelper.showLoading$default(view, false, null, 3, null);
        }
        postCustomMode(sku);
    }

    @Override
    public User findUser() {
        return BasePresenter2.BasePresenterHelper.getCurrentUser(this);
    }

    public String getBaseUrl() {
        // Supplied as the first argument of the service call, built by the helper's
        // buildAuthHeader.
        return BasePresenter2.BasePresenterHelper.buildAuthHeader(this);
    }

    public String getEndpointPath() {
        // Supplied as the second argument of the service call, taken from the helper's getUserId.
        return BasePresenter2.BasePresenterHelper.getUserId(this);
    }

    @Override
    public void debugLog(String message) {
        BasePresenter2.BasePresenterHelper.logDebug(this, message);
    }

    @Override
    public void onDestroy() {
        // Clearing the view makes pending callbacks and dialog actions find null and do nothing,
        // so an in-flight request cannot reach a destroyed screen.
        this.view = null;
    }
}
