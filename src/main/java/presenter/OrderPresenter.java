/*
 * Loads pages of orders and passes them to a LifecycleContract view. onCreate and refreshOrders
 * request page 1, and loadMore requests any page. fetchOrderPage shows loading, logs, and queues
 * an OrdersService call. Its callback hides loading, checks for a success status, and hands the
 * data through deliverOrders to showOrders. The view field is nulled by onDestroy and checked
 * before each use, so late callbacks reach no view.
 */
package presenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.norvatia.LogSink;

import net.dalsafen.pricetarandroid.model.data.OrderData;
import net.dalsafen.pricetarandroid.model.realm.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.service.OrdersService;

import app.checkout.BaseView;
import app.checkout.LifecycleContract;

public final class OrderPresenter implements BasePresenter2<LifecycleContract> {

    private LifecycleContract view;
    private final Lazy<OrdersService> serviceLazy;

    public OrderPresenter(LifecycleContract view) {
        this.view = view;
        this.serviceLazy = LazyKt.lazy(OrderServiceProvider.INSTANCE);
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }

    private final OrdersService getService() {
        return this.serviceLazy.getValue();
    }

    /**
     * pageNumber is used only in the log line; showLoading forwards the first-page flag to
     * displayOrders.
     */
    private final void showOrders(OrderData ordersFeed, int pageNumber, boolean showLoading) {
        LogSink.INSTANCE.log("OrderPresenter::onOrdersLoaded " + pageNumber);
        LifecycleContract orderViaCallback = this.view;
        if (orderViaCallback != null) {
            orderViaCallback.displayOrders(ordersFeed, showLoading);
        }
    }

    /**
     * The parameter is final so the anonymous callback can read page when the response arrives.
     */
    private final void fetchOrderPage(final int page) {
        LifecycleContract loadingView = this.view;
        if (loadingView != null) {
            BaseView.LoadingViewHelper.setLoading$default(loadingView, false, null, 3, null);
        }

        LogSink.INSTANCE.log("get order api page: " + page);
        OrdersService ordersService = this.getService();
        // Mask 8 leaves the fourth argument, the 0 after page, to the service's default.
        OrdersService.OrdersServiceDefaults
                .get(ordersService, this.getMarketplaceId(), this.getUserId(), page, 0, 8, null)
                .enqueue(new Callback<OrderData>() {

                    @Override
                    public void onFailure(Call<OrderData> call, Throwable throwable) {
                        BaseView baseView = OrderPresenter.this.getView();
                        if (baseView != null) {
                            baseView.hideLoading();
                        }
                        // A failure hides loading and logs the throwable; the view gets no error.
                        LogSink.INSTANCE.log("fail get order: " + throwable);
                    }

                    @Override
                    public void onResponse(Call<OrderData> call, Response<OrderData> response) {
                        BaseView baseView = OrderPresenter.this.getView();
                        if (baseView != null) {
                            baseView.hideLoading();
                        }

                        if (response.isSuccessful()) {
                            OrderData orderData = response.body();
                            if (orderData != null) {
                                OrderPresenter presenter = OrderPresenter.this;
                                int pageNumber = page;
                                // Only the exact lowercase string success passes; any other status
                                // is logged and the page is dropped.
                                if (!Intrinsics.areEqual(orderData.getStatus(), "success")) {
                                    LogSink.INSTANCE.log("fail get order");
                                    return;
                                }
                                // True only for page 1: refreshOrders gives true, and loadMore(3)
                                // gives false. The flag reaches displayOrders as its second
                                // argument.
                                boolean firstPage = pageNumber == 1;
                                deliverOrders(presenter, orderData, pageNumber, firstPage);
                            }
                        }
                    }
                });
    }

    public static final void deliverOrders(OrderPresenter presenter, OrderData ordersFeed, int pageNumber, boolean showLoading) {
        presenter.showOrders(ordersFeed, pageNumber, showLoading);
    }

    public final void loadMore(int pageNumber) {
        LogSink.INSTANCE.log("OrderPresenter::loadMore(" + pageNumber + ')');
        this.fetchOrderPage(pageNumber);
    }

    public final void refreshOrders() {
        LogSink.INSTANCE.log("OrderPresenter::onRefreshRequested");
        this.fetchOrderPage(1);
    }

    public final LifecycleContract getView() {
        return this.view;
    }

    public String getUserId() {
        return BasePresenter.BasePresenterHelper.getUserId(this);
    }

    public String getMarketplaceId() {
        // Returns the helper's buildAuthHeader value, passed as the first argument of the orders
        // request.
        return BasePresenter.BasePresenterHelper.buildAuthHeader(this);
    }

    @Override
    public void debugLog(String message) {
        BasePresenter.BasePresenterHelper.logDebug(this, message);
    }

    @Override
    public User findUser() {
        return BasePresenter.BasePresenterHelper.getCurrentUser(this);
    }

    public final void onCreate() {
        LogSink.INSTANCE.log("OrderPresenter::onCreate");
        this.fetchOrderPage(1);
    }
}
