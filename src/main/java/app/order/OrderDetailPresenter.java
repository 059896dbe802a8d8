/*
 * Presenter for an order detail screen that drives three shipping-service requests for one order:
 * fetching a shipping label URL, cancelling the shipment after confirmation, and loading invoice
 * details. attachOrderId must run first, because every request reads the id through a getter that
 * throws when it was never set. Each request switches the view's loading state on, enqueues a
 * Retrofit call with the inherited user and shop keys, and handles the outcome in an anonymous
 * ApiCallback. getView can return null, so every view access is guarded.
 */
package app.order;

import app.checkout.BaseView;

import app.service.ShippingService;

import presenter.ApiCallback;
import presenter.BasePresenter;

import app.contract.OrderDetailContract;
import app.contract.OrderDetailView;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.data.NewPostResponseNoData;
import net.dalsafen.pricetarandroid.model.data.single.UrlOnlyResult;
import net.dalsafen.pricetarandroid.model.data.yamato.MarketPlaceInvoiceRowResult;
import net.dalsafen.pricetarandroid.model.realm.UserProvider;

import retrofit2.Call;
import retrofit2.Response;

public final class OrderDetailPresenter extends BasePresenter<OrderDetailView> implements OrderDetailContract {
    /**
     * Source of all three requests; the cancel confirmation lambda reaches it through getService.
     */
    private final ShippingService service;
    /**
     * Order id read by every request; null until attachOrderId or the setter assigns it, and read
     * through the checked getter.
     */
    public String amazonOrderId;

    public OrderDetailPresenter(OrderDetailView view, ShippingService service, UserProvider userProvider) {
        // The trailing 4 and null follow the Kotlin default-argument form: mask 4 sets bit 2, so
        // the third argument, passed as null, takes its default.
        super(view, userProvider, null, 4, null);
        // A null argument throws here, before the service field is set.
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(userProvider, "userProvider");
        this.service = service;
    }

    @Override
    public void openShippingLabel() {
        OrderDetailView orderDetailView = this.getView();
        if (orderDetailView != null) {
            // Loading is switched on before the call is enqueued and switched off again in
            // onFinish; mask 2 marks the null argument as defaulted.
            BaseView.LoadingViewHelper.setLoading(orderDetailView, true, null, 2, null);
        }

        // The trailing arguments are Kotlin default-argument placeholders; the mask marks which are defaulted.
        ShippingService.ShippingServiceDefaults.getShippingLabel(this.service, this.getUserKey(), this.getShopKey(), 
            CollectionsKt.listOf(this.getAmazonOrderId()), null, null, 24, null)
            .enqueue(new ApiCallback<UrlOnlyResult>() {
                // Hides the loading indicator that openShippingLabel switched on.
                @Override
                public void onFinish() {
                    BaseView baseView = (BaseView)OrderDetailPresenter.this.getView();
                    if (baseView != null) {
                        baseView.hideLoading();
                    }
                }

                // Network errors, cancellation, raw failures and raw responses are left to
                // ApiCallback's default implementations, here and in the other two callbacks.
                @Override
                public void onNetworkError() {
                    ApiCallback.DefaultImpls.onNetworkError(this);
                }

                @Override
                public void onCancelled() {
                    ApiCallback.DefaultImpls.onCancelled(this);
                }

                @Override
                public void onAuthError() {
                    BaseView baseView = (BaseView)OrderDetailPresenter.this.getView();
                    if (baseView != null) {
                        baseView.showAuthError();
                    }
                }

                @Override
                public void onSuccess(UrlOnlyResult response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    String url = response.value();
                    if (url == null) {
                        OrderDetailView orderDetailView2 = (OrderDetailView)OrderDetailPresenter.this.getView();
                        if (orderDetailView2 != null) {
                            // Mask 6 sets bits 1 and 2, so both the false flag and the null
                            // callback take their defaults.
                            BaseView.LoadingViewHelper.showError(orderDetailView2, R.string.error_occurred_please_retry, false, null, 6, null);
                        }
                    } else {
                        OrderDetailView orderDetailView3 = (OrderDetailView)OrderDetailPresenter.this.getView();
                        if (orderDetailView3 != null) {
                            orderDetailView3.openUrl(url);
                        }
                    }
                }

                @Override
                public void onFailedResponse(UrlOnlyResult response) {
                    OrderDetailView orderDetailView = (OrderDetailView)OrderDetailPresenter.this.getView();
                    if (orderDetailView != null) {
                        BaseView.LoadingViewHelper.showError(orderDetailView, R.string.error_occurred_please_retry, false, null, 6, null);
                    }
                }

                @Override
                public void onErrors(UrlOnlyResult response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    OrderDetailView orderDetailView = (OrderDetailView)OrderDetailPresenter.this.getView();
                    if (orderDetailView != null) {
                        BaseView.LoadingViewHelper.showError(orderDetailView, R.string.fetch_server_error, false, null, 6, null);
                    }
                }

                @Override
                public void onFailure(Call<UrlOnlyResult> call, Throwable t) {
                    ApiCallback.DefaultImpls.onFailure(this, call, t);
                }

                @Override
                public void onResponse(Call<UrlOnlyResult> call, Response<UrlOnlyResult> response) {
                    ApiCallback.DefaultImpls.onResponse(this, call, response);
                }
            });
    }

