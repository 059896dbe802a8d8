/*
 * Handles two actions on a shipment list: cancelling a shipment and deleting a plan after
 * confirmation. cancelShipment shows loading and enqueues a request. Its ApiCallback refreshes the
 * list on success, shows messages on errors and hides loading in onFinish. deleteFbaPlan rejects
 * non-cancellable shipments; otherwise it asks the view to confirm using a formatted label.
 * Confirming runs DeleteConfirmAction, which posts the shipment id and passes the reply and row
 * position to DeletePlanCallback. Both paths share one lazily created service and read the view,
 * which onDestroy clears.
 */
package presenter;

import app.service.ShipmentService;

import app.checkout.BaseView;
import app.checkout.ShipmentListView;

import app.norvatia.ItemTypeLabels;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.Shipment;
import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.realm.User;

import retrofit2.Call;
import retrofit2.Response;

public final class ShipmentCancelPresenter implements BasePresenter2<ShipmentListView> {
    /**
     * Read directly by DeleteConfirmAction and through getView by the callbacks; null after
     * onDestroy.
     */
    private ShipmentListView view;
    /**
     * A single lazy service shared by the cancel path and the delete path.
     */
    private final Lazy serviceLazy;

    public ShipmentCancelPresenter(ShipmentListView view) {
        this.view = view;
        this.serviceLazy = LazyKt.lazy(ServiceLookup.INSTANCE);
    }

    /**
     * Uses getShipmentId, whereas cancelShipment sends getId.
     */
    private final Map<String, String> shipmentParams(Shipment shipment) {
        Map<String, String> formParams = new LinkedHashMap<>();
        formParams.put("shipmentId", shipment.getShipmentId());
        return formParams;
    }

    private final ShipmentService getService() {
        return (ShipmentService) serviceLazy.getValue();
    }

    public final void cancelShipment(Shipment shipment) {
        Intrinsics.checkNotNullParameter(shipment, "shipment");
        ShipmentListView shipmentListView = this.view;
        if (shipmentListView != null) {
            BaseView.LoadingViewHelper.showLoading$default(shipmentListView, true, (String) null, 2, (Object) null);
        }
        ShipmentService service = getService();
        Intrinsics.checkNotNullExpressionValue(service, "service");
        // Enqueued. ApiCallbackDefaults.handleResponse and handleFailure route the result to the
        // outcome methods below.
        ShipmentService.DefaultImpls.replacementFbaThreadForPlanCopy$default(service, getApiUrl(), getUserId(), shipment.getId(), null, null, 24, null).enqueue(new ApiCallback<NewPostResponse>() {
            @Override
            public void onStart() {
                ApiCallback.ApiCallbackDefaults.onStartDefault(this);
            }

            @Override
            public void onFinish() {
                // Loading is hidden here only, not in the individual outcome methods.
                BaseView baseView = ShipmentCancelPresenter.this.getView();
                if (baseView != null) {
                    baseView.hideLoading();
                }
            }

            @Override
            public void onNetworkError() {
                ApiCallback.ApiCallbackDefaults.handleNetworkError(this);
            }

            @Override
            public void onAuthError() {
                BaseView baseView = ShipmentCancelPresenter.this.getView();
                if (baseView != null) {
                    baseView.showAuthError();
                }
            }

            @Override
            public void onFailedResponse(NewPostResponse response) {
                ShipmentListView shipmentListView = ShipmentCancelPresenter.this.getView();
                if (shipmentListView != null) {
                    BaseView.LoadingViewHelper.showMessage$default(shipmentListView, 2131820681, false, null, 6, (Object) null);
                }
            }

            @Override
            public void onErrors(NewPostResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                ShipmentListView shipmentListView = ShipmentCancelPresenter.this.getView();
                if (shipmentListView != null) {
                    // Shows the response's error text, built from getErrorMessage with "<br>", as
                    // an error message.
                    BaseView.LoadingViewHelper.showErrorMessage$default(shipmentListView, response.getErrorMessage("<br>"), false, null, 6, (Object) null);
                }
            }

            @Override
            public void onSuccess(NewPostResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                ShipmentListView shipmentListView = ShipmentCancelPresenter.this.getView();
                if (shipmentListView != null) {
                    // On success the whole list is refreshed instead of removing one row as the
                    // delete path does.
                    shipmentListView.refreshList();
                }
            }

            @Override
            public void onFailure(Call<NewPostResponse> call, Throwable t) {
                ApiCallback.ApiCallbackDefaults.handleFailure(this, call, t);
            }

            @Override
            public void onResponse(Call<NewPostResponse> call, Response<NewPostResponse> response) {
                ApiCallback.ApiCallbackDefaults.handleResponse(this, call, response);
            }
        });
    }

