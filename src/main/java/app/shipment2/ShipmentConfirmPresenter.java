/*
 * Confirms a placement option for an inbound plan and sends one ready-to-ship date for each entry
 * of shipDates. initialize stores the plan id, the preflight result that holds the placement
 * option id, and the date map, and confirmShipment reads all three, so it must be called
 * afterwards. The dates are turned into form fields and sent asynchronously. The outcome is shown
 * through dialogs whose actions either close the screen or open a web confirmation page.
 */
package app.shipment2;

import android.annotation.SuppressLint;

import app.checkout.BaseView;

import app.service.ShipmentService;

import presenter.ApiCallback;
import presenter.BasePresenter;

import kotlin.collections.CollectionsKt;

import contract.PreflightPresenter;
import contract.PreflightView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.MapsKt;

import net.dalsafen.pricetarandroid.model.data.NewPostResponseNoData;
import net.dalsafen.pricetarandroid.model.data.shipment.ShipmentPreflightTest;

import retrofit2.Call;

public final class ShipmentConfirmPresenter
        extends BasePresenter<PreflightView>
        implements PreflightPresenter {

    /**
     * Public fields with matching getters and setters; OpenConfirmUrlAction reads the plan id
     * through getInboundPlanId when it runs.
     */
    public String inboundPlanId;
    /**
     * Each key becomes the bracketed part of a ready_to_ship_list form field name.
     */
    public Map<String, LocalDate> shipDates;
    public ShipmentPreflightTest preloadedItems;
    private final ShipmentService shipmentService;

    public ShipmentConfirmPresenter(PreflightView view, ShipmentService shipmentService) {
        super(view, null, null, 6, null);
        this.shipmentService = shipmentService;
    }

    /**
     * Only stores the values; no request is sent until confirmShipment.
     */
    @Override
    public void initialize(String inboundPlanId,
                           ShipmentPreflightTest preloadedItems,
                           Map<String, LocalDate> shipDates) {
        this.setInboundPlanId(inboundPlanId);
        this.setShipDates(shipDates);
        this.setPreloadedItems(preloadedItems);
    }

    @SuppressLint({"NewApi"})
    @Override
    public void confirmShipment() {
        PreflightView preflightView = this.getView();
        if (preflightView != null) {
            preflightView.showLoading(true, 2131820937);
        }

        ShipmentService shipmentService = this.shipmentService;
        String userKey = this.getUserKey();
        String marketplaceId = this.getMarketplaceId();
        String inboundPlanId = this.getInboundPlanId();
        String placementOptionId = this.getPreloadedItems().getPlacementOptionId();

        // A preflight result without a placement option id throws a NullPointerException here, so
        // no request is sent.
        Objects.requireNonNull(placementOptionId);

        String placementId = placementOptionId;
        Map<String, LocalDate> shipDates = this.getShipDates();

        // Sized with mapCapacity so the entries fit without rehashing, and insertion-ordered so
        // the form fields follow shipDates' iteration order; key S1 becomes
        // ready_to_ship_list[S1].
        Map<String, LocalDate> dateFormMap = new LinkedHashMap<>(MapsKt.mapCapacity(shipDates.size()));
        for (Map.Entry<String, LocalDate> entry : shipDates.entrySet()) {
            dateFormMap.put("ready_to_ship_list[" + entry.getKey() + "]", entry.getValue());
        }

        // The second pass formats each LocalDate with ISO_DATE, which gives year-month-day with
        // dashes; an empty shipDates yields an empty map, and the request then carries no date
        // fields.
        Map<String, String> isoDateMap = new LinkedHashMap<>(MapsKt.mapCapacity(dateFormMap.size()));
        for (Map.Entry<String, ?> entry : dateFormMap.entrySet()) {
            isoDateMap.put(entry.getKey(), ((LocalDate) entry.getValue()).format(DateTimeFormatter.ISO_DATE));
        }

        Map dateMap = isoDateMap;
        Call confirmCall =
                ShipmentService.ShipmentServiceDefaults.confirmPlacementOption(shipmentService, userKey, marketplaceId, inboundPlanId, placementId,
                        dateMap, null, null, 96, null);

        confirmCall.enqueue(new ApiCallback<NewPostResponseNoData>() {

            @Override
            public void onFailedResponse(NewPostResponseNoData response) {
                PreflightView errorView = ShipmentConfirmPresenter.this.getView();
                if (errorView != null) {
                    BaseView.LoadingViewHelper.showResDialog(errorView, 2131820668, false, null, 6, null);
                }
            }

            @Override
            public void onErrors(NewPostResponseNoData response) {
                // An internal server error offers an action dialog that opens the web confirmation
                // page for this plan; any other error shows only the first error's message text.
                if (response.getMeta().isInternalServerError()) {
                    PreflightView errorView = ShipmentConfirmPresenter.this.getView();
                    if (errorView != null) {
                        errorView.showActionDialog(2131821308, true,
                                new OpenConfirmUrlAction(ShipmentConfirmPresenter.this));
                    }
                } else {
                    PreflightView errorView = ShipmentConfirmPresenter.this.getView();
                    if (errorView != null) {
                        BaseView.LoadingViewHelper.showTextDialog(errorView, CollectionsKt.first(response.getErrors()).getMessage_text(), false, null, 6, null);
                    }
                }
            }

            @Override
            public void onSuccess(NewPostResponseNoData response) {
                PreflightView successView = ShipmentConfirmPresenter.this.getView();
                if (successView != null) {
                    // The success dialog carries CloseConfirmScreenAction, which closes this
                    // screen when invoked.
                    BaseView.LoadingViewHelper.showResDialog(successView, 2131821018, false,
                            new CloseConfirmScreenAction(ShipmentConfirmPresenter.this), 2, null);
                }
            }

            @Override
            public void onFinish() {
                PreflightView loadingView = ShipmentConfirmPresenter.this.getView();
                if (loadingView != null) {
                    loadingView.hideLoading();
                }
            }

            @Override
            public void onAuthError() {
                PreflightView authErrorView = ShipmentConfirmPresenter.this.getView();
                if (authErrorView != null) {
                    authErrorView.showAuthError();
                }
            }
        });
    }

    public final String getInboundPlanId() {
        return this.inboundPlanId;
    }

    public final void setInboundPlanId(String inboundPlanId) {
        this.inboundPlanId = inboundPlanId;
    }

    public final Map<String, LocalDate> getShipDates() {
        return this.shipDates;
    }

    public final void setShipDates(Map<String, LocalDate> shipDates) {
        this.shipDates = shipDates;
    }

    public final ShipmentPreflightTest getPreloadedItems() {
        return this.preloadedItems;
    }

    public final void setPreloadedItems(ShipmentPreflightTest preloadedItems) {
        this.preloadedItems = preloadedItems;
    }
}
