/*
 * Drives a carrier-selection screen in two network steps. selectCarrier records the chosen carrier
 * code and the primary shipment, then fetches every shipment of that shipment's inbound plan.
 * handleShipments stores the fetched rows and decides the next step. submitCarrierSelection sends
 * one carrier-code entry per stored row to confirm the transportation options. The three mutable
 * fields carry state between these asynchronous steps, so selectCarrier must run before submit,
 * and every view access is skipped when getView() returns null.
 */
package app.shipment2;

import presenter.ApiCallback;
import presenter.BasePresenter;

import app.checkout.BaseView;

import app.norvatia.LogSink;

import app.service.ShipmentService;

import kotlin.collections.CollectionsKt;

import contract.CarrierSelectContract;
import contract.CarrierSelectView;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import net.dalsafen.pricetarandroid.model.Shipment;
import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.data.ShipmentData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CarrierSelectPresenter extends BasePresenter<CarrierSelectView> implements CarrierSelectContract {
    private final ShipmentService shipmentService;

    /**
     * Rows from the latest fetch, which submitCarrierSelection maps to the selected carrier code;
     * null until handleShipments has run once.
     */
    private List<Shipment> subsequentShipments;
    /**
     * Carrier code from the latest selectCarrier call; it is sent as the value for every shipment
     * in the confirm request.
     */
    private String userSelectedCarrierCode;
    /**
     * Shipment passed to selectCarrier; its inbound plan id is used both to fetch the rows and in
     * the confirm request.
     */
    private Shipment primaryShipment;

    public CarrierSelectPresenter(CarrierSelectView view, ShipmentService service) {
        super(view, null, null, 6, null);
        this.shipmentService = service;
    }

    /**
     * Chooses the next step by row count: with no rows it shows an error dialog whose action
     * navigates back; with exactly one it shows that row and submits at once, since there is
     * nothing to choose; with two or more it only shows the list and waits for submit.
     */
    private final void handleShipments(List<Shipment> rows) {
        // Stored before branching so that submitCarrierSelection, whether reached here or later
        // through submit, sees these rows.
        this.subsequentShipments = rows;
        switch (rows.size()) {
            case 0:
                CarrierSelectView errorView = this.getView();
                if (errorView != null) {
                    BaseView.LoadingViewHelper.showResDialog(errorView, 2131820668, false, new CarrierSelectPresenter.NavigateBackAction(), 2, null);
                }
                break;
            case 1:
                CarrierSelectView view2 = this.getView();
                if (view2 != null) {
                    view2.showShipments(rows);
                }
                submitCarrierSelection();
                break;
            default:
                CarrierSelectView view = this.getView();
                if (view != null) {
                    view.showShipments(rows);
                }
                break;
        }
    }

    /**
     * Precondition: selectCarrier has already set primaryShipment and handleShipments has set the
     * rows; otherwise reading the plan id or mapping the rows fails with a NullPointerException.
     */
    private final void submitCarrierSelection() {
        CarrierSelectView view = this.getView();
        if (view != null) {
            view.showLoading(true, 2131821166);
        }

        ShipmentService shipmentService = this.shipmentService;
        String userKey = this.getUserKey();
        String marketplaceId = this.getMarketplaceId();
        String primaryPlanId = primaryShipment.getInboundPlanId();

        // A shipment without an inbound plan id throws here, so no request is built.
        Objects.requireNonNull(primaryPlanId);
        String inboundPlanId = primaryPlanId;

        // For rows with ids A and B and code C, this yields two form entries, both with the value
        // C.
        Map shipmentCodeMap = ShipmentIdCodeMapper.mapShipmentIds(subsequentShipments, userSelectedCarrierCode);

        Call confirmCall = ShipmentService.ShipmentServiceDefaults.confirmTransportationOptionsByAlphaCode(shipmentService, userKey, marketplaceId, inboundPlanId, shipmentCodeMap, null,
                null, 48, null);

        // The loading indicator shown above is hidden in onFinish, not in the individual outcome
        // handlers.
        confirmCall.enqueue(new ApiCallback<NewPostResponse>() {
            @Override
            public void onFailedResponse(NewPostResponse response) {
                CarrierSelectView errorView = CarrierSelectPresenter.this.getView();
                if (errorView != null) {
                    BaseView.LoadingViewHelper.showResDialog(errorView, 2131820668, false, null, 6, null);
                }

            }

            @Override
            public void onErrors(NewPostResponse response) {
                CarrierSelectView errorView = CarrierSelectPresenter.this.getView();
                if (errorView != null) {
                    // The message is a fixed Japanese prefix, a line-break tag and the text of the
                    // first returned error only.
                    BaseView.LoadingViewHelper.showTextDialog(errorView, "納品プランの確定に失敗しました<br>" + CollectionsKt.first(response.getErrors()).getMessage_text(), false, null, 6, null);
                }

            }

            @Override
            public void onSuccess(NewPostResponse response) {
                CarrierSelectView successView = CarrierSelectPresenter.this.getView();
                if (successView != null) {
                    // The success dialog carries DismissCarrierScreenAction, which closes this
                    // screen when invoked.
                    BaseView.LoadingViewHelper.showResDialog(successView, 2131820631, false, new DismissCarrierScreenAction(CarrierSelectPresenter.this), 2, null);
                }

            }

            @Override
            public void onFinish() {
                CarrierSelectView loadingView = CarrierSelectPresenter.this.getView();
                if (loadingView != null) {
                    loadingView.hideLoading();
                }

            }

            @Override
            public void onAuthError() {
                CarrierSelectView authErrorView = CarrierSelectPresenter.this.getView();
                if (authErrorView != null) {
                    authErrorView.showAuthError();
                }

            }
        });
    }

    @Override
    public void selectCarrier(String carrierCode, String carrierName, Shipment preloadedItems) {
        // Both fields are set before the request because the asynchronous response leads to
        // handleShipments and possibly submitCarrierSelection, which read them.
        this.userSelectedCarrierCode = carrierCode;
        this.primaryShipment = preloadedItems;
        CarrierSelectView loadingView = this.getView();
        if (loadingView != null) {
            BaseView.LoadingViewHelper.showLoadingDialog(loadingView, true, null, 2, null);
        }

        ShipmentService shipmentService = this.shipmentService;
        String userKey = this.getUserKey();
        String marketplaceId = this.getMarketplaceId();
        String planId = preloadedItems.getInboundPlanId();

        Objects.requireNonNull(planId);
        String inboundPlanId = planId;

        Call shipmentCall = ShipmentService.ShipmentServiceDefaults.getShipmentListByInboundPlanId(shipmentService, userKey, marketplaceId, inboundPlanId, null, null, 24, null);

        // Unlike the confirm call, this plain Retrofit callback hides loading itself in both
        // onResponse and onFailure.
        shipmentCall.enqueue(new Callback<ShipmentData>() {
            @Override
            public void onResponse(Call<ShipmentData> call, Response<ShipmentData> response) {
                CarrierSelectView loadingView = CarrierSelectPresenter.this.getView();
                if (loadingView != null) {
                    loadingView.hideLoading();
                }

                // An HTTP failure and a body whose meta reports failure show the same error
                // dialog; a null body does nothing beyond hiding loading.
                if (!response.isSuccessful()) {
                    CarrierSelectView errorView = CarrierSelectPresenter.this.getView();
                    if (errorView != null) {
                        BaseView.LoadingViewHelper.showResDialog(errorView, 2131820780, false, null, 6, null);
                    }

                } else {
                    ShipmentData shipmentData = response.body();
                    if (shipmentData != null) {
                        CarrierSelectPresenter carrierPresenter = CarrierSelectPresenter.this;

                        if (!shipmentData.getMeta().isSuccess()) {
                            CarrierSelectView errorView = carrierPresenter.getView();
                            if (errorView != null) {
                                BaseView.LoadingViewHelper.showResDialog(errorView, 2131820780, false, null, 6, null);
                            }
                        } else {
                            // With no rows the view first gets its empty state, and
                            // handleShipments still runs afterwards and also shows the
                            // navigate-back dialog.
                            if (shipmentData.getData().getRows().isEmpty()) {
                                CarrierSelectView emptyView = carrierPresenter.getView();
                                if (emptyView != null) {
                                    emptyView.showNoShipments();
                                }
                            }

                            carrierPresenter.handleShipments(shipmentData.getData().getRows());
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ShipmentData> call, Throwable t) {
                CarrierSelectView loadingView = CarrierSelectPresenter.this.getView();
                if (loadingView != null) {
                    loadingView.hideLoading();
                }

                // Network or parsing failures are logged with the throwable before the same error
                // dialog used for HTTP failures is shown.
                LogSink.INSTANCE.log("onFailure!! " + t);
                CarrierSelectView errorView = CarrierSelectPresenter.this.getView();
                if (errorView != null) {
                    BaseView.LoadingViewHelper.showResDialog(errorView, 2131820780, false, null, 6, null);
                }

            }
        });
    }

    @Override
    public void submit() {
        this.submitCarrierSelection();
    }

    /**
     * Zero-argument Kotlin function used as a dialog action: invoke delegates to invoke0, which
     * navigates back if a view is attached, and returns Unit.INSTANCE as Function0 requires.
     */
    private final class NavigateBackAction extends Lambda implements Function0 {
        NavigateBackAction() {
            super(0);
        }

        public final void invoke0() {
            CarrierSelectView view = CarrierSelectPresenter.this.getView();
            if (view != null) {
                view.navigateBack();
            }
        }

        @Override
        public Object invoke() {
            this.invoke0();
            return Unit.INSTANCE;
        }
    }
}
