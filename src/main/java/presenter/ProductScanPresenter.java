/*
 * Handles a scanned barcode by running two lookups at once, a product check and a
 * listing-restriction query, and then deciding what the scan view shows. onScan shows loading and
 * calls lookupScannedCode, which creates two Ref.ObjectRef slots; each fetch method writes its
 * result into its own slot and then calls the group's next callback. Once both are done,
 * ScanCompletion reads the slots and picks one outcome: request failure, error message,
 * multi-product list or single-product restriction. The view is re-read at every step, so
 * onDestroy silences the UI effects of requests still in flight.
 */
package presenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.checkout.BarcodeScanView;
import app.checkout.BaseView;
import app.norvatia.CompletionCallback;
import app.norvatia.TaskGroupRunner;
import app.service.InventoryService2;
import app.service.ItemService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import net.dalsafen.pricetarandroid.model.Product;
import net.dalsafen.pricetarandroid.model.data.CheckProduct;
import net.dalsafen.pricetarandroid.model.data.product.RestrictionsResponse;
import net.dalsafen.pricetarandroid.model.realm.User;
import net.dalsafen.pricetarandroid.model.realm.WatchedItemCollection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProductScanPresenter implements BasePresenter2<BarcodeScanView> {
    private BarcodeScanView view;
    /**
     * Inventory proxy for the product check, built on the first getProductService call by
     * ProductServiceLoader.
     */
    private final Lazy<InventoryService2> serviceLazy;
    /**
     * Item proxy for the restriction query, built on the first getItemService call by
     * ItemServiceLoader.
     */
    private final Lazy<ItemService> itemServiceLazy;

    public ProductScanPresenter(BarcodeScanView view) {
        this.view = view;
        this.serviceLazy = LazyKt.lazy(ProductServiceLoader.INSTANCE);
        this.itemServiceLazy = LazyKt.lazy(ItemServiceLoader.INSTANCE);
    }

    private final void lookupScannedCode(final String scannedCode) {
        // Shared slot holding the raw product-check Response; stays null if that request failed at
        // the transport level.
        final Ref.ObjectRef responseProducts = new Ref.ObjectRef();
        // Shared slot holding the parsed restriction result; stays null unless one of the
        // restriction callback's result methods stored a value.
        final Ref.ObjectRef responseListingRestriction = new Ref.ObjectRef();
        final ProductScanPresenter presenter = this;

        // Local class capturing the two slots of this call, so separate scans never share results.
        final class ScanCompletion extends Lambda<Unit> implements Function0<Unit> {
            ScanCompletion() {
                super(0);
            }

            public final void complete() {
                BaseView baseView = ProductScanPresenter.this.getView();
                if (baseView != null) {
                    // Progress is hidden first, so every outcome below ends the loading state
                    // shown by onScan.
                    baseView.hideProgress();
                }
                Response response = (Response) responseProducts.element;
                RestrictionsResponse listingRestrictionResponse = (RestrictionsResponse) responseListingRestriction.element;

                // A null products slot means the product request never produced a Response, so the
                // user sees a request-failure notice plus the generic error state.
                if (response == null) {
                    BarcodeScanView view = ProductScanPresenter.this.getView();
                    if (view != null) {
                        view.showRequestFailed();
                    }
                    BarcodeScanView view2 = ProductScanPresenter.this.getView();
                    if (view2 != null) {
                        view2.showError();
                        return;
                    }
                    return;
                }

                // An HTTP error on the product check, or no stored restriction result, both fall
                // to the same fixed message and error state.
                if (!response.isSuccessful() || listingRestrictionResponse == null) {
                    BarcodeScanView view3 = ProductScanPresenter.this.getView();
                    if (view3 != null) {
                        BaseView.DefaultImpls.showMessage$default(view3, 2131820780, false, null, 6, null);
                    }
                    BarcodeScanView view4 = ProductScanPresenter.this.getView();
                    if (view4 != null) {
                        view4.showError();
                        return;
                    }
                    return;
                }

                CheckProduct checkProduct = (CheckProduct) response.body();
                // Null-safe status check: a missing body or any status other than "success" is
                // treated like a rejected check; passing it also guarantees checkProduct is
                // non-null below.
                if (!Intrinsics.areEqual(checkProduct != null ? checkProduct.getStatus() : null, "success")) {
                    BarcodeScanView view5 = ProductScanPresenter.this.getView();
                    if (view5 != null) {
                        BaseView.DefaultImpls.showMessage$default(view5, 2131820780, false, null, 6, null);
                    }
                    BarcodeScanView view6 = ProductScanPresenter.this.getView();
                    if (view6 != null) {
                        view6.showError();
                        return;
                    }
                    return;
                }

                // Restriction failures prefer server-supplied text; when the error list is empty
                // the fixed fallback message is shown instead.
                if (!listingRestrictionResponse.isSuccess()) {
                    // true ^ isEmpty() is simply !isEmpty(), so this branch needs at least one
                    // error entry.
                    if (true ^ listingRestrictionResponse.getErrors().isEmpty()) {
                        BarcodeScanView view7 = ProductScanPresenter.this.getView();
                        if (view7 != null) {
                            // The message shown is the text getErrorMessage builds from the
                            // response's errors, given "<br>" as its argument.
                            BaseView.DefaultImpls.showMessage$default(view7, listingRestrictionResponse.getErrorMessage("<br>"), false, null, 6, null);
                        }
                        BarcodeScanView view8 = ProductScanPresenter.this.getView();
                        if (view8 != null) {
                            view8.showError();
                            return;
                        }
                        return;
                    }
                    BarcodeScanView view9 = ProductScanPresenter.this.getView();
                    if (view9 != null) {
                        BaseView.DefaultImpls.showMessage$default(view9, 2131820780, false, null, 6, null);
                    }
                    BarcodeScanView view10 = ProductScanPresenter.this.getView();
                    if (view10 != null) {
                        view10.showError();
                        return;
                    }
                    return;
                }

                // All checks passed: the scan view is dismissed before the result is presented.
                BarcodeScanView view11 = ProductScanPresenter.this.getView();
                if (view11 != null) {
                    view11.dismiss();
                }
                // Two or more matches go to the multi-result view, e.g. a code matching 3 products
                // shows all 3; no restriction is displayed in that case.
                if (checkProduct.getProducts().size() > 1) {
                    BarcodeScanView view12 = ProductScanPresenter.this.getView();
                    if (view12 != null) {
                        BarcodeScanView.BarcodeScanDefaults.barcodeScanResponseMulti(view12, checkProduct, false, 2, null);
                    }
                    return;
                }
                // Otherwise the first product is taken and shown with the restriction from the
                // restriction response, after passing through
                // WatchedItemCollection.savedWatchedItem.
                Product product = kotlin.collections.CollectionsKt.first(checkProduct.getProducts()).getProduct();
                BarcodeScanView view13 = ProductScanPresenter.this.getView();
                if (view13 != null) {
                    view13.showProductRestriction(WatchedItemCollection.INSTANCE.savedWatchedItem(product, null), listingRestrictionResponse.getData().getRestriction());
                }
            }

            @Override
            public Unit invoke() {
                complete();
                return Unit.INSTANCE;
            }
        }

        // Both lookups run as one group; the completion evaluates their results once both have finished.
        TaskGroupRunner.INSTANCE.runInParallelGroup(
                kotlin.collections.CollectionsKt.listOf(new CompletionCallback[]{
                        next -> fetchCheckProduct(presenter, scannedCode, responseProducts, next),
                        next -> fetchListingRestriction(presenter, scannedCode, responseListingRestriction, next)
                }),
                new ScanCompletion()
        );
    }

    /**
     * Static helper taking the presenter explicitly; both callback paths call next once, so the
     * group always hears back from this task.
     */
    private static final void fetchCheckProduct(ProductScanPresenter this$0, String scannedCode, final Ref.ObjectRef responseProducts, final Function0 next) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(scannedCode, "$scannedCode");
        Intrinsics.checkNotNullParameter(responseProducts, "$responseProducts");
        Intrinsics.checkNotNullParameter(next, "next");
        InventoryService2 service = this$0.getProductService();
        Intrinsics.checkNotNullExpressionValue(service, "service");
        // Scanner request with token, tag and the scanned code; the remaining parameter is left to
        // its default.
        InventoryService2.DefaultImpls.scanner$default(service, this$0.getAccessToken(), this$0.getRequestTag(), scannedCode, null, 8, null).enqueue(new Callback<CheckProduct>() {
            @Override
            public void onFailure(Call<CheckProduct> call, Throwable throwable) {
                // No Response exists on transport failure, so the slot stays null and completion
                // reports a request failure.
                next.invoke();
            }

            @Override
            public void onResponse(Call<CheckProduct> call, Response<CheckProduct> response) {
                Intrinsics.checkNotNullParameter(response, "response");
                // Any HTTP response, including error codes, is stored; status checks happen later
                // in ScanCompletion.
                responseProducts.element = response;
                next.invoke();
            }
        });
    }

    /**
     * Queries listing restrictions for the scanned code through ResponseCallback, whose result
     * methods fill the slot and whose onFinish signals the group.
     */
    private static final void fetchListingRestriction(final ProductScanPresenter this$0, String scannedCode, final Ref.ObjectRef responseListingRestriction, final Function0 next) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(scannedCode, "$scannedCode");
        Intrinsics.checkNotNullParameter(responseListingRestriction, "$responseListingRestriction");
        Intrinsics.checkNotNullParameter(next, "next");
        ItemService itemService = this$0.getItemService();
        Intrinsics.checkNotNullExpressionValue(itemService, "itemService");
        ItemService.DefaultImpls.getListingsRestrictionsGroupingReasonCode$default(
                itemService, this$0.getAccessToken(), this$0.getRequestTag(), null, scannedCode, null, null, 52, null
        ).enqueue(new ResponseCallback<RestrictionsResponse>() {
            @Override
            public void onFinish() {
                // next is called only here, so the completion waits until this callback finishes.
                next.invoke();
            }

            @Override
            public void onAuthError() {
                // Auth errors go straight to the view and store nothing, leaving the slot null for
                // the completion.
                BaseView baseView = this$0.getView();
                if (baseView != null) {
                    baseView.showAuthError();
                }
            }

            @Override
            public void onFailedResponse(RestrictionsResponse listingRestrictionResponse) {
                // Failed, error and success results are all stored; ScanCompletion tells them
                // apart through isSuccess and the error list.
                responseListingRestriction.element = listingRestrictionResponse;
            }

            @Override
            public void onErrors(RestrictionsResponse listingRestrictionResponse) {
                Intrinsics.checkNotNullParameter(listingRestrictionResponse, "response");
                responseListingRestriction.element = listingRestrictionResponse;
            }

            @Override
            public void onSuccess(RestrictionsResponse listingRestrictionResponse) {
                Intrinsics.checkNotNullParameter(listingRestrictionResponse, "response");
                responseListingRestriction.element = listingRestrictionResponse;
            }
        });
    }

    private final ItemService getItemService() {
        return itemServiceLazy.getValue();
    }

    private final InventoryService2 getProductService() {
        return serviceLazy.getValue();
    }

    public final BarcodeScanView getView() {
        return this.view;
    }

    public final void onScan(String scannedCode) {
        Intrinsics.checkNotNullParameter(scannedCode, "scannedCode");
        BarcodeScanView activeView = this.view;
        if (activeView != null) {
            BaseView.DefaultImpls.showLoading$default(activeView, false, null, 3, null);
        }
        lookupScannedCode(scannedCode);
    }

    public String getRequestTag() {
        return BasePresenter2.DefaultImpls.getRequestTag(this);
    }

    @Override
    public void debugLog(String message) {
        BasePresenter2.DefaultImpls.debugLog(this, message);
    }

    @Override
    public User findUser() {
        return BasePresenter2.DefaultImpls.findUser(this);
    }

    @Override
    public void onDestroy() {
        // After this, in-flight lookups still finish but every getView() check skips UI work.
        this.view = null;
    }

    public String getAccessToken() {
        return BasePresenter2.DefaultImpls.getAccessToken(this);
    }
}
