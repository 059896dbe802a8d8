/*
 * Sends a reserve or unreserve request for a product and, after server success, records the choice
 * in the local WatchedItemCollection. watchProduct shows loading and calls sendPost. sendPost
 * skips products with an empty code, otherwise shows progress and enqueues the request through an
 * ApiCallback. Its hooks show messages, handle auth errors and, in onFinish, hide loading and
 * notify the view that reserving ended.
 */
package presenter;

import app.service.InventoryService2;

import app.checkout.BaseView;
import app.checkout.RestrictionListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.Product;
import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.realm.User;
import net.dalsafen.pricetarandroid.model.realm.WatchedItemCollection;

import retrofit2.Call;

public final class ReservePresenter implements BasePresenter2<RestrictionListener> {

    /**
     * The InventoryService2 from ReserveServiceFactory, built on the first getService call and
     * then reused.
     */
    private final Lazy serviceLazy;
    private RestrictionListener view;
    // コンストラクタ
    public ReservePresenter(RestrictionListener view) {
        this.view = view;
        this.serviceLazy = LazyKt.lazy(ReserveServiceFactory.INSTANCE);
    }

    private final InventoryService2 getService() {
        return (InventoryService2) this.serviceLazy.getValue();
    }

    private final void sendPost(Product product, boolean reserve) {
        // An empty code ends the flow here: loading is hidden and no request is sent, so
        // onReserved is not called on this path.
        if (Intrinsics.areEqual(product.getCode(), "")) {
            RestrictionListener emptyView = this.view;
            if (emptyView != null) {
                emptyView.hideLoading();
            }
            return;
        } else {
            RestrictionListener currentView = this.view;
            if (currentView != null) {
                currentView.showProgress();
            }
        }
        // The server gets the flag as text: "1" to reserve, "0" to unreserve.
        String reserveFlag = reserve ? "1" : "0";
        InventoryService2 service = this.getService();
        Intrinsics.checkNotNullExpressionValue(service, "service");
        // Sends the credentials, code, title and flag; the remaining parameters are left to the
        // helper's defaults.
        Call<NewPostResponse> callbackCall = InventoryService2.DefaultImpls.reserveSingleQuick$default(service,
            this.getUserKey(), this.getAuthToken(), product.getCode(), product.getTitle(),
            reserveFlag, null, null, 96, null);
        callbackCall.enqueue(new ApiCallback<NewPostResponse>() {
            @Override
            public void onFinish() {
                // onFinish follows every response or failure, so loading is hidden and onReserved
                // is called whatever the outcome was.
                ApiCallbackDefaults.onFinishDefault(this);
                BaseView baseView = getView();
                if (baseView != null) {
                    baseView.hideLoading();
                }
                RestrictionListener view = getView();
                if (view != null) {
                    view.onReserved();
                }
            }

            @Override
            public void onStart() {
                ApiCallbackDefaults.onStartDefault(this);
            }

            @Override
            public void onNetworkError() {
                // A transport failure reaches here and then calls onFailedResponse(null), which
                // shows the network error message before onFinish runs.
                ApiCallbackDefaults.handleNetworkError(this);
            }

            @Override
            public void onAuthError() {
                BaseView baseView = getView();
                if (baseView != null) {
                    baseView.handleAuthError();
                }
            }

            @Override
            public void onFailedResponse(NewPostResponse response) {
                // Gets null after an HTTP error, a null body or a network failure, and gets the
                // body when meta failed with no errors. The response is not read, so null is fine.
                RestrictionListener view = getView();
                if (view != null) {
                    BaseView.LoadingViewHelper.showMessage$default(view,
                        R.string.err_network, false,
                        null, 6, null);
                }
            }

            @Override
            public void onErrors(NewPostResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                RestrictionListener view = getView();
                if (view != null) {
                    BaseView.LoadingViewHelper.showMessage$default(view,
                        R.string.err_network, false,
                        null, 6, null);
                }
            }

            @Override
            public void onSuccess(NewPostResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                // The success message is shown before the local record is updated.
                RestrictionListener view = getView();
                if (view != null) {
                    BaseView.LoadingViewHelper.showMessage$default(view,
                        R.string.stock_reseve_success, false,
                        null, 6, null);
                }
                // The local watched item changes only after the server confirms, so a failed
                // request leaves local state unchanged.
                ReservePresenter.this.reserveItem(product, reserve);
            }

            @Override
            public void onFailure(Call<NewPostResponse> call, Throwable throwable) {
                // Goes through the shared failure path: stack trace, onNetworkError, then
                // onFinish.
                ApiCallbackDefaults.handleFailure(this, call, throwable);
            }

            @Override
            public void onResponse(Call<NewPostResponse> call, retrofit2.Response<NewPostResponse> response) {
                // Goes through the shared response path, so onStart, one outcome hook and onFinish
                // run in that order.
                ApiCallbackDefaults.handleResponse(this, call, response);
            }

            }
        );
    }

    // rid が未採番なら監視アイテムを作成してから予約する
    private void reserveItem(Product product, boolean reserve) {
        // An empty rid means no local item exists yet. The new item's id (a UUID) becomes the rid.
        if (product.getRid().length() == 0) {
            // A new item is created for the code, and its id is used as the rid for the
            // reservation.
            WatchedItemCollection collection = WatchedItemCollection.INSTANCE;
            String newRid = collection.createWatchedItem(product.getCode()).getId();
            String ridText = String.valueOf(newRid);
            collection.reserveWatchedItem(ridText, reserve);
        } else {
            // An existing rid is updated in place and no new item is created.
            WatchedItemCollection.INSTANCE.reserveWatchedItem(product.getRid(), reserve);
        }
    }

    public final RestrictionListener getView() {
        return this.view;
    }

    /**
     * Loading is shown before sendPost, which may hide it again right away for an empty code.
     */
    public final void watchProduct(Product product, boolean reserve) {
        Intrinsics.checkNotNullParameter(product, "product");
        RestrictionListener currentView = this.view;
        if (currentView != null) {
            BaseView.LoadingViewHelper.showLoading$default(currentView, false, null, 3, null);
        }
        this.sendPost(product, reserve);
    }

    public String getAuthToken() {
        return BasePresenterHelper.getUserId(this);
    }

    @Override
    public void debugLog(String line) {
        BasePresenterHelper.logDebug(this, line);
    }

    @Override
    public User findUser() {
        return BasePresenterHelper.getCurrentUser(this);
    }

    public String getUserKey() {
        return BasePresenterHelper.buildAuthHeader(this);
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }
}
