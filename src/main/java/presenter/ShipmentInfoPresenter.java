/*
 * Requests the price and profit totals for one shipment through ShipmentService and hands them to
 * a ShipmentListView. The loading indicator is shown before the call and hidden in onFinish; each
 * callback looks the view up again and does nothing when it is null.
 */
package presenter;

import app.checkout.ShipmentListView;
import app.service.ShipmentService;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.Shipment;
import net.dalsafen.pricetarandroid.model.data.shipment.ProfitResult;

/**
 * Loads the summed selling price and profit of one shipment for its detail screen.
 */
public final class ShipmentInfoPresenter extends BasePresenter<ShipmentListView> {
    private final ShipmentService service;

    public ShipmentInfoPresenter(ShipmentListView view, ShipmentService service) {
        super(view, null);
        this.service = service;
    }

    /**
     * The shipment is named by its shipment id. The result goes to showProfitSummary; failures
     * show the usual error dialogs.
     */
    public final void requestProfitSummary(Shipment shipment) {
        ShipmentListView view = getView();
        if (view != null) {
            view.showLoading(false);
        }
        // The request carries the user and shop keys inherited from BasePresenter plus the
        // shipment id.
        ShipmentService.DefaultImpls.getPriceAndProfitByShipment$default(service, getUserKey(), getShopKey(),
                shipment.getShipmentId(), null, null, 24, null).enqueue(new ApiCallback<ProfitResult>() {
            @Override
            public void onFinish() {
                ShipmentListView view = getView();
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onAuthError() {
                ShipmentListView view = getView();
                if (view != null) {
                    view.showAuthError();
                }
            }

            @Override
            public void onSuccess(ProfitResult response) {
                ShipmentListView view = getView();
                // A success without data shows nothing beyond onFinish hiding the loading.
                if (view != null && response.getData() != null) {
                    view.showProfitSummary(response.getData());
                }
            }

            // A failed response and an error response show different messages: retry versus server
            // error.
            @Override
            public void onFailedResponse(ProfitResult response) {
                ShipmentListView view = getView();
                if (view != null) {
                    view.showError(R.string.error_occurred_please_retry);
                }
            }

            @Override
            public void onErrors(ProfitResult response) {
                ShipmentListView view = getView();
                if (view != null) {
                    view.showError(R.string.fetch_server_error);
                }
            }
        });
    }
}
