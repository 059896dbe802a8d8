/*
 * Shows the user's inventory in a paged, searchable ListView where rows can be selected and the
 * selection submitted as shipment plan items. The final inventories and selectedIndices lists go
 * to InventoryPresenter2 in onCreate and to InventoryAdapter in onViewCreated. The presenter
 * reports changes through onDataChanged, which refreshes the list, the empty-state text and the
 * submit button. Search and refresh reset the endless scroll listener before calling the
 * presenter, and an OCR capture screen can add inventories returned as JSON. onStop saves the
 * list, selection and scroll position to ApplicationContext, and onViewCreated hands them back to
 * the presenter.
 */
package app.shipment.plan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import adapter.InventoryAdapter;
import app.barcodescan.BaseFragment;
import app.checkout.PricetarbinStepFragment;
import app.checkout.ShipmentSearchInventoryView;
import app.checkout.ShipmentPlanView;
import app.norvatia.LogSink;
import app.norvatia.TurnoverRankImageLoader;
import app.resources2.ResourceIds;
import app.service.ItemService;
import app.util2.FragmentRetrofitKt;

import presenter.InventoryPresenter2;
import presenter.ShipmentPlanPresenter;

import ui.EndlessScrollListener;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.activities.OcrCaptureActivity;
import net.dalsafen.pricetarandroid.model.Inventory;
import net.dalsafen.pricetarandroid.model.ShipFromAddress;
import net.dalsafen.pricetarandroid.model.data.ShipmentPlanItem;
import net.dalsafen.pricetarandroid.model.enum_.InventorySearchDetailQuery;
import net.dalsafen.pricetarandroid.model.enums.LabellingServiceSetting;
import net.dalsafen.pricetarandroid.util.ApplicationContext;
import net.dalsafen.pricetarandroid.view.include.IncludeSwitchSearchQueryView;

public final class ShipmentSearchInventoryFragment extends BaseFragment implements ShipmentSearchInventoryView, PricetarbinStepFragment, ShipmentPlanView {

    public static final Companion companion = new Companion(null);

    /**
     * Optional; notifyListener does nothing while it is null.
     */
    private ShipmentSearchInventoryFragment.ShipmentPlanListener listener;
    /**
     * Created in onCreate, before onViewCreated uses it to restore saved state.
     */
    private InventoryPresenter2 presenter;
    private EndlessScrollListener scrollListener;
    /**
     * Holds the last value reported to onDataChanged, which keeps the old value when it is given
     * null.
     */
    private boolean hasMore;
    /**
     * Built in onViewCreated over the inventories list.
     */
    private InventoryAdapter adapter;
    public Map<Integer, View> viewCache;
    private final ShipmentPlanPresenter submissionPresenter;
    private final List<Inventory> inventories;
    /**
     * Holds indices into inventories. onPlanSubmit turns them into plan items in this list's
     * order.
     */
    private final List<Integer> selectedIndices;

    public ShipmentSearchInventoryFragment() {
        super();
        this.viewCache = new LinkedHashMap<>();
        this.submissionPresenter = new ShipmentPlanPresenter(this, LogSink.INSTANCE);
        this.inventories = new ArrayList<>();
        this.selectedIndices = new ArrayList<>();
    }

    public static final boolean getHasMore(ShipmentSearchInventoryFragment fragment) {
        return fragment.hasMore;
    }

    public static final InventoryPresenter2 getPresenter(ShipmentSearchInventoryFragment fragment) {
        return fragment.presenter;
    }

    public static final void performSearch(ShipmentSearchInventoryFragment fragment, InventorySearchDetailQuery.Builder queryBuilder) {
        fragment.searchInventory(queryBuilder);
    }

    public static final void performRefresh(ShipmentSearchInventoryFragment fragment) {
        fragment.refreshInventory();
    }

    private final void hideSearchQuery() {
        ((IncludeSwitchSearchQueryView) this.findViewByIdCached(ResourceIds.searchQueryView)).setVisibility(View.GONE);
    }

    /**
     * Resets page counting before a new search or refresh. The listener is null until
     * onViewCreated has run, which is why it is checked.
     */
    private final void hideSearchAndCancel() {
        EndlessScrollListener listener = this.scrollListener;
        if (listener != null) {
            listener.reset();
        }

        this.hideSearchQuery();
    }

    /**
     * Does nothing when the fragment is detached. Request code 2 is matched in onActivityResult,
     * which reads the returned inventory list.
     */
    private static final void onOcrClick(ShipmentSearchInventoryFragment fragment, View it) {
        Context context = fragment.getContext();
        if (context != null) {
            fragment.startActivityForResult(OcrCaptureActivity.IntentFactory.createIntent(context), 2);
        }
    }

    private static final void onItemClick(ShipmentSearchInventoryFragment fragment, AdapterView parent, View view, int position, long id) {
        // Selection changes are left to the presenter, which was given the same selectedIndices
        // list.
        fragment.presenter.toggleSelection(position);
    }

