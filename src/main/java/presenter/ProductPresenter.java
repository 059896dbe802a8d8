/*
 * Drives a product screen through two flows. startVerification shows loading and runs two requests
 * as one TaskGroupRunner group. fetchCheckedProduct stores the product returned by the inventory
 * check and fetchRestriction stores the restriction, each in its own Ref cell, and each calls next
 * when its request ends. SaveWatchedItemAction then saves a watched item from both values and
 * shows the restriction, doing nothing if either cell stayed null. loadRestriction is a single
 * request that shows the restriction for the product as given, with no check and no save.
 * onDestroy clears the view, so every view access is null-checked.
 */
package presenter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import net.dalsafen.pricetarandroid.model.Product;
import net.dalsafen.pricetarandroid.model.data.CheckProduct;
import net.dalsafen.pricetarandroid.model.data.product.Restriction;
import net.dalsafen.pricetarandroid.model.data.product.RestrictionsResponse;
import net.dalsafen.pricetarandroid.model.realm.User;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import app.service.InventoryService2;
import app.service.ItemService;

import app.norvatia.CompletionCallback;
import app.norvatia.TaskGroupRunner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.checkout.BaseView;
import app.checkout.ProductView;

public final class ProductPresenter implements BasePresenter2<ProductView> {

    private ProductView view;
    private final Lazy productService$delegate;
    private final Lazy itemService$delegate;
    private final Lazy accountService$delegate;

    private final void verifyAndSave(Product product) {
        ProductPresenter presenter = this;
        // The Ref cells let the two request callbacks write results that SaveWatchedItemAction
        // reads after the group ends. Each cell stays null if its request does not succeed.
        Ref.ObjectRef<Product> responseProduct = new Ref.ObjectRef<>();
        Ref.ObjectRef<Restriction> restriction = new Ref.ObjectRef<>();
        // Both lookups run as one group; the watched item is saved once both have finished.
        TaskGroupRunner.INSTANCE.run(CollectionsKt.listOf(new CompletionCallback[]{
                next -> fetchCheckedProduct(presenter, product, responseProduct, next),
                next -> fetchRestriction(presenter, product, restriction, next)}),
                new SaveWatchedItemAction(responseProduct, restriction, this, product));
    }

    private final InventoryService2 getProductService() {
        return (InventoryService2) productService$delegate.getValue();
    }

    private final ItemService getItemService() {
        return (ItemService) itemService$delegate.getValue();
    }

    /**
     * Reached from outside only through deliverRestriction.
     */
    private final void renderRestriction(Product product, Restriction restriction) {
        ProductView productView = this.view;
        if (productView != null) {
            productView.showRestriction(product, restriction);
        }
    }

    /**
     * Auth header from BasePresenterHelper, sent as the first argument of every request here.
     */
    public String getAccessToken() {
        return BasePresenter2.BasePresenterHelper.buildAuthHeader(this);
    }

