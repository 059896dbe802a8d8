/*
 * Searches inventory by a code and adds matches to a list of pending inventories. search shows
 * loading and calls fetchInventories, which sends fixed filter fields plus the search word through
 * a lazily created service. When both the HTTP status and the body status succeed, the productsRow
 * values are flattened into a list and passed to SearchResultHandler. That handler branches on the
 * count: no results, exactly one result, or several. The pending list is the constructor's own
 * list object and is changed in place. onDestroy clears the view so that late replies update
 * nothing on screen.
 */
package presenter;

import app.service.InventoryService;

import app.checkout.BaseView;
import ui.InventoryView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.Inventory;
import net.dalsafen.pricetarandroid.model.InventoryResults;
import net.dalsafen.pricetarandroid.model.realm.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InventoryPresenter implements BasePresenter2<InventoryView> {
    /**
     * Same list object the constructor received, so the caller sees every addition. Both
     * SearchResultHandler and addPendingInventory append to it and then call notifyDataChanged.
     */
    private final List<Inventory> pendingInventories;
    /**
     * Holds the inventory service. InventoryServiceLookup creates it on the first getService call
     * only.
     */
    private final Lazy serviceLazy;

    /**
     * Null after onDestroy; every path checks it before use.
     */
    private InventoryView view;

    public InventoryPresenter(InventoryView inventoryView, List<Inventory> list) {
        Intrinsics.checkNotNullParameter(list, "pendingInventories");
        this.view = inventoryView;
        this.pendingInventories = list;
        this.serviceLazy = LazyKt.lazy(InventoryServiceLookup.INSTANCE);
    }

    private final InventoryService getService() {
        return (InventoryService) this.serviceLazy.getValue();
    }

    /**
     * Builds ordered form fields: three fixed filter values that never change between searches,
     * then the search word.
     */
    private final Map<String, String> buildSearchParams(String str) {
        Map<String, String> formParams = new LinkedHashMap<>();
        formParams.put("params[n_transactionStatusNumber]", "222");
        formParams.put("params[shipment]", "1");
        formParams.put("params[fba]", "1");
        formParams.put("params[fullTextSearchWord]", str);
        return formParams;
    }

    /**
     * Calls handler only when both the HTTP status and the body status are successful. Every other
     * path shows the same message and never calls the handler.
     */
    private final void fetchInventories(String barcode, Function1<? super List<Inventory>, Unit> handler) {
        Map inventoryParams = buildSearchParams(barcode);
        InventoryService service = getService();
        Intrinsics.checkNotNullExpressionValue(service, "service");
        // The call is enqueued, so these callbacks run after search has already returned.
        InventoryService.InventoryServiceDefaults.getFbaForBarcode$default(service, getApiUrl(), getUserId(), inventoryParams, 1, null, null, null, null, null, null, 1008, null).enqueue(new Callback<InventoryResults>() {
            @Override
            public void onFailure(Call<InventoryResults> call, Throwable t) {
                BaseView baseView = InventoryPresenter.this.getView();
                if (baseView != null) {
                    baseView.hideLoading();
                }
                InventoryView inventoryView = InventoryPresenter.this.getView();
                if (inventoryView != null) {
                    BaseView.LoadingViewHelper.showMessage$default(inventoryView, 2131820780, false, null, 6, null);
                }
            }

            @Override
            public void onResponse(Call<InventoryResults> call, Response<InventoryResults> response) {
                Intrinsics.checkNotNullParameter(response, "response");
                BaseView baseView = InventoryPresenter.this.getView();
                if (baseView != null) {
                    baseView.hideLoading();
                }
                if (!response.isSuccessful()) {
                    InventoryView inventoryView = InventoryPresenter.this.getView();
                    if (inventoryView != null) {
                        BaseView.LoadingViewHelper.showMessage$default(inventoryView, 2131820780, false, null, 6, null);
                    }
                    return;
                }
                InventoryResults results = response.body();
                if (results != null) {
                    InventoryPresenter presenter = InventoryPresenter.this;
                    // Compared as strings. Any status other than exactly "success", including
                    // null, counts as failure.
                    if (!Intrinsics.areEqual(results.getStatus(), "success")) {
                        InventoryView inventoryView = presenter.getView();
                        if (inventoryView != null) {
                            BaseView.LoadingViewHelper.showMessage$default(inventoryView, 2131820780, false, null, 6, null);
                        }
                        return;
                    }
                    // Keeps only the map's values, in the map's iteration order, and discards the
                    // keys. Example: a map with two entries becomes a two-element list, which the
                    // handler treats as several matches.
                    handler.invoke(CollectionsKt.toList(results.getProductsRow().values()));
                }
            }
        });
    }

    public final InventoryView getView() {
        return this.view;
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }

    /**
     * Shows loading and starts the lookup. Loading is hidden later by the callback, not here.
     */
    public final void search(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        InventoryView inventoryView = this.view;
        if (inventoryView != null) {
            BaseView.LoadingViewHelper.showLoading$default(inventoryView, false, (String) null, 3, (Object) null);
        }
        fetchInventories(code, new SearchResultHandler());
    }

    /**
     * Decides what to do with a finished search by looking at how many results it returned.
     */
    private final class SearchResultHandler extends Lambda implements Function1 {
        public SearchResultHandler() {
            super(1);
        }

        public final Unit invoke(List<Inventory> list) {
            Intrinsics.checkNotNullParameter(list, "inventories");
            // Example: zero results calls showEmpty; one result is appended to pendingInventories;
            // three results go to showInventories and nothing is appended.
            if (list.isEmpty()) {
                InventoryView inventoryView = InventoryPresenter.this.getView();
                if (inventoryView != null) {
                    inventoryView.showEmpty();
                    return Unit.INSTANCE;
                }
            } else if (list.size() == 1) {
                // A sole match is added without consulting the view, so the pending list grows by
                // exactly one.
                InventoryPresenter.this.pendingInventories.addAll((Collection) list);
                InventoryView inventoryView2 = InventoryPresenter.this.getView();
                if (inventoryView2 != null) {
                    inventoryView2.notifyDataChanged();
                    return Unit.INSTANCE;
                }
            } else {
                InventoryView inventoryView3 = InventoryPresenter.this.getView();
                if (inventoryView3 != null) {
                    inventoryView3.showInventories(list);
                    return Unit.INSTANCE;
                }
            }
            // Reached only when the view is null; fetchInventories ignores the return value.
            return null;
        }

        @Override
        public Object invoke(Object o) {
            return invoke((List) o);
        }
    }

    public String getUserId() {
        return BasePresenter2.BasePresenterHelper.getUserId(this);
    }

    @Override
    public void debugLog(String str) {
        BasePresenter2.BasePresenterHelper.logDebug(this, str);
    }

    @Override
    public User findUser() {
        return BasePresenter2.BasePresenterHelper.getCurrentUser(this);
    }

    public String getApiUrl() {
        return BasePresenter2.BasePresenterHelper.buildAuthHeader(this);
    }

    /**
     * Appends one inventory with no duplicate check. If the view is null, the list is still
     * updated but no notification is sent.
     */
    public final void addPendingInventory(Inventory inventory) {
        Intrinsics.checkNotNullParameter(inventory, "inventory");
        this.pendingInventories.add(inventory);
        InventoryView inventoryView = this.view;
        if (inventoryView != null) {
            inventoryView.notifyDataChanged();
        }
    }
}