    private static final void onPlanSubmit(ShipmentSearchInventoryFragment fragment, View it) {
        Iterable<Integer> indices = fragment.selectedIndices;
        // Capacity comes from the index count, since indices is a Collection. Items follow
        // selection order: selected indices [4, 1] produce the plan items for inventory 4 and then
        // inventory 1.
        List<ShipmentPlanItem> submissionSkus = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));

        for (int index : indices) {
            submissionSkus.add(ShipmentPlanItem.Companion.fromInventory(fragment.inventories.get(index)));
        }

        // The built items go to the submission presenter.
        fragment.submissionPresenter.updateItems(submissionSkus);
    }

    /**
     * Turns every touch into a click and returns true, so the touch counts as handled.
     */
    private static final boolean onTouchPerformClick(View view, MotionEvent it) {
        view.performClick();
        return true;
    }

    private final void searchInventory(InventorySearchDetailQuery.Builder queryBuilder) {
        this.hideSearchAndCancel();

        this.presenter.startSearch(queryBuilder);
    }

    private final void refreshInventory() {
        this.hideSearchAndCancel();
        // Unlike searchInventory, a refresh clears the presenter's data instead of starting a
        // query.
        this.presenter.clearAll();
    }

    private final void showSearchQuery() {
        ((IncludeSwitchSearchQueryView) this.findViewByIdCached(ResourceIds.searchQueryView)).setVisibility(View.VISIBLE);
    }

    private final void updateSubmitButton() {
        // The button is hidden when nothing is selected.
        if (this.selectedIndices.size() == 0) {
            ((Button) this.findViewByIdCached(ResourceIds.submitButton)).setVisibility(View.GONE);
        } else {
            ((Button) this.findViewByIdCached(ResourceIds.submitButton)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDataChanged(Boolean hasMore) {
        // Shows the empty-state text instead of the list when there are no inventories.
        if (!this.inventories.isEmpty()) {
            ((TextView) this.findViewByIdCached(ResourceIds.emptyInventoryTextView)).setVisibility(View.GONE);
            ((ListView) this.findViewByIdCached(ResourceIds.inventoryListView)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) this.findViewByIdCached(ResourceIds.emptyInventoryTextView)).setVisibility(View.VISIBLE);
            ((ListView) this.findViewByIdCached(ResourceIds.inventoryListView)).setVisibility(View.GONE);
        }

        // A null value leaves the previous hasMore in place; onLoadMore reads this flag.
        if (hasMore != null) {
            this.hasMore = hasMore;
        }

        BaseAdapter listAdapter = this.adapter;

        listAdapter.notifyDataSetChanged();
        this.updateSubmitButton();
    }

    @Override
    public void onClearSelection() {
        notifyListener();
    }

    @Override
    public void onPlanUpdated(List<ShipmentPlanItem> plan) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((ImageView) this.findViewByIdCached(ResourceIds.ocrButton)).setOnClickListener(it -> onOcrClick(this, it));
        ((ImageView) this.findViewByIdCached(ResourceIds.ocrButton)).setVisibility(View.VISIBLE);

        ((IncludeSwitchSearchQueryView) this.findViewByIdCached(ResourceIds.searchQueryView)).setSearchCallback(new IncludeSwitchSearchQueryView.SearchCallback() {
            @Override
            public void onCancel() {
                ShipmentSearchInventoryFragment.performRefresh(ShipmentSearchInventoryFragment.this);
            }

            @Override
            public void onSearch(InventorySearchDetailQuery.Builder query) {
                ShipmentSearchInventoryFragment.performSearch(ShipmentSearchInventoryFragment.this, query);
            }
        });
        // Throws if the fragment is detached; the adapter needs this context.
        Context context = this.getContext();
        Intrinsics.checkNotNull(context);
        // ItemService comes from the fragment's Retrofit helper and feeds the turnover rank image
        // loader that is passed into the adapter.
        ItemService itemService = (ItemService) FragmentRetrofitKt.getService(this, ItemService.class, null, 2, null);

        TurnoverRankImageLoader turnoverRankImageLoader = new TurnoverRankImageLoader(itemService);
        this.adapter = new InventoryAdapter(context, this.inventories, turnoverRankImageLoader);
        // The adapter is handed the selectedIndices list as its selection.
        this.adapter.setSelectedIndexPaths(this.selectedIndices);

        ListView inventoryListView = (ListView) this.findViewByIdCached(ResourceIds.inventoryListView);
        inventoryListView.setAdapter(this.adapter);
        ((ListView) this.findViewByIdCached(ResourceIds.inventoryListView)).setOnItemClickListener(
                (parent, itemView, position, id) -> onItemClick(this, parent, itemView, position, id));
        this.scrollListener = new EndlessScrollListener() {
            @Override
            public void onLoadMore(int page) {
                // Makes no request once the last page reported no more data. The page number comes
                // straight from the scroll listener.
                if (!ShipmentSearchInventoryFragment.getHasMore(ShipmentSearchInventoryFragment.this)) return;
                ShipmentSearchInventoryFragment.getPresenter(ShipmentSearchInventoryFragment.this).loadPage(page);
            }
        };

        ((ListView) this.findViewByIdCached(ResourceIds.inventoryListView)).setOnScrollListener(this.scrollListener);
        ((Button) this.findViewByIdCached(ResourceIds.submitButton)).setOnClickListener(it -> onPlanSubmit(this, it));

        // Restore the list saved in onStop, including its scroll position.
        final ShipmentSearchInventoryFragmentState state = ApplicationContext.companion.getPendingSettings();
        // The pending state is null when nothing was saved, or when the list had no rows on screen
        // at onStop.
        if (state != null) {
            final class RestoreScrollPosition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                RestoreScrollPosition() {
                    super(0);
                }

                /**
                 * Puts the saved first visible row back at its saved pixel offset from the top.
                 */
                public final void restore() {
                    ((ListView) ShipmentSearchInventoryFragment.this.findViewByIdCached(ResourceIds.inventoryListView))
                            .setSelectionFromTop(state.getPosition(), state.getY());
                }

                @Override
                public Object invoke() {
                    restore();
                    return Unit.INSTANCE;
                }
            }

            // Hands the saved inventories and selection to the presenter together with the
            // scroll-restore callback.
            this.presenter.replaceInventories(state.getInventories(), state.getSelectedIndexPathArray(), new RestoreScrollPosition());
        }

        ((IncludeSwitchSearchQueryView) this.findViewByIdCached(ResourceIds.searchQueryView))
                .setOnTouchListener((touchedView, event) -> onTouchPerformClick(touchedView, event));
    }

    @Override
    public void onDestroy() {
        // Both presenters are told before super.onDestroy runs.
        this.presenter.onDestroy();
        this.submissionPresenter.onDestroy();

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy. Clearing them makes lookups on a new
        // view start fresh.
        this.clearViews();
    }

    @Override
    public void onSubmitPlan(List<ShipmentPlanItem> submissionSkus, ShipFromAddress shipFromAddress, LabellingServiceSetting labellingServiceSetting) {
    }

    public final void toggleSearchQuery() {
        showSearchQueryToggle();
    }

    public final void showSearchQueryToggle() {
        int visibility = ((IncludeSwitchSearchQueryView) this.findViewByIdCached(ResourceIds.searchQueryView)).getVisibility();

        // VISIBLE and INVISIBLE both count as shown and get hidden.
        if (visibility == View.GONE) {
            this.showSearchQuery();
        } else {
            this.hideSearchQuery();
        }
    }


    @Override
    public void notifyListener() {
        // Reached from onClearSelection. It does nothing when no listener is set.
        ShipmentPlanListener planListener = this.listener;
        if (planListener != null) {
            planListener.onSelectionChanged();
        }
    }

    @Override
    public void setOnSelectionChanged(kotlin.jvm.functions.Function1<? super Boolean, Unit> function) {
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558511, container, false);
    }

    /**
     * Returns the cached view for id; otherwise it looks the id up under getView() and caches a
     * hit. It returns null when there is no root view or no such id, and misses are not cached.
     */
    public View findViewByIdCached(int id) {
        Map<Integer, View> cache = this.viewCache;

        View view = cache.get(id);

        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }

        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, and request code 2 is the OCR capture started by onOcrClick. A
        // result without the inventory_list extra returns without calling super.onActivityResult.
        if (requestCode == 2 && resultCode == -1 && data != null) {
            String inventoryListJson = data.getStringExtra("inventory_list");
            if (inventoryListJson == null) {
                return;
            }

            // The token keeps the List<Inventory> element type, so Gson builds Inventory objects
            // instead of generic maps.
            InventoryListTypeToken typeToken = new InventoryListTypeToken();

            List<Inventory> newList = (List<Inventory>) new com.google.gson.Gson().fromJson(inventoryListJson, typeToken.getType());

            // New items are passed to the presenter instead of being added to inventories
            // directly, and then the search panel is closed.
            this.presenter.addNewInventories(newList);
            this.hideSearchQuery();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives the fragment's final inventories and selectedIndices lists.
        this.presenter = new InventoryPresenter2(this, this.inventories, this.selectedIndices);
    }

    @Override
    public void onStop() {
        super.onStop();

        ApplicationContext.Companion applicationCompanion = ApplicationContext.companion;

        ShipmentSearchInventoryFragmentState.Companion stateCompanion = ShipmentSearchInventoryFragmentState.companion;

        ListView inventoryListView = (ListView) this.findViewByIdCached(ResourceIds.inventoryListView);

        // The state holds references to the live lists, not copies. When the list has no child
        // rows, fromListView returns null, and null is passed to setPendingSettings.
        ShipmentSearchInventoryFragmentState state = stateCompanion.fromListView(inventoryListView, this.inventories, this.selectedIndices);
        applicationCompanion.setPendingSettings(state);
    }


    public final void setListener(ShipmentPlanListener v) {
        // Only one listener is kept; setting a new one replaces the previous one.
        this.listener = v;
    }


    /**
     * Called through notifyListener when the selection is cleared.
     */
    public interface ShipmentPlanListener {
        void onSelectionChanged();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

}