    /**
     * A non-cancellable shipment stops here with a message and no request. Otherwise only a dialog
     * is shown, and nothing is sent until the user confirms.
     */
    public final void deleteFbaPlan(Shipment shipment, int position) {
        Intrinsics.checkNotNullParameter(shipment, "shipment");
        if (!shipment.isCancellable()) {
            ShipmentListView shipmentListView = this.view;
            if (shipmentListView != null) {
                BaseView.LoadingViewHelper.showMessage$default(shipmentListView, 2131821321, false, null, 6, (Object) null);
                return;
            }
            return;
        }
        // The label is used as a format string, and its placeholder receives the shipment id; for
        // example, a label containing %s gets the id in that spot.
        String message = ItemTypeLabels.Companion.getLabel("delete_fba_plan_confirm");
        BaseView baseView = this.view;
        // With no view no dialog appears, so the delete can never be confirmed.
        if (baseView != null) {
            String format = String.format(message, Arrays.copyOf(new Object[]{shipment.getShipmentId()}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
            baseView.showConfirmDialog(format, true, new DeleteConfirmAction(this, shipment, position));
        }
    }

    /**
     * Captures the presenter, shipment and row position when the dialog is built, so confirmation
     * later acts on those same values.
     */
    private static final class DeleteConfirmAction extends Lambda implements Function0 {
        private final ShipmentCancelPresenter presenter;
        private final Shipment shipment;
        private final int position;

        DeleteConfirmAction(ShipmentCancelPresenter shipmentCancelPresenter, Shipment shipment2, int i) {
            super(0);
            this.presenter = shipmentCancelPresenter;
            this.shipment = shipment2;
            this.position = i;
        }

        /**
         * Shows loading, posts the shipment id and passes the position to DeletePlanCallback. That
         * callback hides loading and removes the row on success.
         */
        public final void confirmDelete() {
            ShipmentListView shipmentListView = this.presenter.view;
            if (shipmentListView != null) {
                BaseView.LoadingViewHelper.showLoading$default(shipmentListView, true, (String) null, 2, (Object) null);
            }
            Map params = this.presenter.shipmentParams(this.shipment);
            ShipmentService service = this.presenter.getService();
            Intrinsics.checkNotNullExpressionValue(service, "service");
            ShipmentService.DefaultImpls.delete$default(service, this.presenter.getApiUrl(), this.presenter.getUserId(), params, null, null, 24, null).enqueue(new DeletePlanCallback(this.presenter, this.position));
        }

        @Override
        public Object invoke() {
            confirmDelete();
            return Unit.INSTANCE;
        }
    }

    public final ShipmentListView getView() {
        return this.view;
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }

    /**
     * Sent as the argument after the API URL in both the cancel and delete requests.
     */
    public String getUserId() {
        return BasePresenter2.BasePresenterHelper.getUserId(this);
    }

    @Override
    public void debugLog(String str) {
        BasePresenter2.BasePresenterHelper.logDebug(this, str);
    }

    @Override
    public User findUser() {
        return BasePresenter2.BasePresenterHelper.getCurrentUser(this);
    }

    public String getApiUrl() {
        return BasePresenter2.BasePresenterHelper.buildAuthHeader(this);
    }
}
