/*
 * Looks up a product code with a quantity on the server and shows the result on a
 * CheckProductView. checkProduct skips empty codes, shows loading and enqueues the request. The
 * callback hides loading, then shows an error message, a not-found message or the products.
 * Credentials, logging and the current user come from BasePresenterHelper. Every UI step re-reads
 * the view, because onDestroy may have cleared it before the callback runs.
 */
package presenter;

import app.service.InventoryService2;

import app.checkout.BaseView;
import app.checkout.CheckProductView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.data.CheckProduct;
import net.dalsafen.pricetarandroid.model.realm.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProductCheckPresenter  implements BasePresenter2<CheckProductView> {

    private CheckProductView view;
    /**
     * Holds the InventoryService2 built by ProductCheckServiceFactory, created once on the first
     * getService call and reused afterwards.
     */
    private final Lazy serviceLazy;

    public ProductCheckPresenter(CheckProductView view) {
        this.view = view;
        this.serviceLazy = LazyKt.lazy(ProductCheckServiceFactory.INSTANCE);
    }

    /**
     * Sends the code and quantity with both credential values. The result arrives asynchronously
     * in the callback below.
     */
    private final void requestCheck(String code, int qty) {
        InventoryService2 service = this.getService();
        String userKey = this.getUserKey();
        String authToken = this.getAuthToken();
        Call<CheckProduct> callbackCall = service.checkProduct(userKey, authToken, code, qty);
        callbackCall.enqueue(new Callback<CheckProduct>() {
            @Override
            public void onFailure(Call<CheckProduct> call, Throwable t) {
                // On a transport failure the same check-product error message is shown as for a
                // failed response.
                CheckProductView view = getView();

                if (view != null) {
                    BaseView.LoadingViewHelper.showMessage$default(view,
                        R.string.err_check_product, false,
                        null, 6, null);
                }

            }

            @Override
            public void onResponse(Call<CheckProduct> call, Response<CheckProduct> response) {
                Intrinsics.checkNotNullParameter(response, "response");
                BaseView baseView = getView();
                if (baseView != null) {
                    // Hiding loading first means every outcome below starts from a view without a
                    // spinner.
                    baseView.hideLoading();
                }

                if (!response.isSuccessful()) {
                    CheckProductView view = getView();
                    if (view != null) {
                        BaseView.LoadingViewHelper.showMessage$default(view,
                            R.string.err_check_product, false,
                            null, 6, null);
                    }
                } else {
                    // A null body shows nothing further; loading is already hidden.
                    CheckProduct product = response.body();
                    if (product != null) {
                        // Any status other than the exact string "success" is treated as an error.
                        // areEqual also handles a null status without throwing.
                        if (!Intrinsics.areEqual(product.getStatus(), "success")) {
                            CheckProductView view = getView();
                            if (view != null) {
                                BaseView.LoadingViewHelper.showMessage$default(view,
                                    R.string.err_check_product, false,
                                    null, 6, null);
                            }
                        } else if (product.getProducts().isEmpty()) {
                            // A successful status with zero products is reported as not found
                            // rather than as an error.
                            CheckProductView view = getView();
                            if (view != null) {
                                BaseView.LoadingViewHelper.showMessage$default(view,
                                    R.string.stock_product_not_found,
                                    false, null, 6, null);
                            }
                        } else {
                            // The only path that hands data to the view.
                            ProductCheckPresenter.this.showProducts(product);
                        }
                    }
                }
            }
        }

        );
    }
    public final CheckProductView getView() {
        return this.view;
    }

    private void showProducts(CheckProduct product) {
        if (view != null) {
            view.showProduct(product);
        }
    }

    public final void checkProduct(String value, int qty) {
        Intrinsics.checkNotNullParameter(value, "value");
        // An empty code returns before loading is shown, so no request is made and the view stays
        // unchanged.
        if (Intrinsics.areEqual(value, "")) {
            return;
        }
        CheckProductView currentView = this.view;

        if (currentView != null) {
            BaseView.LoadingViewHelper.showLoading$default(currentView, false, null, 3, null);
        }
        this.requestCheck(value, qty);
    }
    // mask の 2 ビットが立っていれば qty を既定値 1 で呼び出す
    public static void checkProduct$default(ProductCheckPresenter presenter, String value, int qty, int mask, Object marker) {
        // For example, mask 2 with qty 0 checks with quantity 1, and mask 0 passes qty unchanged.
        presenter.checkProduct(value, (mask & 2) != 0 ? 1 : qty);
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

    private final InventoryService2 getService() {
        return (InventoryService2)this.serviceLazy.getValue();
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }
}
