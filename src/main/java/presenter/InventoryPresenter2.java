/*
 * Keeps a caller-owned inventory list and a list of selected indices into it in step with a
 * shipment inventory search view, and loads inventory pages from a lazily created remote service.
 * startSearch stores the query, cuts the list down to the selected items and fetches page 1.
 * loadPage reuses that stored query for later pages, so startSearch has to run first. Each
 * successful, non-empty page is sorted by exhibit order, appended, and sets the view's has-more
 * flag. The remaining public methods replace, clear, extend or toggle the selection, and every
 * view call is guarded because onDestroy sets the view to null.
 */
package presenter;

import android.util.Log;

import app.checkout.BaseView;
import app.checkout.ShipmentSearchInventoryView;
import app.service.InventoryService;
import app.service.RetrofitClients;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.Inventory;
import net.dalsafen.pricetarandroid.model.InventoryResults;
import net.dalsafen.pricetarandroid.model.enum_.InventorySearchDetailQuery;
import net.dalsafen.pricetarandroid.model.realm.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class InventoryPresenter2 implements BasePresenter2<ShipmentSearchInventoryView> {
    /**
     * Received from the constructor and changed in place, so the caller sees every change; each
     * entry in selections is a position in this list.
     */
    private final List<Inventory> inventories;
    /**
     * Set only by startSearch; loadPage throws UninitializedPropertyAccessException while this is
     * still null.
     */
    private InventorySearchDetailQuery.Builder lastQuery;
    /**
     * Builds the InventoryService through InventoryServiceInitializer on the first getService call
     * and returns that same instance afterwards.
     */
    private final Lazy serviceLazy;
    /**
     * Positions into inventories; toggleSelection checks contains before adding, so toggling alone
     * never adds a duplicate.
     */
    private final List<Integer> selections;
    /**
     * Nullable; it is null after onDestroy, and network callbacks that arrive later skip their UI
     * updates.
     */
    private ShipmentSearchInventoryView view;

    /**
     * The view may be null, and both lists are stored as given, so the presenter and the caller
     * share them.
     */
    public InventoryPresenter2(ShipmentSearchInventoryView view, List<Inventory> inventories, List<Integer> selections) {
        Intrinsics.checkNotNullParameter(inventories, "inventories");
        Intrinsics.checkNotNullParameter(selections, "selections");
        this.view = view;
        this.inventories = inventories;
        this.selections = selections;
        this.serviceLazy = LazyKt.lazy(InventoryServiceInitializer.INSTANCE);
    }

    /**
     * Stateless singleton passed to LazyKt.lazy; invoke builds a Retrofit client with the
     * factory's default argument and creates the service proxy from it.
     */
    static final class InventoryServiceInitializer extends Lambda<InventoryService> implements Function0<InventoryService> {
        public static final InventoryServiceInitializer INSTANCE = new InventoryServiceInitializer();

        InventoryServiceInitializer() {
            super(0);
        }

        @Override
        public final InventoryService invoke() {
            Retrofit retrofit = RetrofitClients.ClientFactory.create$default(RetrofitClients.factory, null, 1, null);
            // Throws if the factory returned null, so a missing client fails when the service is
            // first used, not while the presenter is being built.
            Intrinsics.checkNotNull(retrofit);
            return (InventoryService) retrofit.create(InventoryService.class);
        }
    }

    private final InventoryService getService() {
        return (InventoryService) this.serviceLazy.getValue();
    }

    public final ShipmentSearchInventoryView getView() {
        return this.view;
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }

    /**
     * The auth header from the shared helper, sent as the first argument of each inventory
     * request.
     */
    public String getSourceTag() {
        return BasePresenter2.BasePresenterHelper.buildAuthHeader(this);
    }

    /**
     * The user id from the shared helper, sent as the second argument of each inventory request.
     */
    public String getScreenTag() {
        return BasePresenter2.BasePresenterHelper.getUserId(this);
    }

    @Override
    public void debugLog(String message) {
        BasePresenter2.BasePresenterHelper.logDebug(this, message);
    }

    @Override
    public User findUser() {
        return BasePresenter2.BasePresenterHelper.getCurrentUser(this);
    }

    // Orders inventories with the highest exhibit order first.
    static final class ExhibitOrderComparator implements Comparator<Inventory> {
        ExhibitOrderComparator() {
        }

        /**
         * Arguments are swapped to get descending order: if o2 has order 5 and inventory has 3,
         * Double.compare(5, 3) is 1, so inventory sorts after o2.
         */
        @Override
        public int compare(Inventory inventory, Inventory o2) {
            Intrinsics.checkNotNull(o2);
            double d = o2.getExhibit_order();
            Intrinsics.checkNotNull(inventory);
            return Double.compare(d, inventory.getExhibit_order());
        }
    }

    // Keeps only the selected inventories and selects all of them again.
    private final void moveSelectedToFront() {
        // Sorting the indices keeps the kept items in list order. With list [a, b, c, d] and
        // selections [3, 0], reordered becomes [a, d] and selections becomes [0, 1]. An index out
        // of range throws, and a repeated index copies the same item twice.
        Iterable selectedIndices = (Iterable) CollectionsKt.sorted((Iterable) this.selections);
        Collection reordered = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedIndices, 10));
        for (Number index : (Iterable<Number>) selectedIndices) {
            reordered.add(this.inventories.get(index.intValue()));
        }
        // Both lists are cleared only after reordered has copied the references it needs from
        // inventories.
        this.inventories.clear();
        this.selections.clear();
        this.inventories.addAll(reordered);
        // Rebuilds the selection as 0 to n-1, so every kept item stays selected at its new
        // position.
        this.selections.addAll((Collection) CollectionsKt.toList(CollectionsKt.getIndices(reordered)));
    }

    /**
     * Static bridge that the anonymous callbacks use to reach the private appendInventories.
     */
    public static final void appendFromResult(InventoryPresenter2 presenter, Collection collection, boolean hasMore) {
        presenter.appendInventories(collection, hasMore);
    }

    private final void appendInventories(Collection<Inventory> newInventories, boolean hasMore) {
        // Only the incoming page is sorted. Entries already in the list keep their place, so the
        // whole list is ordered page by page, not globally.
        this.inventories.addAll((Collection) CollectionsKt.sortedWith((Iterable) newInventories, new ExhibitOrderComparator()));
        ShipmentSearchInventoryView currentView = this.view;
        if (currentView != null) {
            currentView.setHasMore(hasMore);
        }
    }

    /**
     * Sends one page request and calls onResult only when the HTTP call succeeds, the body is
     * non-null, its status is "success" and productsRow is non-empty. Other outcomes show the
     * search-failed message or do nothing.
     */
    private final void fetchInventoryDetail(InventorySearchDetailQuery.Builder query, int page, Function1<? super InventoryResults, Unit> onResult) {
        InventoryService service = getService();
        Intrinsics.checkNotNullExpressionValue(service, "service");
        // Mask 1008 sets bits 4 to 9, so the six trailing null arguments take the service method's
        // declared defaults; only the tags, the built query and the page are passed.
        Call<InventoryResults> request = InventoryService.InventoryServiceDefaults.getFbaForBarcode$default(service, getSourceTag(), getScreenTag(), query.build(), page, null, null, null, null, null, null, 1008, null);
        request.enqueue(new Callback<InventoryResults>() {
            @Override
            public void onResponse(Call<InventoryResults> call, Response<InventoryResults> response) {
                Intrinsics.checkNotNullParameter(response, "response");
                // Loading is hidden before the body is checked, so any HTTP response, even an
                // error, closes the loading state.
                BaseView loadingView = InventoryPresenter2.this.getView();
                if (loadingView != null) {
                    loadingView.hideLoading();
                }
                if (response.isSuccessful()) {
                    InventoryResults result = response.body();
                    // A successful response with a null body does nothing.
                    if (result != null) {
                        InventoryPresenter2 presenter = InventoryPresenter2.this;
                        if (!Intrinsics.areEqual(result.getStatus(), "success")) {
                            ShipmentSearchInventoryView view = presenter.getView();
                            if (view != null) {
                                BaseView.LoadingViewHelper.showMessage$default(view, R.string.inventory_search_failed, false, null, 6, null);
                            }
                            return;
                        }
                        // An empty page appends nothing and leaves has-more unchanged; for a new
                        // search, startSearch has already set it to false.
                        if (!result.getProductsRow().isEmpty()) {
                            onResult.invoke(result);
                        }
                    }
                } else {
                    ShipmentSearchInventoryView view2 = InventoryPresenter2.this.getView();
                    if (view2 != null) {
                        BaseView.LoadingViewHelper.showMessage$default(view2, R.string.inventory_search_failed, false, null, 6, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<InventoryResults> call, Throwable t) {
                // A transport failure shows the same search-failed message as an error response.
                ShipmentSearchInventoryView view = InventoryPresenter2.this.getView();
                if (view != null) {
                    BaseView.LoadingViewHelper.showMessage$default(view, R.string.inventory_search_failed, false, null, 6, null);
                }
            }
        });
    }

    /**
     * Fetches the given page with the query stored by startSearch; throws if no search has been
     * started.
     */
    public final void loadPage(int page) {
        InventorySearchDetailQuery.Builder query = this.lastQuery;
        if (query == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lastQuery");
            query = null;
        }
        fetchInventoryDetail(query, page, new Function1<InventoryResults, Unit>() {
            @Override
            public Unit invoke(InventoryResults inventoryResults) {
                onResults(inventoryResults);
                return Unit.INSTANCE;
            }

            public final void onResults(InventoryResults inventoryResult) {
                Intrinsics.checkNotNullParameter(inventoryResult, "inventoryResult");
                BaseView loadingView = InventoryPresenter2.this.getView();
                if (loadingView != null) {
                    loadingView.hideLoading();
                }
                InventoryPresenter2 presenter = InventoryPresenter2.this;
                // Any hasMore value above 0 counts as more pages, for example 2 gives true and 0
                // gives false.
                InventoryPresenter2.appendFromResult(presenter, inventoryResult.getProductsRow().values(), inventoryResult.getHasMore() > 0);
            }
        });
    }

    /**
     * Keeps the selected items at the top, so the new results are appended after them. It then
     * resets has-more, shows loading and fetches page 1.
     */
    public final void startSearch(InventorySearchDetailQuery.Builder query) {
        Intrinsics.checkNotNullParameter(query, "query");
        this.lastQuery = query;
        moveSelectedToFront();
        ShipmentSearchInventoryView currentView = this.view;
        if (currentView != null) {
            currentView.setHasMore(false);
        }
        ShipmentSearchInventoryView loadingView = this.view;
        if (loadingView != null) {
            // Mask 3 leaves both optional parameters of setLoading at their defaults.
            BaseView.LoadingViewHelper.setLoading$default(loadingView, false, null, 3, null);
        }
        fetchInventoryDetail(query, 1, new Function1<InventoryResults, Unit>() {
            @Override
            public Unit invoke(InventoryResults inventoryResults) {
                onResults(inventoryResults);
                return Unit.INSTANCE;
            }

            public final void onResults(InventoryResults inventoryResult) {
                Intrinsics.checkNotNullParameter(inventoryResult, "inventoryResult");
                BaseView resultView = InventoryPresenter2.this.getView();
                if (resultView != null) {
                    resultView.hideLoading();
                }
                InventoryPresenter2 presenter = InventoryPresenter2.this;
                InventoryPresenter2.appendFromResult(presenter, inventoryResult.getProductsRow().values(), inventoryResult.getHasMore() > 0);
            }
        });
    }

    /**
     * After cutting the list down to the selection, appends the given items unsorted and selects
     * everything. For example, 2 kept items plus 3 new ones end with selections [0, 1, 2, 3, 4].
     */
    public final void addNewInventories(Collection<Inventory> newInventories) {
        Intrinsics.checkNotNullParameter(newInventories, "newInventories");
        moveSelectedToFront();
        this.inventories.addAll(newInventories);
        this.selections.clear();
        // The indices are built from the list after the append, so the new items are selected too.
        this.selections.addAll((Collection) CollectionsKt.toList(CollectionsKt.getIndices((Collection) this.inventories)));
        ShipmentSearchInventoryView shipmentSearchInventoryView = this.view;
        if (shipmentSearchInventoryView != null) {
            ShipmentSearchInventoryView.Defaults.refresh$default(shipmentSearchInventoryView, null, 1, null);
        }
    }

    /**
     * Empties both lists and resets has-more, but does not refresh the view.
     */
    public final void clearAll() {
        this.inventories.clear();
        this.selections.clear();
        ShipmentSearchInventoryView shipmentSearchInventoryView = this.view;
        if (shipmentSearchInventoryView != null) {
            shipmentSearchInventoryView.setHasMore(false);
        }
    }

    /**
     * Replaces both lists with the given contents without checking that the indices fit the new
     * list. The optional callback runs after the update.
     */
    public final void replaceInventories(List<Inventory> newInventories, List<Integer> newSelectedIndexPathArray, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(newInventories, "newInventories");
        Intrinsics.checkNotNullParameter(newSelectedIndexPathArray, "newSelectedIndexPathArray");
        this.inventories.clear();
        this.selections.clear();
        this.inventories.addAll(newInventories);
        this.selections.addAll(newSelectedIndexPathArray);
        ShipmentSearchInventoryView shipmentSearchInventoryView = this.view;
        if (shipmentSearchInventoryView != null) {
            shipmentSearchInventoryView.setHasMore(false);
        }
        if (callback != null) {
            callback.invoke();
        }
    }

    public final void toggleSelection(int index) {
        // Boxing the index makes contains and remove work on the value. remove(Object) deletes the
        // entry equal to index, whereas remove(int) would delete by position.
        if (this.selections.contains(Integer.valueOf(index))) {
            Log.d("toggleSelection", index + " is to be removed");
            this.selections.remove(Integer.valueOf(index));
        } else {
            Log.d("onItemClickListener", index + " is to be added");
            this.selections.add(Integer.valueOf(index));
        }
        // The refresh runs after either branch so the view redraws the changed selection.
        ShipmentSearchInventoryView currentView = this.view;
        if (currentView != null) {
            ShipmentSearchInventoryView.Defaults.refresh$default(currentView, null, 1, null);
        }
    }
}
