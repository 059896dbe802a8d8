/*
 * Sends the tracking numbers entered for one shipment to the shipment service and reports the
 * outcome on a TrackingView. submitTrackingNumbers rejects the list if any entry is null;
 * otherwise it shows loading and enqueues one update for the shipment given to the constructor.
 * The ApiResponseCallback hooks hide loading on finish and then show an auth error, a fixed error,
 * the joined server errors, or a success message whose action reloads the shipment through
 * RefreshShipmentAction. Each hook reads the view through getView and null-checks it, because
 * onDestroy may have cleared it.
 */
package presenter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

import net.dalsafen.pricetarandroid.model.Shipment;
import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.realm.User;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.service.ShipmentService;

import retrofit2.Call;
import retrofit2.Response;

import app.checkout.BaseView;
import app.checkout.TrackingPresenter;
import app.checkout.TrackingView;

public final class TrackingNumberPresenter implements TrackingPresenter {

    private TrackingView view;
    private final Lazy shipmentService$delegate;
    /**
     * Fixed at construction; its id identifies the shipment that every update targets.
     */
    private final Shipment shipment;

    /**
     * Static accessor used by the anonymous callback and by RefreshShipmentAction, which lives
     * outside this class.
     */
    public static final TrackingView getView(TrackingNumberPresenter trackingNumberPresenter) {
        return trackingNumberPresenter.view;
    }

    private final ShipmentService getShipmentService() {
        return (ShipmentService) shipmentService$delegate.getValue();
    }

    public String getRegion() {
        return TrackingPresenter.TrackingPresenterDefaults.getRegion(this);
    }

    @Override
    public void debugLog(String msg) {
        TrackingPresenter.TrackingPresenterDefaults.logDebug(this, msg);
    }

    @Override
    public User findUser() {
        return TrackingPresenter.TrackingPresenterDefaults.getCurrentUser(this);
    }

    public String getAccessToken() {
        return TrackingPresenter.TrackingPresenterDefaults.buildAuthHeader(this);
    }

    @Override
    public void submitTrackingNumbers(List<String> trackingNumbers) {
        Intrinsics.checkNotNullParameter(trackingNumbers, "trackingNumbers");
        Iterable<String> numbers = trackingNumbers;
        // Nothing is sent while any tracking number is still missing.
        if (!(numbers instanceof Collection) || !((Collection<String>) numbers).isEmpty()) {
            // An empty list skips this loop and is still sent. For example, ["A1", null] shows the
            // message and returns before any request, while ["A1", "B2"] goes on.
            for (String number : numbers) {
                if (number == null) {
                    TrackingView messageView = this.view;
                    if (messageView != null) {
                        BaseView.LoadingViewHelper.showMessage$default(messageView, "追跡番号は箱数分入力してください。", false, null, 6, null);
                    }
                    return;
                }
            }
        }
        TrackingView trackingView = this.view;
        if (trackingView != null) {
            BaseView.LoadingViewHelper.showLoading$default(trackingView, true, null, 2, null);
        }
        ShipmentService service = getShipmentService();
        Intrinsics.checkNotNullExpressionValue(service, "service");
        // The list is sent as given, in the same order.
        ShipmentService.ShipmentServiceDefaults.updateShipmentTrackingDetails$default(service, getAccessToken(), getRegion(), shipment.getShipmentId(), trackingNumbers, null, null, 48, null).enqueue(new ApiResponseCallback<NewPostResponse>() {
            @Override
            public void onFinish() {
                // Loading is hidden here rather than in the individual outcome hooks.
                BaseView finishedView = TrackingNumberPresenter.getView(TrackingNumberPresenter.this);
                if (finishedView != null) {
                    finishedView.hideLoading();
                }
            }

            @Override
            public void onStart() {
                ApiResponseCallback.Defaults.onStart(this);
            }

            @Override
            public void onCancel() {
                ApiResponseCallback.Defaults.onCancel(this);
            }

            @Override
            public void onAuthError() {
                BaseView authView = TrackingNumberPresenter.getView(TrackingNumberPresenter.this);
                if (authView != null) {
                    authView.showAuthError();
                }
            }

            @Override
            public void onFailedResponse(NewPostResponse response) {
                TrackingView errorView = TrackingNumberPresenter.getView(TrackingNumberPresenter.this);
                if (errorView != null) {
                    BaseView.LoadingViewHelper.showError$default(errorView, 2131820668, false, null, 6, null);
                }
            }

            @Override
            public void onErrors(NewPostResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                TrackingView errorView = TrackingNumberPresenter.getView(TrackingNumberPresenter.this);
                if (errorView != null) {
                    BaseView.LoadingViewHelper.showMessage$default(errorView, response.getErrorMessage("<br>"), false, null, 6, null);
                }
            }

            @Override
            public void onSuccess(NewPostResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                TrackingView successView = TrackingNumberPresenter.getView(TrackingNumberPresenter.this);
                if (successView != null) {
                    // The message carries RefreshShipmentAction, so the reload belongs to that
                    // message and does not run here.
                    BaseView.LoadingViewHelper.showMessage$default(successView, "追跡番号の登録を行いました", false, new RefreshShipmentAction(TrackingNumberPresenter.this), 2, null);
                }
            }

            // Retrofit's raw callbacks are left to the ApiResponseCallback.Defaults
            // implementations.
            @Override
            public void onFailure(Call<NewPostResponse> call, Throwable t) {
                ApiResponseCallback.Defaults.onFailure(this, call, t);
            }

            @Override
            public void onResponse(Call<NewPostResponse> call, Response<NewPostResponse> response) {
                ApiResponseCallback.Defaults.onResponse(this, call, response);
            }
        });
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }

    public TrackingNumberPresenter(TrackingView view2, Shipment originalShipment) {
        // A null shipment fails this check at once. The view may be null, and the shipment service
        // is built only on the first submit.
        Intrinsics.checkNotNullParameter(originalShipment, "originalShipment");
        this.view = view2;
        this.shipment = originalShipment;
        this.shipmentService$delegate = LazyKt.lazy(LazyTrackingShipmentService.INSTANCE);
    }
}
