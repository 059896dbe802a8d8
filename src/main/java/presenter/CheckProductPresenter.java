/*
 * Checks a product code against the inventory service and hands the result to a CheckProductView.
 * submitCode shows loading and calls checkProduct, which sets the checking flag, enqueues one
 * asynchronous request and clears the flag in either callback, so codes that arrive in between are
 * dropped. A failed request, an unsuccessful HTTP response and a body whose status is not
 * "success" all show the same error on the view. A successful body goes through deliverProduct to
 * showProduct. Every view access is null-checked because onDestroy clears the view while a request
 * may still be pending.
 */
package presenter;

import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.data.CheckProduct;
import net.dalsafen.pricetarandroid.model.realm.User;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.service.InventoryService2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.checkout.BaseView;
import app.checkout.CheckProductView;

public final class CheckProductPresenter implements BasePresenter2<CheckProductView> {

    /**
     * True from the moment a request is enqueued until one of its callbacks runs. Both submitCode
     * and checkProduct read it to ignore overlapping codes.
     */
    private boolean checking;
    /**
     * LazyCheckProductService builds the Retrofit service on the first getProductService call, so
     * nothing is created until a code is actually checked.
     */
    private final Lazy productService$delegate = LazyKt.lazy(LazyCheckProductService.INSTANCE);
    private CheckProductView view;

    private final InventoryService2 getProductService() {
        return (InventoryService2) productService$delegate.getValue();
    }

    /**
     * Passed as the first argument of the check request.
     */
    public String getAuthToken() {
        return BasePresenter2.BasePresenterHelper.buildAuthHeader(this);
    }

    /**
     * Returns the value from BasePresenterHelper.getUserId, which is passed as the second request
     * argument.
     */
    public String getCountryCode() {
        return BasePresenter2.BasePresenterHelper.getUserId(this);
    }

    @Override
    public void debugLog(String msg) {
        BasePresenter2.BasePresenterHelper.logDebug(this, msg);
    }

    @Override
    public User findUser() {
        return BasePresenter2.BasePresenterHelper.getCurrentUser(this);
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }

    private final void checkProduct(String code) {
        // An empty code sends nothing and leaves the checking flag as it was.
        if (!Intrinsics.areEqual(code, "")) {
            // Ignores new codes while a check is still running.
            if (!this.checking) {
                // Set before enqueueing, so a second submitCode made before the reply arrives is
                // ignored.
                this.checking = true;
                InventoryService2 service = getProductService();
                Intrinsics.checkNotNullExpressionValue(service, "service");
                InventoryService2.DefaultImpls.checkProductsList$default(service, getAuthToken(), getCountryCode(), code, null, 8, null).enqueue(new Callback<CheckProduct>() {
                    @Override
                    public void onFailure(Call<CheckProduct> call, Throwable t) {
                        // The flag is cleared before the view is touched, so a retry is possible
                        // even after the view is gone.
                        setChecking(CheckProductPresenter.this, false);
                        CheckProductView view = CheckProductPresenter.this.getView();
                        if (view != null) {
                            BaseView.LoadingViewHelper.showError$default(view, 2131820780, false, null, 6, null);
                        }
                    }

                    @Override
                    public void onResponse(Call<CheckProduct> call, Response<CheckProduct> response) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        setChecking(CheckProductPresenter.this, false);
                        BaseView view = CheckProductPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        // Loading was already hidden above, so a non-2xx reply only adds the
                        // error.
                        if (!response.isSuccessful()) {
                            CheckProductView errorView = CheckProductPresenter.this.getView();
                            if (errorView != null) {
                                BaseView.LoadingViewHelper.showError$default(errorView, 2131820780, false, null, 6, null);
                            }
                            return;
                        }
                        CheckProduct product = response.body();
                        // A null body clears the flag and hides loading but shows neither a
                        // product nor an error.
                        if (product != null) {
                            CheckProductPresenter checkProductPresenter = CheckProductPresenter.this;
                            if (!Intrinsics.areEqual(product.getStatus(), "success")) {
                                CheckProductView errorView = checkProductPresenter.getView();
                                if (errorView != null) {
                                    BaseView.LoadingViewHelper.showError$default(errorView, 2131820780, false, null, 6, null);
                                }
                                return;
                            }
                            deliverProduct(checkProductPresenter, product);
                        }
                    }
                });
            }
        }
    }

    private final void showProduct(CheckProduct data) {
        CheckProductView checkProductView = this.view;
        if (checkProductView != null) {
            checkProductView.showProduct(data);
        }
    }

    /**
     * Static bridge that lets the anonymous callback reach the private showProduct.
     */
    public static final void deliverProduct(CheckProductPresenter checkProductPresenter, CheckProduct data) {
        checkProductPresenter.showProduct(data);
    }

    /**
     * Static setter that both callbacks use to clear the checking flag.
     */
    public static final void setChecking(CheckProductPresenter checkProductPresenter, boolean checking) {
        checkProductPresenter.checking = checking;
    }

    public CheckProductPresenter(CheckProductView view2) {
        this.view = view2;
    }

    public final CheckProductView getView() {
        return this.view;
    }

    /**
     * Shows loading when the code will be sent (checkProduct drops an empty code or one sent while
     * a check runs), then checks the code.
     */
    public final void submitCode(String code) {
        // A null code fails this Kotlin null check before loading is shown or anything is sent.
        Intrinsics.checkNotNullParameter(code, "value");
        CheckProductView checkProductView = this.view;
        if (checkProductView != null && !code.isEmpty() && !this.checking) {
            BaseView.LoadingViewHelper.showLoading$default(checkProductView, false, null, 3, null);
        }
        checkProduct(code);
    }
}
