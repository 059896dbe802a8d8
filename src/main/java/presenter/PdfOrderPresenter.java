/*
 * Asks the server for a PDF link for an order and opens it in the view. sendOrder and
 * sendAmazonOrder both show loading, turn the order into a map of form fields and pass it to
 * submitOrderPdf. For an Order the map is built here; for an AmazonOrder, PdfUrlQuery builds it.
 * submitOrderPdf queues an OrdersService getPdfUrl call. Its callback hides loading and then
 * handles an auth error, shows one of two error resources, or opens the returned URL. onDestroy
 * clears the view, and each step checks it for null.
 */
package presenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.Order;
import net.dalsafen.pricetarandroid.model.data.PdfOrder;
import net.dalsafen.pricetarandroid.model.data.order.AmazonOrder;
import net.dalsafen.pricetarandroid.model.data.order.PdfUrlQuery;
import net.dalsafen.pricetarandroid.model.realm.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.service.OrdersService;

import app.checkout.BaseView;
import app.checkout.LifecycleContract;

public final class PdfOrderPresenter implements BasePresenter2<LifecycleContract> {

    /**
     * Nulled by onDestroy; callbacks read it through getView each time, so results after
     * destruction reach no view.
     */
    private LifecycleContract view;
    private final Lazy<OrdersService> serviceLazy;

    public PdfOrderPresenter(LifecycleContract view) {
        this.view = view;
        this.serviceLazy = LazyKt.lazy(PdfOrderServiceProvider.INSTANCE);
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }

    private final OrdersService getService() {
        return this.serviceLazy.getValue();
    }

    /** Uses {@code false} for {@code refresh} when bit 2 of {@code mask} is set. */
    public static void sendOrder$default(PdfOrderPresenter pdfOrderPresenter, Order order, boolean refresh, int mask, Object unused) {
        if ((mask & 2) != 0) {
            refresh = false;
        }
        pdfOrderPresenter.sendOrder(order, refresh);
    }

    /** sendOrder with refresh left at its default, false. */
    public final void sendOrder(Order order) {
        sendOrder$default(this, order, false, 2, null);
    }

    public final void sendOrder(Order order, boolean refresh) {
        LifecycleContract loadingView = this.view;
        if (loadingView != null) {
            BaseView.LoadingViewHelper.setLoading$default(loadingView, false, null, 3, null);
        }
        // The fields are built before the call, so the request carries refresh as 1 or 0.
        this.submitOrderPdf(this.buildOrderFields(order, refresh), refresh);
    }

    /** The same for an AmazonOrder: goes to sendAmazonOrder$default. */
    public static void sendOrder$default(PdfOrderPresenter pdfOrderPresenter, AmazonOrder order, boolean refresh, int mask, Object unused) {
        sendAmazonOrder$default(pdfOrderPresenter, order, refresh, mask, unused);
    }

    /** Uses {@code false} for {@code refresh} when bit 2 of {@code mask} is set. */
    public static void sendAmazonOrder$default(PdfOrderPresenter pdfOrderPresenter, AmazonOrder order, boolean refresh, int mask, Object unused) {
        if ((mask & 2) != 0) {
            refresh = false;
        }
        pdfOrderPresenter.sendAmazonOrder(order, refresh);
    }

    public final void sendAmazonOrder(AmazonOrder order, boolean refresh) {
        LifecycleContract loadingView = this.view;
        if (loadingView != null) {
            BaseView.LoadingViewHelper.setLoading$default(loadingView, false, null, 3, null);
        }
        // The AmazonOrder fields come from PdfUrlQuery rather than buildOrderFields; that class
        // decides their keys.
        Map<String, String> fields = PdfUrlQuery.Companion.create(order, refresh).build();
        this.submitOrderPdf(fields, refresh);
    }