    /**
     * Returns the stored id. When it is null, the Kotlin intrinsic throws
     * UninitializedPropertyAccessException naming the property, so the return below it is never
     * reached and callers never get null.
     */
    public final String getAmazonOrderId() {
        String id = this.amazonOrderId;
        if (id != null) {
            return id;
        }
        Intrinsics.throwUninitializedPropertyAccessException("amazonOrderId");
        return null;
    }

    public final ShippingService getService() {
        return this.service;
    }

    /**
     * Rejects null through the Kotlin parameter check; attachOrderId delegates here.
     */
    public final void setAmazonOrderId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.amazonOrderId = id;
    }

    @Override
    public void cancel() {
        OrderDetailView orderDetailView = (OrderDetailView)this.getView();
        if (orderDetailView != null) {
            orderDetailView.showConfirm(R.string.cancel_order_confirm, true, () -> {
                OrderDetailView orderDetailView2 = this.getView();
                if (orderDetailView2 != null) {
                    // Loading starts only after confirmation, not when the dialog opens.
                    BaseView.LoadingViewHelper.setLoading(orderDetailView2, true, null, 2, null);
                }

                // The order id is wrapped in a one-element list; mask 24 sets bits 3 and 4, so the
                // two nulls after the list take their defaults.
                ShippingService.ShippingServiceDefaults.cancelShipment(this.getService(), this.getUserKey(), this.getShopKey(),
                    CollectionsKt.listOf(this.getAmazonOrderId()), null, null, 24, null)
                    .enqueue(new ApiCallback<NewPostResponseNoData>() {
                        @Override
                        public void onFinish() {
                            BaseView baseView = (BaseView)OrderDetailPresenter.this.getView();
                            if (baseView != null) {
                                baseView.hideLoading();
                            }
                        }

                        @Override
                        public void onNetworkError() {
                            ApiCallback.DefaultImpls.onNetworkError(this);
                        }

                        @Override
                        public void onCancelled() {
                            ApiCallback.DefaultImpls.onCancelled(this);
                        }

                        @Override
                        public void onAuthError() {
                            BaseView baseView = (BaseView)OrderDetailPresenter.this.getView();
                            if (baseView != null) {
                                baseView.showAuthError();
                            }
                        }

                        @Override
                        public void onSuccess(NewPostResponseNoData response) {
                            Intrinsics.checkNotNullParameter(response, "response");
                            OrderDetailView orderDetailView2 = (OrderDetailView)OrderDetailPresenter.this.getView();
                            if (orderDetailView2 != null) {
                                BaseView.LoadingViewHelper.showError(orderDetailView2, R.string.success_to_cancel_order, false, () -> {
                                    OrderDetailView orderDetailView22 = (OrderDetailView)OrderDetailPresenter.this.getView();
                                    if (orderDetailView22 != null) {
                                        orderDetailView22.finishScreen();
                                    }
                                    return Unit.INSTANCE;
                                }, 2, null);
                            }
                        }

                        @Override
                        public void onFailedResponse(NewPostResponseNoData response) {
                            OrderDetailView orderDetailView2 = (OrderDetailView)OrderDetailPresenter.this.getView();
                            if (orderDetailView2 != null) {
                                BaseView.LoadingViewHelper.showError(orderDetailView2, R.string.fetch_server_error, false, () -> {
                                    OrderDetailView orderDetailView22 = (OrderDetailView)OrderDetailPresenter.this.getView();
                                    if (orderDetailView22 != null) {
                                        orderDetailView22.retry();
                                    }
                                    return Unit.INSTANCE;
                                }, 2, null);
                            }
                        }

                        @Override
                        public void onErrors(NewPostResponseNoData response) {
                            // Shows the message_text of the first reported error, with the same
                            // retry callback; CollectionsKt.first throws NoSuchElementException
                            // when the error list is empty.
                            Intrinsics.checkNotNullParameter(response, "response");
                            OrderDetailView orderDetailView2 = (OrderDetailView)OrderDetailPresenter.this.getView();
                            if (orderDetailView2 != null) {
                                BaseView.LoadingViewHelper.showErrorMessage(orderDetailView2, CollectionsKt.first(response.getErrors()).getMessage_text(), false, 
                                    () -> {
                                        OrderDetailView orderDetailView22 = (OrderDetailView)OrderDetailPresenter.this.getView();
                                        if (orderDetailView22 != null) {
                                            orderDetailView22.retry();
                                        }
                                        return Unit.INSTANCE;
                                    }, 2, null);
                            }
                        }

                        @Override
                        public void onFailure(Call<NewPostResponseNoData> call, Throwable t) {
                            ApiCallback.DefaultImpls.onFailure(this, call, t);
                        }

                        @Override
                        public void onResponse(Call<NewPostResponseNoData> call, Response<NewPostResponseNoData> response) {
                            ApiCallback.DefaultImpls.onResponse(this, call, response);
                        }
                    });
                // The confirm lambda returns Unit.INSTANCE, as a Kotlin function type expects when
                // implemented from Java; the nested callbacks do the same.
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void attachOrderId(String id) {
        Intrinsics.checkNotNullParameter(id, "amazonOrderId");
        this.setAmazonOrderId(id);
    }

    @Override
    public void loadInvoice() {
        OrderDetailView orderDetailView = this.getView();
        if (orderDetailView != null) {
            BaseView.LoadingViewHelper.setLoading(orderDetailView, true, null, 2, null);
        }

        // Unlike the other two calls, getDetail takes the bare id rather than a list; mask 24
        // again defaults the two trailing nulls.
        ShippingService.ShippingServiceDefaults.getDetail(this.service, this.getUserKey(), this.getShopKey(), 
            this.getAmazonOrderId(), null, null, 24, null)
            .enqueue(new ApiCallback<MarketPlaceInvoiceRowResult>() {
                @Override
                public void onFinish() {
                    BaseView baseView = (BaseView)OrderDetailPresenter.this.getView();
                    if (baseView != null) {
                        baseView.hideLoading();
                    }
                }

                @Override
                public void onNetworkError() {
                    ApiCallback.DefaultImpls.onNetworkError(this);
                }

                @Override
                public void onCancelled() {
                    ApiCallback.DefaultImpls.onCancelled(this);
                }

                @Override
                public void onAuthError() {
                    BaseView baseView = (BaseView)OrderDetailPresenter.this.getView();
                    if (baseView != null) {
                        baseView.showAuthError();
                    }
                }

                @Override
                public void onSuccess(MarketPlaceInvoiceRowResult response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    OrderDetailView orderDetailView2 = (OrderDetailView)OrderDetailPresenter.this.getView();
                    if (orderDetailView2 != null) {
                        orderDetailView2.showWaybill(
                            response.getData().getAmount(),
                            response.getData().getWaybill().getCourierService(),
                            response.getData().getWaybill().getTakkyubinSize()
                        );
                    }
                }

                @Override
                public void onFailedResponse(MarketPlaceInvoiceRowResult response) {
                    OrderDetailView orderDetailView2 = (OrderDetailView)OrderDetailPresenter.this.getView();
                    if (orderDetailView2 != null) {
                        BaseView.LoadingViewHelper.showError(orderDetailView2, R.string.error_occurred_please_retry, false, () -> {
                            OrderDetailView orderDetailView22 = (OrderDetailView)OrderDetailPresenter.this.getView();
                            if (orderDetailView22 != null) {
                                orderDetailView22.retry();
                            }
                            return Unit.INSTANCE;
                        }, 2, null);
                    }
                }

                @Override
                public void onErrors(MarketPlaceInvoiceRowResult response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    OrderDetailView orderDetailView2 = (OrderDetailView)OrderDetailPresenter.this.getView();
                    if (orderDetailView2 != null) {
                        BaseView.LoadingViewHelper.showError(orderDetailView2, R.string.fetch_server_error, false, () -> {
                            OrderDetailView orderDetailView22 = (OrderDetailView)OrderDetailPresenter.this.getView();
                            if (orderDetailView22 != null) {
                                orderDetailView22.retry();
                            }
                            return Unit.INSTANCE;
                        }, 2, null);
                    }
                }

                @Override
                public void onFailure(Call<MarketPlaceInvoiceRowResult> call, Throwable t) {
                    ApiCallback.DefaultImpls.onFailure(this, call, t);
                }

                @Override
                public void onResponse(Call<MarketPlaceInvoiceRowResult> call, Response<MarketPlaceInvoiceRowResult> response) {
                    ApiCallback.DefaultImpls.onResponse(this, call, response);
                }
            });
    }
}
