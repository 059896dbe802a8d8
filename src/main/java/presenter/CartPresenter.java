/*
 * Posts a single cart item (id and cost) to the orders service and reports the outcome to an
 * attached view. addToCart shows a loading state, then postCartItem builds form-style parameters
 * and enqueues the call asynchronously. The callback reads the view afresh at each step, so after
 * onDestroy clears it the callbacks still run but touch nothing on screen. The service proxy is
 * created lazily on first use through CartServiceLoader.
 */
package presenter;

import app.checkout.BaseView;
import app.checkout.LifecycleContract;

import app.service.OrdersService;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.data.PostResponse;
import net.dalsafen.pricetarandroid.model.realm.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CartPresenter implements BasePresenter2<LifecycleContract> {
    private LifecycleContract view;
    /**
     * Built by CartServiceLoader on the first getCartService call, then reused for every later
     * request from this presenter.
     */
    private final Lazy<OrdersService> serviceLazy;

    public CartPresenter(LifecycleContract view) {
        this.view = view;
        this.serviceLazy = LazyKt.lazy(CartServiceLoader.INSTANCE);
    }

    private final OrdersService getCartService() {
        return serviceLazy.getValue();
    }

    /**
     * Keys use bracketed names, so id "42" and cost "9.99" yield items[id]=42 then
     * items[cost]=9.99; the LinkedHashMap keeps that insertion order.
     */
    private final Map<String, String> buildItemParams(String id, String cost) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("items[id]", id);
        params.put("items[cost]", cost);
        return params;
    }

    private final void postCartItem(String id, String cost) {
        Map<String, String> params = buildItemParams(id, cost);
        // Access token and request tag come from the BasePresenter2 defaults; enqueue returns at
        // once and the callback runs later.
        getCartService().changeOrder(getAccessToken(), getRequestTag(), params)
                .enqueue(new Callback<PostResponse>() {
                    @Override
                    public void onFailure(Call<PostResponse> call, Throwable throwable) {
                        LifecycleContract view = CartPresenter.this.getView();
                        if (view != null) {
                            // Transport failure shows the same fixed message used for rejected
                            // responses.
                            BaseView.DefaultImpls.showMessage$default(view, 2131820687, false, null, 6, null);
                        }
                    }

                    @Override
                    public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        BaseView baseView = CartPresenter.this.getView();
                        if (baseView != null) {
                            // Progress is hidden before any outcome check, so every received
                            // response, good or bad, ends the loading state.
                            baseView.hideProgress();
                        }
                        if (!response.isSuccessful()) {
                            LifecycleContract view = CartPresenter.this.getView();
                            if (view != null) {
                                BaseView.DefaultImpls.showMessage$default(view, 2131820687, false, null, 6, null);
                                return;
                            }
                            return;
                        }
                        PostResponse data = response.body();
                        if (data != null) {
                            CartPresenter presenter = CartPresenter.this;
                            // A body whose status is anything but "success" gets the error
                            // message; a "success" status or a null body shows nothing further.
                            if (!Intrinsics.areEqual(data.getStatus(), "success")) {
                                LifecycleContract view2 = presenter.getView();
                                if (view2 != null) {
                                    BaseView.DefaultImpls.showMessage$default(view2, 2131820687, false, null, 6, null);
                                }
                            }
                        }
                    }
                });
    }

    public final LifecycleContract getView() {
        return this.view;
    }

    public final void addToCart(String id, String cost) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(cost, "cost");
        LifecycleContract view = this.view;
        if (view != null) {
            // Loading is shown before the request starts; the response callback later hides it.
            BaseView.DefaultImpls.showLoading$default(view, true, null, 2, null);
        }
        postCartItem(id, cost);
    }

    public String getRequestTag() {
        return BasePresenter2.DefaultImpls.getRequestTag(this);
    }

    public String getAccessToken() {
        return BasePresenter2.DefaultImpls.getAccessToken(this);
    }

    @Override
    public void debugLog(String message) {
        BasePresenter2.DefaultImpls.debugLog(this, message);
    }

    @Override
    public User findUser() {
        return BasePresenter2.DefaultImpls.findUser(this);
    }

    @Override
    public void onDestroy() {
        // Dropping the view lets pending callbacks complete without touching a destroyed screen,
        // since each one null-checks getView().
        this.view = null;
    }
}
