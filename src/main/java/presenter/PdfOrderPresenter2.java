/*
 * Requests a shipment label PDF and shows its URL in a view, or an auth or send error. loadPdf
 * shows loading and sends a parameter map; requestPdfPage sends the shipment id and start number
 * through another service call without showing loading. Both enqueue one shared Retrofit callback
 * on a lazily created ShipmentService, and the callback reaches the view through getView, which
 * returns null after onDestroy.
 */
package presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.checkout.BaseView;
import app.checkout.PdfOrderView;
import kotlin.Lazy;
import kotlin.LazyKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.service.ShipmentService;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.Shipment;
import net.dalsafen.pricetarandroid.model.data.PdfOrder;
import net.dalsafen.pricetarandroid.model.realm.User;

public final class PdfOrderPresenter2 implements BasePresenter2<PdfOrderView> {
    public PdfOrderPresenter2(@Nullable PdfOrderView pdfOrderView) {
        this.view = pdfOrderView;
    }

    @Nullable
    private PdfOrderView view;
    /**
     * Kotlin's lazy creates the service on the first getService call and returns that same
     * instance afterwards.
     */
    private final Lazy<ShipmentService> serviceLazy = LazyKt.lazy(ServiceFactory.Shipment.INSTANCE);
    /**
     * Shared by both request methods, so their responses are handled alike, including hideLoading
     * after requestPdfPage, which never showed loading.
     */
    private final Callback<PdfOrder> callback = new Callback<>() {
        @Override
        public void onFailure(@NonNull Call<PdfOrder> call, @NonNull Throwable t) {
            PdfOrderView view = getView();
            if (view != null) {
                BaseView.LoadingViewHelper.showError$default(view, R.string.alert_send_failed, false, null, 6, null);
            }
        }

        @Override
        public void onResponse(@NonNull Call<PdfOrder> call, @NonNull Response<PdfOrder> response) {
            PdfOrder body;
            BaseView view = getView();
            if (view != null) {
                // Hidden before any branch, so loading ends for every HTTP response, successful or
                // not.
                view.hideLoading();
            }
            if (response.isSuccessful()) {
                body = response.body();
                // A successful status with a null body ends here with nothing shown.
                if (body != null) {
                    PdfOrderPresenter2 pdfOrderPresenter2 = PdfOrderPresenter2.this;
                    // `&` evaluates both sides but gives the same result as && for these booleans.
                    // This check runs before the plain failure check, so a failed meta flagged as
                    // an auth error shows the auth prompt rather than the generic alert; a
                    // successful meta goes on to the PDF whatever isAuthError says.
                    if (!body.getMeta().isSuccess() & body.getMeta().isAuthError()) {
                        BaseView view2 = pdfOrderPresenter2.getView();
                        if (view2 != null) {
                            view2.showAuthError();
                            return;
                        }
                        return;
                    }
                    // A failed meta without the auth flag gets the generic send-failed alert.
                    if (!body.getMeta().isSuccess()) {
                        PdfOrderView view3 = pdfOrderPresenter2.getView();
                        if (view3 != null) {
                            BaseView.LoadingViewHelper.showError$default(view3, R.string.alert_send_failed, false, null, 6, null);
                            return;
                        }
                        return;
                    }
                    PdfOrderView view4 = pdfOrderPresenter2.getView();
                    if (view4 != null) {
                        view4.showPdf(body.getData().getUrl());
                        return;
                    }
                    return;
                }
                return;
            }
            // A non-2xx status gets the same alert as a failed meta.
            PdfOrderView view5 = PdfOrderPresenter2.this.getView();
            if (view5 != null) {
                BaseView.LoadingViewHelper.showError$default(view5, R.string.alert_send_failed, false, null, 6, null);
            }
        }
    };

    private final ShipmentService getService() {
        return serviceLazy.getValue();
    }

    /**
     * LinkedHashMap keeps shipmentId before start_number; a startNumber of 5 is sent as the string
     * "5".
     */
    private final Map<String, String> buildParams(Shipment shipment, int startNumber) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("shipmentId", shipment.getShipmentId());
        map.put("start_number", String.valueOf(startNumber));
        return map;
    }

    private final void requestPdf(Shipment shipment, int startNumber) {
        Map<String, String> params = buildParams(shipment, startNumber);

        ShipmentService service = getService();
        // A fresh signature and user id are built for each request, just before it is enqueued.
        ShipmentService.ShipmentServiceDefaults.shipmentLabelPdf$default(service, getAuthHeader(), getUserId(), params, null, null, 24, null).enqueue(callback);
    }

    @Nullable
    public final PdfOrderView getView() {
        return view;
    }


    /**
     * Shows loading first; the shared callback hides it once an HTTP response arrives.
     */
    public final void loadPdf(Shipment shipment, int startNumber) {
        PdfOrderView view = this.view;
        if (view != null) {
            BaseView.LoadingViewHelper.showLoading$default(view, false, null, 3, null);
        }
        requestPdf(shipment, startNumber);
    }

    /**
     * Passes the shipment id and startNumber as separate arguments instead of building a map.
     */
    public final void requestPdfPage(Shipment shipment, int startNumber) {
        ShipmentService service = getService();
        ShipmentService.ShipmentServiceDefaults.shipmentLabelPdfForAmazon$default(service, getAuthHeader(), getUserId(), shipment.getShipmentId(), startNumber, null, null, null, 112, null).enqueue(callback);
    }

    public String getUserId() {
        return BasePresenter2.BasePresenterHelper.getUserId(this);
    }

    public String getAuthHeader() {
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

    @Override
    public void onDestroy() {
        // Every callback path then finds getView null and skips the view; requests already in
        // flight are not cancelled.
        this.view = null;
    }
}
