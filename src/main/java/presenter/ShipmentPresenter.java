/*
 * Loads pages of shipments from the server and shows the non-empty ones on a ShipmentListView.
 * loadFirstPage asks for page 1 only until a load succeeds, while loadPage always asks. Each
 * request shows loading, sends the credentials with a small parameter map, and in its callback
 * hides loading before showing an error message or the rows. The loaded flag is shared between
 * these methods and is set only from the callback.
 */
package presenter;

import app.service.ShipmentService;

import app.checkout.BaseView;
import app.checkout.ShipmentListView;
import app.norvatia.LogSink;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.data.ShipmentData;
import net.dalsafen.pricetarandroid.model.realm.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ShipmentPresenter implements BasePresenter2<ShipmentListView> {

    private ShipmentListView view;
    private final Lazy serviceLazy;
    /**
     * Becomes true after the first response whose meta reports success, and is never reset.
     */
    private boolean loaded;

    public ShipmentPresenter(ShipmentListView view) {
        this.view = view;
        this.serviceLazy = LazyKt.lazy(ShipmentServiceFactory.INSTANCE);
    }

    public final ShipmentListView getView() {
        return this.view;
    }

    /**
     * No loaded check here, so repeated calls send repeated requests.
     */
    public final void loadPage(int send_shipment_status) {
        this.requestPage(send_shipment_status);
    }

    /**
     * Stops page 1 from being requested again once any page has loaded successfully, including an
     * empty one.
     */
    public final void loadFirstPage() {
        if (!this.loaded) {
            this.loadPage(1);
        }

    }

    private void requestPage(int send_shipment_status) {
        ShipmentListView currentView = this.view;
        if (currentView != null) {
            BaseView.LoadingViewHelper.showLoading$default(currentView, false, null, 3, null);
        }
        Map<String, String> params = this.buildParams(send_shipment_status);
        ShipmentService service = this.getService();
        Intrinsics.checkNotNullExpressionValue(service, "service");
        String userKey = this.getUserKey();
        String authToken = this.getAuthToken();
        // Sends the credentials with the parameter map; the trailing arguments are left to the
        // helper's defaults.
        Call<ShipmentData> callbackCall = ShipmentService.DefaultImpls.list$default(service, userKey, authToken,  params,
            null, null, 24, null);
        callbackCall.enqueue(new Callback<ShipmentData>() {
            @Override
            public void onFailure(Call<ShipmentData> call, Throwable t) {
                // A transport failure hides loading, logs the throwable and shows the same error
                // message as a failed response.
                BaseView v = ShipmentPresenter.this.getView();
                if (v != null) {
                    v.hideLoading();
                }
                LogSink.Companion.log("onFailure!! " + t);
                ShipmentListView view = ShipmentPresenter.this.getView();
                if (view != null) {
                    BaseView.LoadingViewHelper.showMessage$default(view,
                        R.string.err_check_product,
                        false, null, 6, null);
                }

            }

            @Override
            public void onResponse(Call<ShipmentData> call, Response<ShipmentData> response) {
                Intrinsics.checkNotNullParameter(response, "response");
                BaseView v = ShipmentPresenter.this.getView();
                if (v != null) {
                    v.hideLoading();
                }

                if (!response.isSuccessful()) {
                    ShipmentListView view = ShipmentPresenter.this.getView();
                    if (view != null) {
                        BaseView.LoadingViewHelper.showMessage$default(view,
                            R.string.err_check_product,
                            false, null, 6, null);
                    }
                } else {
                    ShipmentData data = response.body();
                    if (data != null) {
                        // A success meta is required; otherwise the error message is shown and
                        // loaded stays false.
                        if (!data.getMeta().isSuccess()) {
                            ShipmentListView view = ShipmentPresenter.this.getView();
                            if (view != null) {
                                BaseView.LoadingViewHelper.showMessage$default(view,
                                    R.string.err_check_product,
                                    false, null, 6, null);
                            }
                        } else {
                            // Set before the rows are checked, so an empty first page still counts
                            // as loaded.
                            ShipmentPresenter.this.loaded = true;
                            // Empty rows show neither a list nor a message. A null body also shows
                            // nothing.
                            if (!data.getData().getRows().isEmpty()) {
                                ShipmentListView view = ShipmentPresenter.this.getView();
                                if (view != null) {
                                    view.showShipments(data);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The argument becomes the page number. For example, loadPage(3) sends shipment_id=0 and
     * page=3 in that insertion order, which LinkedHashMap keeps.
     */
    private Map<String, String> buildParams(int send_shipment_status) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("shipment_id", "0");
        map.put("page", String.valueOf(send_shipment_status));
        return map;
    }

    private ShipmentService getService() {
        return (ShipmentService)this.serviceLazy.getValue();
    }

    public String getAuthToken() {
        return BasePresenterHelper.getUserId(this);
    }

    @Override
    public void debugLog(String line) {
        BasePresenterHelper.logDebug(this, line);
    }

    @Override
    public User findUser() {
        return BasePresenterHelper.getCurrentUser(this);
    }

    public String getUserKey() {
        return BasePresenterHelper.buildAuthHeader(this);
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }
}
