/*
 * Sends a shipment tracking number for an order and checks delivery service eligibility, reporting
 * the outcome to a LifecycleContract view. sendTrackingNumber shows loading and calls
 * submitTracking, which builds one fulfillment entry as form fields and queues an OrdersService
 * insert; its callback hides loading and picks one outcome. checkDeliveryEligibility queues a
 * ShippingService call through an ApiCallback, whose onFinish hides loading and whose other hooks
 * show errors, handle auth, or report eligibility. Each service is built lazily on first use, and
 * onDestroy clears the view, which every step checks for null.
 */
package presenter;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.data.NewErrors;
import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.data.ShippingTrackingNumber;
import net.dalsafen.pricetarandroid.model.data.yamato.DeliveryServiceAvailabilityResults;
import net.dalsafen.pricetarandroid.model.realm.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.service.OrdersService;
import app.service.ShippingService;

import app.checkout.BaseView;
import app.checkout.LifecycleContract;

public final class ShippingTrackingPresenter implements BasePresenter2<LifecycleContract> {

    /**
     * Nulled by onDestroy; callbacks read it through getView each time, so results after
     * destruction reach no view.
     */
    private LifecycleContract view;
    /**
     * There are two separate lazy services: orders for the insert and shipping for the eligibility
     * check. Neither is built until its first use.
     */
    private final Lazy<OrdersService> serviceLazy;
    private final Lazy<ShippingService> marketPlaceServiceLazy;

    public ShippingTrackingPresenter(LifecycleContract view) {
        this.view = view;
        this.serviceLazy = LazyKt.lazy(ShippingServiceProvider.INSTANCE);
        this.marketPlaceServiceLazy = LazyKt.lazy(MarketPlaceServiceProvider.INSTANCE);
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }

    private final OrdersService getService() {
        return this.serviceLazy.getValue();
    }

    private final ShippingService getMarketPlaceService() {
        return this.marketPlaceServiceLazy.getValue();
    }

    private final Map<String, String> buildTrackingFields(ShippingTrackingNumber shippingTrackingNumber) {
        Map<String, String> fields = new LinkedHashMap<>();
        // Every key uses index 0, so each request carries exactly one fulfillment entry; the four
        // values come straight from the tracking number object.
        fields.put("orderFulfillmentDataArray[0][amazon-order-id]", shippingTrackingNumber.getAmazonOrderId());
        fields.put("orderFulfillmentDataArray[0][carrierName]", shippingTrackingNumber.getCarrierName());
        fields.put("orderFulfillmentDataArray[0][shipperTrackingNumber]", shippingTrackingNumber.getShipperTrackingNumber());
        fields.put("orderFulfillmentDataArray[0][shippingMethod]", shippingTrackingNumber.getShippingMethod());
        return fields;
    }