    private final Map<String, String> buildOrderFields(Order order, boolean refresh) {
        // For example, refresh true sends refresh=1, and false sends refresh=0.
        String refreshString = refresh ? "1" : "0";
        // A LinkedHashMap keeps insertion order, so iteration follows the order of the puts below.
        Map<String, String> result = new LinkedHashMap<>();
        // The order id is sent twice, once under a plain key and once under order[AmazonOrderId];
        // the bracketed keys nest the rest as order and ShippingAddress fields.
        result.put("amazonOrderId", order.getAmazonOrderId().getValue());
        result.put("refresh", refreshString);
        result.put("order[BuyerName]", order.getBuyerName().getValue());
        result.put("order[AmazonOrderId]", order.getAmazonOrderId().getValue());
        result.put("order[Amount]", order.getAmount().getValue());
        // PurchaseDate is put directly, while every other value is unwrapped with getValue.
        result.put("order[PurchaseDate]", order.getPurchaseDate());
        result.put("order[CurrencyCode]", order.getCurrencyCode().getValue());
        result.put("order[ShippingAddress][StateOrRegion]", order.getStateOrRegion().getValue());
        result.put("order[ShippingAddress][Name]", order.getName().getValue());
        result.put("order[ShippingAddress][AddressLine1]", order.getAddressLine1().getValue());
        result.put("order[ShippingAddress][AddressLine2]", order.getAddressLine2().getValue());
        result.put("order[ShippingAddress][City]", order.getCity().getValue());
        result.put("order[ShippingAddress][PostalCode]", order.getPostalCode().getValue());
        return result;
    }

    private final void submitOrderPdf(Map<String, String> fields, final boolean refresh) {
        // The marketplace id and token are read at send time; mask 24 leaves the two nulls after
        // fields to the service's defaults.
        OrdersService.OrdersServiceDefaults.getPdfUrl(this.getService(), this.getMarketplaceId(),
                this.getAuthToken(), fields, null, null, 24, null)
                .enqueue(new Callback<PdfOrder>() {

                    @Override
                    public void onResponse(Call<PdfOrder> call, Response<PdfOrder> response) {
                        // Loading is hidden first, so it clears on every response.
                        BaseView baseView = PdfOrderPresenter.this.getView();
                        if (baseView != null) {
                            baseView.hideLoading();
                        }

                        // A response outside 2xx shows the same error resource that is used for a
                        // failure and for a status other than SUCCESS.
                        if (!response.isSuccessful()) {
                            LifecycleContract errorView = PdfOrderPresenter.this.getView();
                            if (errorView != null) {
                                BaseView.LoadingViewHelper.showError$default(errorView, 2131820776, false, null, 6, null);
                            }

                        } else {
                            PdfOrder pdfOrder = response.body();
                            if (pdfOrder != null) {
                                PdfOrderPresenter presenter = PdfOrderPresenter.this;

                                LifecycleContract errorView;
                                // Checks run in order: auth error, then invalid equal to shopName,
                                // then status. A body with invalid shopName and status SUCCESS
                                // still shows the second error resource, not the PDF.
                                if (!pdfOrder.getMeta().isSuccess() & pdfOrder.getMeta().isAuthError()) {
                                    baseView = presenter.getView();
                                    if (baseView != null) {
                                        baseView.handleAuthError();
                                    }

                                } else if (Intrinsics.areEqual(pdfOrder.getMeta().getInvalid(), "shopName")) {
                                    errorView = presenter.getView();
                                    if (errorView != null) {
                                        BaseView.LoadingViewHelper.showError$default(errorView, 2131820777, false, null, 6, null);
                                    }

                                } else if (!Intrinsics.areEqual(pdfOrder.getMeta().getStatus(), "SUCCESS")) {
                                    errorView = presenter.getView();
                                    if (errorView != null) {
                                        BaseView.LoadingViewHelper.showError$default(errorView, 2131820776, false, null, 6, null);
                                    }

                                } else {
                                    LifecycleContract pdfView = presenter.getView();
                                    if (pdfView != null) {
                                        // Reached only when the status is SUCCESS and neither
                                        // earlier case matched.
                                        pdfView.openPdfUrl(pdfOrder.getData().getUrl());
                                    }

                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PdfOrder> call, Throwable throwable) {
                        // A transport failure shows the same error resource as a response outside
                        // 2xx.
                        LifecycleContract errorView = PdfOrderPresenter.this.getView();
                        if (errorView != null) {
                            BaseView.LoadingViewHelper.showError$default(errorView, 2131820776, false, null, 6, null);
                        }

                    }
                });
    }

    public final LifecycleContract getView() {
        return this.view;
    }

    public String getAuthToken() {
        // Returns the helper's getUserId value, sent as the token argument of getPdfUrl.
        return BasePresenter.BasePresenterHelper.getUserId(this);
    }

    public String getMarketplaceId() {
        return BasePresenter.BasePresenterHelper.buildAuthHeader(this);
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
