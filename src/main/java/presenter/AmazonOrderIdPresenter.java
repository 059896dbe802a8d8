/*
 * Fetches a list of order ids through OrdersService for the current user and hands them to a
 * nullable view. loadOrderIds shows a loading state, builds the user id and signed auth header
 * with the helpers in BasePresenter2, and enqueues the request. The anonymous callback then hides
 * loading, reports an auth error or a request error, or passes the orders to showOrderIds. Each
 * callback reads the view field afresh and skips the update when onDestroy has cleared it.
 */
package presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.checkout.AmazonOrderPresenter;
import app.checkout.AmazonOrderView;
import app.checkout.BaseView;
import app.service.OrdersService;

import net.dalsafen.pricetarandroid.model.data.order.AmazonOrderIdListResult;
import net.dalsafen.pricetarandroid.model.realm.User;
import net.dalsafen.pricetarandroid.model.realm.UserProvider;

public final class AmazonOrderIdPresenter implements AmazonOrderPresenter, BasePresenter2<AmazonOrderView> {
    @NonNull
    private final OrdersService service;
    @NonNull
    private final UserProvider userProvider;
    /**
     * Set by the constructor and cleared only by onDestroy; null means there is no screen left to
     * update.
     */
    @Nullable
    private AmazonOrderView view;

    public AmazonOrderIdPresenter(@Nullable AmazonOrderView amazonOrderView, @NonNull OrdersService service, @NonNull UserProvider userProvider) {
        this.view = amazonOrderView;
        this.service = service;
        this.userProvider = userProvider;
    }

    /**
     * Not stored: read from the current user on each call, so the id sent always matches the user
     * found at request time.
     */
    public String getUserId() {
        return BasePresenter2.BasePresenterHelper.getUserId(this);
    }

    @Override
    public void loadOrderIds() {
        AmazonOrderView view2 = this.view;
        if (view2 != null) {
            BaseView.LoadingViewHelper.showLoading$default(view2, false, null, 3, null);
        }

        OrdersService service2 = this.service;
        // Built right before the request because the header embeds the current time; reusing an
        // older one would carry a stale timestamp.
        String authHeader = getAuthHeader();
        String userId = getUserId();
        OrdersService.OrdersServiceDefaults.getUnshippedAmazonOrderIdList$default(service2, authHeader, userId, null, null, 12, null).enqueue(new ApiCallback<AmazonOrderIdListResult>() {
            @Override
            public void onFinish() {
                // Reads the outer field rather than the captured view2, so a view destroyed
                // between enqueue and response is not touched.
                BaseView view = AmazonOrderIdPresenter.this.view;
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onAuthError() {
                BaseView view = AmazonOrderIdPresenter.this.view;
                if (view != null) {
                    view.showAuthError();
                }
            }

            @Override
            public void onResponseError(AmazonOrderIdListResult result) {
                AmazonOrderView view = AmazonOrderIdPresenter.this.view;
                if (view != null) {
                    // The result object is not inspected; response errors and transport errors
                    // show the same message.
                    BaseView.LoadingViewHelper.showError$default(view, 2131820738, false, null, 6, null);
                }
            }

            @Override
            public void onError(AmazonOrderIdListResult response) {
                AmazonOrderView view = AmazonOrderIdPresenter.this.view;
                if (view != null) {
                    BaseView.LoadingViewHelper.showError$default(view, 2131820738, false, null, 6, null);
                }
            }

            @Override
            public void onSuccess(AmazonOrderIdListResult response) {
                AmazonOrderView view = AmazonOrderIdPresenter.this.view;
                if (view != null) {
                    // Only the map's values are kept, copied into a list in the map's iteration
                    // order; the keys are dropped.
                    view.showOrderIds(kotlin.collections.CollectionsKt.toList(response.getData().getOrders().values()));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Late responses then find no view and update nothing.
        this.view = null;
    }

    @Override
    public void debugLog(String str) {
        BasePresenter2.BasePresenterHelper.logDebug(this, str);
    }

    /**
     * Overrides the interface default with the same lookup; buildAuthHeader and getUserId call
     * back into it, so changing it changes which user signs and identifies every request.
     */
    @NonNull
    @Override
    public User findUser() {
        return BasePresenter2.BasePresenterHelper.getCurrentUser(this);
    }

    @NonNull
    public String getAuthHeader() {
        return BasePresenter2.BasePresenterHelper.buildAuthHeader(this);
    }
}
