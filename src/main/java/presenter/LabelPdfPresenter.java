/*
 * Requests a label PDF for a shipment and passes its URL to the view. printLabels shows loading
 * and calls requestPdf, which builds form fields from the shipment and start position and enqueues
 * the request on a lazily created service. The reply is checked in order: HTTP status, then auth
 * error, then the meta success flag. Only a reply that passes all three reaches showPdf. Each
 * callback reads the view again, and onDestroy nulls it.
 */
package presenter;

import app.service.ShipmentService;

import app.checkout.BaseView;
import app.checkout.PdfOrderView;

import app.norvatia.LogSink;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.Shipment;
import net.dalsafen.pricetarandroid.model.data.PdfOrder;
import net.dalsafen.pricetarandroid.model.realm.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LabelPdfPresenter implements BasePresenter2<PdfOrderView> {
    /**
     * Null after onDestroy; every callback checks it.
     */
    private PdfOrderView view;
    /**
     * LabelServiceLookup creates the service on the first getService call.
     */
    private final Lazy serviceLazy;

    public LabelPdfPresenter(PdfOrderView pdfOrderView) {
        this.view = pdfOrderView;
        this.serviceLazy = LazyKt.lazy(LabelServiceLookup.INSTANCE);
    }

    private final ShipmentService getService() {
        return (ShipmentService) this.serviceLazy.getValue();
    }

    /**
     * Example: position 3 is sent as start_number "3". labelType comes from the params of the
     * shipment's selected label type.
     */
    private final Map<String, String> buildLabelParams(Shipment shipment, int position) {
        Map<String, String> formParams = new LinkedHashMap<>();
        formParams.put("shipmentId", shipment.getId());
        formParams.put("labelType", shipment.getSelectLabelType().getParams());
        formParams.put("start_number", String.valueOf(position));
        return formParams;
    }

    private final void requestPdf(Shipment shipment, int position) {
        Map labelParams = buildLabelParams(shipment, position);
        ShipmentService service = getService();
        Intrinsics.checkNotNullExpressionValue(service, "service");
        // Enqueued, so the callbacks run after printLabels has returned.
        ShipmentService.ShipmentServiceDefaults.shipmentItemLabelPdf$default(service, getApiUrl(), getAuthToken(), labelParams, null, null, 24, null).enqueue(new Callback<PdfOrder>() {
            @Override
            public void onFailure(Call<PdfOrder> call, Throwable t) {
                // Transport failure with no HTTP response: logs a fixed text and shows the generic
                // message.
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                LogSink.INSTANCE.log("no item!");
                PdfOrderView pdfOrderView = LabelPdfPresenter.this.getView();
                if (pdfOrderView != null) {
                    BaseView.LoadingViewHelper.showMessage$default(pdfOrderView, 2131820792, false, null, 6, null);
                }
            }

            @Override
            public void onResponse(Call<PdfOrder> call, Response<PdfOrder> response) {
                Intrinsics.checkNotNullParameter(response, "response");
                BaseView baseView = LabelPdfPresenter.this.getView();
                if (baseView != null) {
                    baseView.hideLoading();
                }
                // A non-2xx status shows the same message as an unsuccessful meta, without reading
                // the body.
                if (!response.isSuccessful()) {
                    PdfOrderView pdfOrderView = LabelPdfPresenter.this.getView();
                    if (pdfOrderView != null) {
                        BaseView.LoadingViewHelper.showMessage$default(pdfOrderView, 2131820792, false, null, 6, null);
                    }
                    return;
                }
                PdfOrder order = response.body();
                // A null body matches no branch and shows nothing more.
                if (order != null) {
                    LabelPdfPresenter presenter = LabelPdfPresenter.this;
                    // Auth error is tested before the general failure check. An unsuccessful reply
                    // flagged as an auth error therefore gets the auth error view, not the generic
                    // message.
                    if (!order.getMeta().isSuccess() & order.getMeta().isAuthError()) {
                        BaseView authView = presenter.getView();
                        if (authView != null) {
                            authView.showAuthError();
                        }
                        return;
                    }
                    if (!order.getMeta().isSuccess()) {
                        PdfOrderView pdfOrderView = presenter.getView();
                        if (pdfOrderView != null) {
                            BaseView.LoadingViewHelper.showMessage$default(pdfOrderView, 2131820792, false, null, 6, null);
                        }
                        return;
                    }
                    PdfOrderView pdfOrderView = presenter.getView();
                    if (pdfOrderView != null) {
                        // Only a reply with a successful meta gets here; its data URL goes to the
                        // view unchanged.
                        pdfOrderView.showPdf(order.getData().getUrl());
                    }
                }
            }
        });
    }

    public final PdfOrderView getView() {
        return this.view;
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }

    /**
     * Public entry point: shows loading, then starts the request. The reply handler hides loading.
     */
    public final void printLabels(Shipment shipment, int position) {
        Intrinsics.checkNotNullParameter(shipment, "shipment");
        PdfOrderView pdfOrderView = this.view;
        if (pdfOrderView != null) {
            BaseView.LoadingViewHelper.showLoading$default(pdfOrderView, false, (String) null, 3, (Object) null);
        }
        requestPdf(shipment, position);
    }

    /**
     * Passed by requestPdf as the argument after the API URL.
     */
    public String getAuthToken() {
        return BasePresenter2.BasePresenterHelper.getUserId(this);
    }

    public String getApiUrl() {
        return BasePresenter2.BasePresenterHelper.buildAuthHeader(this);
    }

    @Override
    public void debugLog(String str) {
        BasePresenter2.BasePresenterHelper.logDebug(this, str);
    }

    @Override
    public User findUser() {
        return BasePresenter2.BasePresenterHelper.getCurrentUser(this);
    }
}
