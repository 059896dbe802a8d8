/*
 * Fetches performance data for one ASIN code and hands it to the view. Unlike the other
 * presenters, it keeps its own nullable view, which onDestroy clears, and takes region, locale
 * tag, user lookup and debug logging from the interface's DefaultImpls. The request's callback
 * passes start, finish, network errors and raw Retrofit callbacks to ApiCallbackDefaults. It
 * handles auth errors, failed responses, errors and success itself, and touches the view only
 * while one is attached.
 */
package presenter.shipping;

import presenter.ApiCallback;

import app.checkout.BaseView;
import app.service.OrdersService;

import contract.AsinPerformancePresenter;
import contract.AsinPerformanceView;

import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.data.order.AsinPerformanceResponse;
import net.dalsafen.pricetarandroid.model.realm.User;

import retrofit2.Call;
import retrofit2.Response;

public final class OrderPresenter implements AsinPerformancePresenter {
    /**
     * Nullable and cleared by onDestroy; every callback reads it through getView and leaves the
     * view alone when it is null.
     */
    private AsinPerformanceView view;
    private OrdersService service;

    public OrderPresenter(AsinPerformanceView view, OrdersService orderService) {
        // Only the service is null-checked; a null view is accepted and behaves like a destroyed
        // one.
        Intrinsics.checkNotNullParameter(orderService, "orderService");
        this.view = view;
        this.service = orderService;
    }

    public String getRegion() {
        return AsinPerformancePresenter.DefaultImpls.getRegion(this);
    }

    public String getLocaleTag() {
        return AsinPerformancePresenter.DefaultImpls.getLocaleTag(this);
    }

    @Override
    public void debugLog(String message) {
        AsinPerformancePresenter.DefaultImpls.debugLog(this, message);
    }

    @Override
    public User findUser() {
        return AsinPerformancePresenter.DefaultImpls.findUser(this);
    }

    public final AsinPerformanceView getView() {
        return this.view;
    }

    @Override
    public void onDestroy() {
        // The request is not cancelled; a response that arrives after this finds no view, so only
        // its view updates are skipped.
        this.view = null;
    }

    public void fetchAsinPerformance(String asinCode) {
        Intrinsics.checkNotNullParameter(asinCode, "asinCode");
        // The locale tag and region come from the interface defaults and are sent along with the
        // code.
        OrdersService.OrdersServiceDefaults.getGetAsinPerformance(this.service, this.getLocaleTag(), this.getRegion(), asinCode, null, null, 24, null)
            .enqueue(new ApiCallback<AsinPerformanceResponse>() {
                @Override
                public void onFinish() {
                    ApiCallback.ApiCallbackDefaults.onFinishDefault(this);
                }

                @Override
                public void onStart() {
                    ApiCallback.ApiCallbackDefaults.onStartDefault(this);
                }

                @Override
                public void onNetworkError() {
                    ApiCallback.ApiCallbackDefaults.handleNetworkError(this);
                }

                @Override
                public void onAuthError() {
                    BaseView view = OrderPresenter.this.getView();
                    if (view != null) {
                        view.showAuthError();
                    }

                }

                @Override
                public void onFailedResponse(AsinPerformanceResponse response) {
                    AsinPerformanceView view = OrderPresenter.this.getView();
                    if (view != null) {
                        // Shows fixed text by string resource id rather than anything taken from
                        // the response.
                        BaseView.LoadingViewHelper.showMessageRes(view, 2131820668, false, null, 6, null);
                    }

                }

                @Override
                public void onErrors(AsinPerformanceResponse response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    AsinPerformanceView view = OrderPresenter.this.getView();
                    if (view != null) {
                        // The error text comes from the response's getErrorMessage, given "<br>"
                        // as its argument.
                        BaseView.LoadingViewHelper.showMessage(view, response.getErrorMessage("<br>"), false, null, 6, null);
                    }

                }

                @Override
                public void onSuccess(AsinPerformanceResponse response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    // The conversion runs before the view check, so it happens even when the view
                    // is gone.
                    AsinPerformanceView.Performance performance = AsinPerformanceView.Performance.Companion.from(response);
                    AsinPerformanceView view = OrderPresenter.this.getView();
                    if (view != null) {
                        // asinCode is the captured method argument, which lets the view tie the
                        // result to the code that was requested.
                        view.showPerformance(asinCode, performance);
                    }

                }

                @Override
                public void onFailure(Call<AsinPerformanceResponse> call, Throwable t) {
                    ApiCallback.ApiCallbackDefaults.handleFailure(this, call, t);
                }

                @Override
                public void onResponse(Call<AsinPerformanceResponse> call, Response<AsinPerformanceResponse> response) {
                    ApiCallback.ApiCallbackDefaults.handleResponse(this, call, response);
                }
            });
    }
}