    private final void submitTracking(ShippingTrackingNumber shippingTrackingNumber) {
        Map<String, String> fields = this.buildTrackingFields(shippingTrackingNumber);
        // Mask 24 leaves the two nulls after fields to the service's defaults; the marketplace id
        // and user id are read at send time.
        OrdersService.OrdersServiceDefaults.insert(this.getService(), this.getMarketplaceId(), this.getUserId(), fields, null, null, 24, null).enqueue(new Callback<NewPostResponse>() {
            @Override
            public void onResponse(Call<NewPostResponse> call, Response<NewPostResponse> response) {
                // Loading is hidden before any branch, so every response clears it.
                BaseView baseView = ShippingTrackingPresenter.this.getView();
                if (baseView != null) {
                    baseView.hideLoading();
                }

                // A response outside 2xx shows the same error resource as a transport failure and
                // the final fallback.
                if (!response.isSuccessful()) {
                    LifecycleContract errorView = ShippingTrackingPresenter.this.getView();
                    if (errorView != null) {
                        BaseView.LoadingViewHelper.showError$default(errorView, 2131821205, false, null, 6, null);
                    }

                } else {
                    NewPostResponse body = response.body();
                    if (body != null) {

                        ShippingTrackingPresenter presenter = ShippingTrackingPresenter.this;
                        LifecycleContract view;
                        // Branches are tried in order: success, auth error, invalid, first listed
                        // error, fallback. On success a separate resource goes through showError
                        // before closeScreen, so the view receives it before closing.
                        if (body.isSuccess()) {
                            view = presenter.getView();
                            if (view != null) {
                                BaseView.LoadingViewHelper.showError$default(view, 2131821206, false, null, 6, null);
                            }

                            view = presenter.getView();
                            if (view != null) {
                                view.closeScreen();
                            }

                        } else if (!body.isSuccess() & body.isAuthError()) {
                            baseView = presenter.getView();
                            if (baseView != null) {
                                baseView.handleAuthError();
                            }

                        } else if (body.invalid()) {
                            view = presenter.getView();
                            if (view != null) {
                                BaseView.LoadingViewHelper.showError$default(view, 2131820859, false, null, 6, null);
                            }

                        } else if (!body.getErrors().isEmpty()) {
                            view = presenter.getView();
                            if (view != null) {
                                // Only the first error's message_text is shown; with two errors,
                                // the second is ignored.
                                BaseView.LoadingViewHelper.showErrorText$default(view, ((NewErrors) body.getErrors().get(0)).getMessage_text(), false, null, 6, null);
                            }

                        } else {
                            // Reached when the body is not a success, not an auth error and not
                            // invalid, and has no errors.
                            view = presenter.getView();
                            if (view != null) {
                                BaseView.LoadingViewHelper.showError$default(view, 2131821205, false, null, 6, null);
                            }

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NewPostResponse> call, Throwable throwable) {
                // A transport failure shows the same error resource as a response outside 2xx;
                // loading is not hidden here.
                LifecycleContract errorView = ShippingTrackingPresenter.this.getView();
                if (errorView != null) {
                    BaseView.LoadingViewHelper.showError$default(errorView, 2131821205, false, null, 6, null);
                }

            }
        });
    }

    public final void sendTrackingNumber(ShippingTrackingNumber shippingTrackingNumber) {
        LifecycleContract loadingView = this.view;
        if (loadingView != null) {
            BaseView.LoadingViewHelper.setLoading$default(loadingView, false, null, 3, null);
        }

        this.submitTracking(shippingTrackingNumber);
    }

    public final void checkDeliveryEligibility() {
        LifecycleContract loadingView = this.view;
        if (loadingView != null) {
            // Here the mask is 2 rather than the 3 used in the other loading calls, so under the
            // same bit scheme as the $default methods the true passed here is used, not defaulted.
            BaseView.LoadingViewHelper.setLoading$default(loadingView, true, null, 2, null);
        }

        ShippingService marketPlaceService = this.getMarketPlaceService();
        // Mask 12 leaves the two nulls to the service's defaults. onResponse and onFailure are
        // handed to ApiCallbackDefaults rather than handled here; the hooks below hold this
        // presenter's own handling.
        ShippingService.ShippingServiceDefaults.checkEligibility(marketPlaceService, getMarketplaceId(), getUserId(), null, null, 12, null).enqueue(new ApiCallback<DeliveryServiceAvailabilityResults>() {
            @Override
            public void onSuccess(DeliveryServiceAvailabilityResults deliveryServiceAvailabilityResults) {
                // An ineligible result shows an error resource; only an eligible one calls
                // showDeliveryEligible.
                if (!deliveryServiceAvailabilityResults.getData().isEligible()) {
                    LifecycleContract errorView = ShippingTrackingPresenter.this.getView();
                    if (errorView != null) {
                        BaseView.LoadingViewHelper.showError$default(errorView, 2131820946, false, null, 6, null);
                    }

                } else {
                    LifecycleContract eligibleView = ShippingTrackingPresenter.this.getView();
                    if (eligibleView != null) {
                        eligibleView.showDeliveryEligible();
                    }

                }
            }

            @Override
            public void onErrors(DeliveryServiceAvailabilityResults deliveryServiceAvailabilityResults) {
                // onErrors and onFailedResponse show the same error resource, which differs from
                // the one for an ineligible result.
                LifecycleContract errorView = ShippingTrackingPresenter.this.getView();
                if (errorView != null) {
                    BaseView.LoadingViewHelper.showError$default(errorView, 2131820668, false, null, 6, null);
                }

            }

            @Override
            public void onFailedResponse(DeliveryServiceAvailabilityResults deliveryServiceAvailabilityResults) {
                LifecycleContract errorView = ShippingTrackingPresenter.this.getView();
                if (errorView != null) {
                    BaseView.LoadingViewHelper.showError$default(errorView, 2131820668, false, null, 6, null);
                }

            }

            @Override
            public void onAuthError() {
                BaseView baseView = ShippingTrackingPresenter.this.getView();
                if (baseView != null) {
                    baseView.handleAuthError();
                }

            }

            @Override
            public void onNetworkError() {
                // Network errors, and unexpected errors below, keep the ApiCallbackDefaults
                // handling with no view call of their own.
                ApiCallback.ApiCallbackDefaults.onNetworkError(this);
            }

            @Override
            public void onFinish() {
                // For this call, loading is hidden only here, not in the success or error hooks.
                BaseView baseView = ShippingTrackingPresenter.this.getView();
                if (baseView != null) {
                    baseView.hideLoading();
                }

            }

            @Override
            public void onUnexpectedError() {
                ApiCallback.ApiCallbackDefaults.onUnexpectedError(this);
            }

            @Override
            public void onFailure(Call<DeliveryServiceAvailabilityResults> call, Throwable throwable) {
                ApiCallback.ApiCallbackDefaults.onFailure(this, call, throwable);
            }

            @Override
            public void onResponse(Call<DeliveryServiceAvailabilityResults> call,
                    Response<DeliveryServiceAvailabilityResults> response) {
                ApiCallback.ApiCallbackDefaults.onResponse(this, call, response);
            }
        });
    }

    public final LifecycleContract getView() {
        return this.view;
    }

    public String getMarketplaceId() {
        // Returns the helper's buildAuthHeader value, passed as the first argument of both service
        // calls.
        return BasePresenter.BasePresenterHelper.buildAuthHeader(this);
    }

    public String getUserId() {
        // Returns the helper's getUserId value, passed as the second argument of both service
        // calls.
        return BasePresenter.BasePresenterHelper.getUserId(this);
    }

    @Override
    public void debugLog(String message) {
        BasePresenter.BasePresenterHelper.logDebug(this, message);
    }

    @Override
    public User findUser() {
        return BasePresenter.BasePresenterHelper.getCurrentUser(this);
    }
}