    /**
     * Returns BasePresenterHelper.getUserId, sent as the second argument of every request here.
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

    /**
     * First group task. Each outcome that returns normally calls next once, so the group can still
     * finish after an error.
     */
    private static final void fetchCheckedProduct(ProductPresenter presenter, Product product, Ref.ObjectRef<Product> responseProduct, Function0<Unit> next) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(product, "$product");
        Intrinsics.checkNotNullParameter(responseProduct, "$responseProduct");
        Intrinsics.checkNotNullParameter(next, "next");
        InventoryService2 productService = presenter.getProductService();
        Intrinsics.checkNotNullExpressionValue(productService, "productService");
        InventoryService2.DefaultImpls.checkProductDetail$default(productService, presenter.getAccessToken(), presenter.getCountryCode(), product.getCode(), null, 8, null).enqueue(new Callback<CheckProduct>() {
            @Override
            public void onFailure(Call<CheckProduct> call, Throwable t) {
                ProductView view = presenter.getView();
                if (view != null) {
                    BaseView.LoadingViewHelper.showError$default(view, 2131820780, false, null, 6, null);
                }
                next.invoke();
            }

            @Override
            public void onResponse(Call<CheckProduct> call, Response<CheckProduct> response) {
                Intrinsics.checkNotNullParameter(response, "response");
                // Loading is hidden as soon as this reply arrives, whether or not the restriction
                // request has finished.
                BaseView view = presenter.getView();
                if (view != null) {
                    view.hideLoading();
                }
                if (!response.isSuccessful()) {
                    ProductView errorView = presenter.getView();
                    if (errorView != null) {
                        BaseView.LoadingViewHelper.showError$default(errorView, 2131820780, false, null, 6, null);
                    }
                    next.invoke();
                    return;
                }
                CheckProduct checkProduct = response.body();
                if (checkProduct != null) {
                    if (!Intrinsics.areEqual(checkProduct.getStatus(), "success")) {
                        ProductView errorView = presenter.getView();
                        if (errorView != null) {
                            BaseView.LoadingViewHelper.showError$default(errorView, 2131820780, false, null, 6, null);
                        }
                        next.invoke();
                        return;
                    }
                    // Only the first entry's product is kept; CollectionsKt.first throws
                    // NoSuchElementException if the products list is empty.
                    responseProduct.element = CollectionsKt.first(checkProduct.getProducts()).getProduct();
                }
                next.invoke();
            }
        });
    }

    /**
     * Second group task, built on ResponseCallback. The outcome hooks only fill the cell or tell
     * the view, and next is signalled from onFinish after the base onFinish runs.
     */
    private static final void fetchRestriction(ProductPresenter presenter, Product product, Ref.ObjectRef<Restriction> restriction, Function0<Unit> next) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(product, "$product");
        Intrinsics.checkNotNullParameter(restriction, "$restriction");
        Intrinsics.checkNotNullParameter(next, "next");
        ItemService itemService = presenter.getItemService();
        Intrinsics.checkNotNullExpressionValue(itemService, "itemService");
        ItemService.ItemServiceDefaults.getListingsRestrictionsGroupingReasonCode$default(itemService, presenter.getAccessToken(), presenter.getCountryCode(), product.getCode(), null, null, null, 56, null).enqueue(new ResponseCallback<RestrictionsResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
                next.invoke();
            }

            @Override
            public void onAuthError() {
                BaseView view = presenter.getView();
                if (view != null) {
                    view.showAuthError();
                }
            }

            @Override
            public void onFailedResponse(RestrictionsResponse response) {
                ProductView view = presenter.getView();
                if (view != null) {
                    BaseView.LoadingViewHelper.showError$default(view, 2131820780, false, null, 6, null);
                }
            }

            @Override
            public void onErrors(RestrictionsResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                ProductView view = presenter.getView();
                if (view != null) {
                    BaseView.LoadingViewHelper.showMessage$default(view, response.getErrorMessage("<br>"), false, null, 6, null);
                }
            }

            @Override
            public void onSuccess(RestrictionsResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                // Only stored here; SaveWatchedItemAction shows it after both tasks end.
                restriction.element = response.getData().getRestriction();
            }
        });
    }

    /**
     * Static bridge so SaveWatchedItemAction and the anonymous callbacks can reach the private
     * renderRestriction.
     */
    public static final void deliverRestriction(ProductPresenter productPresenter, Product product, Restriction restriction) {
        productPresenter.renderRestriction(product, restriction);
    }

    public ProductPresenter(ProductView view) {
        this.view = view;
        this.productService$delegate = LazyKt.lazy(LazyProductService.INSTANCE);
        this.itemService$delegate = LazyKt.lazy(LazyItemService.INSTANCE);
        this.accountService$delegate = LazyKt.lazy(LazyAccountService.INSTANCE);
    }

    public final ProductView getView() {
        return this.view;
    }

    /**
     * Loading is shown before the group starts and hidden by fetchCheckedProduct's response
     * handler.
     */
    public final void startVerification(Product product) {
        Intrinsics.checkNotNullParameter(product, "product");
        ProductView productView = this.view;
        if (productView != null) {
            BaseView.LoadingViewHelper.showLoading$default(productView, false, null, 3, null);
        }
        verifyAndSave(product);
    }

    /**
     * Unlike startVerification, this shows no loading, saves nothing and passes the caller's own
     * product to the view.
     */
    public final void loadRestriction(Product product) {
        Intrinsics.checkNotNullParameter(product, "product");
        ItemService itemService = getItemService();
        Intrinsics.checkNotNullExpressionValue(itemService, "itemService");
        ItemService.ItemServiceDefaults.getListingsRestrictionsGroupingReasonCode$default(itemService, getAccessToken(), getCountryCode(), product.getCode(), null, null, null, 56, null).enqueue(new ResponseCallback<RestrictionsResponse>() {
            @Override
            public void onAuthError() {
                BaseView view = ProductPresenter.this.getView();
                if (view != null) {
                    view.showAuthError();
                }
            }

            @Override
            public void onFailedResponse(RestrictionsResponse response) {
                ProductView view = ProductPresenter.this.getView();
                if (view != null) {
                    BaseView.LoadingViewHelper.showError$default(view, 2131820780, false, null, 6, null);
                }
            }

            @Override
            public void onErrors(RestrictionsResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                ProductView view = ProductPresenter.this.getView();
                if (view != null) {
                    BaseView.LoadingViewHelper.showMessage$default(view, response.getErrorMessage("<br>"), false, null, 6, null);
                }
            }

            @Override
            public void onSuccess(RestrictionsResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                // Shown straight away, since this request is not part of any group.
                deliverRestriction(ProductPresenter.this, product, response.getData().getRestriction());
            }
        });
    }
}
