/*
 * Shows a paged list of shipments in a RecyclerView with pull-to-refresh and endless scrolling,
 * opens a detail screen on tap and offers deletion on long press. ShipmentPresenter fetches pages
 * and calls back onShipmentDataLoaded, which appends rows to the shipments list that the adapter
 * shares; the hasMore flag from each page gates further loads. ShipmentCancelPresenter handles
 * deletion, and onPageRequested marks a row deleted in the adapter. Setup depends on lifecycle
 * order: onCreate builds the layout manager, then onViewCreated runs setupRecyclerView and
 * initAdapterListeners. A refresh resets the scroll listener, empties the list and reloads page 1.
 */
package app.shipment.plan;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.ShipmentListAdapter;
import app.barcodescan.BaseFragment;
import app.checkout.ShipmentListView;
import app.resources2.ResourceIds;
import app.ui.holder.ShipmentSummaryViewHolder;

import handler.ShipmentTabHandler;

import kotlin.jvm.internal.Intrinsics;

import presenter.ShipmentCancelPresenter;
import presenter.ShipmentPresenter;

import kotlin.collections.CollectionsKt;

import ui.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.activities.ShipmentListDetailActivity;
import net.dalsafen.pricetarandroid.model.Shipment;
import net.dalsafen.pricetarandroid.model.ShipmentKt;
import net.dalsafen.pricetarandroid.model.data.ShipmentData;

/**
 * A {@link BaseFragment} subclass.
 */
public final class ShipmentListFragment extends BaseFragment implements ShipmentListView {
    public ShipmentListFragment() {
        super();
        viewCache = new LinkedHashMap<>();
    }

    /**
     * Maps view ids to views found under the current root view. findViewByIdCached fills it on
     * demand, and clearViews empties it when the view is destroyed.
     */
    public Map<Integer, View> viewCache;
    private final ShipmentPresenter presenter = new ShipmentPresenter(this);
    private LinearLayoutManager layoutManager;
    private EndlessRecyclerViewScrollListener endlessScrollListener;
    private final ShipmentCancelPresenter secondaryPresenter = new ShipmentCancelPresenter(this);
    /**
     * This is the single backing list, and the adapter holds this same instance, so every add or
     * clear here must be followed by a matching notify call on the adapter.
     */
    private final List<Shipment> shipments = new ArrayList<>();

    private ShipmentListAdapter adapter;

    {
        // The initializer block runs after the field initializers declared above it, so shipments
        // is already a non-null list when the adapter is built around it.
        adapter = new ShipmentListAdapter(shipments);
    }

    /**
     * Pull-to-refresh and reloadShipments both run this. The spinner stops at once, and a refresh
     * that arrives during a load is dropped. The removed count is read before clear() so the
     * adapter learns how many rows went away: 25 rows gives notifyItemRangeRemoved(0, 25).
     * Resetting the scroll listener restarts its page counting before page 1 is requested.
     */
    private final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // When isAdded is false there may be no view to update, so nothing is done.
            if (!isAdded()) {
                return;
            }

            ((SwipeRefreshLayout) findViewByIdCached(ResourceIds.shipmentSwipeRefreshLayout)).setRefreshing(false);
            if (isLoading()) {
                return;
            }

            EndlessRecyclerViewScrollListener endlessListener = ShipmentListFragment.getEndlessScrollListener(ShipmentListFragment.this);
            endlessListener.reset();

            int count = ShipmentListFragment.getShipments(ShipmentListFragment.this).size();

            ShipmentListFragment.getShipments(ShipmentListFragment.this).clear();
            getAdapter(ShipmentListFragment.this).notifyItemRangeRemoved(0, count);
            getPresenter(ShipmentListFragment.this).loadPage(1);
        }
    };
    /**
     * Set from the meta of the most recent page. While it is false, onLoadMore requests nothing.
     */
    private boolean hasMore;

    /**
     * The anonymous listeners below use these static accessors to read the enclosing fragment's
     * private fields.
     */
    public static final ShipmentListAdapter getAdapter(ShipmentListFragment listFragment) {
        return listFragment.adapter;
    }

    public static final EndlessRecyclerViewScrollListener getEndlessScrollListener(ShipmentListFragment listFragment) {
        return listFragment.endlessScrollListener;
    }

    public static final boolean isHasMore(ShipmentListFragment listFragment) {
        return listFragment.hasMore;
    }

    public static final ShipmentPresenter getPresenter(ShipmentListFragment listFragment) {
        return listFragment.presenter;
    }

    public static final ShipmentCancelPresenter getSecondaryPresenter(ShipmentListFragment listFragment) {
        return listFragment.secondaryPresenter;
    }

    public static final List getShipments(ShipmentListFragment listFragment) {
        return listFragment.shipments;
    }


    /**
     * Wires the tap, long-press and scroll handlers. It needs a live view and an attached context.
     */
    private void initAdapterListeners() {
        adapter.attachListener(new ShipmentListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Shipment shipment) {
                // Taps on shipments without an available detail view are ignored.
                if (!ShipmentKt.isShipmentDetailAvailable(shipment)) return;

                Intent intent = new Intent(getContext(), ShipmentListDetailActivity.class);

                // The detail screen receives the shipment as a JSON string. Request code 1 is the
                // code that onActivityResult checks.
                intent.putExtra("IntentExtraKeyShipmentListDetail", new com.google.gson.Gson().toJson(shipment));

                startActivityForResult(intent, 1);
            }
        });
        Context context = getContext();
        // Throws if the fragment is detached; the dialog builder below needs this context.
        Intrinsics.checkNotNull(context);

        adapter.attachLongListener(new ShipmentListAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, ShipmentSummaryViewHolder holder, int position) {
                // Returning true even while loading consumes the long press without showing a
                // dialog.
                if (isLoading()) return true;

                final Shipment changeShipment = (Shipment) getAdapter(ShipmentListFragment.this).getShipments().get(holder.getAdapterPosition());
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // Shipments with isPricetarbinApplied set get only a message and a dismiss button,
                // with no delete option.
                if (changeShipment.isPricetarbinApplied()) {
                    String text = getResources().getString(2131821321);

                    builder.setMessage(text);
                    builder.setNegativeButton(2131820629, null);
                } else {
                    String text = getResources().getString(2131820726);

                    builder.setTitle(text);

                    ShipmentListFragment fragment = ShipmentListFragment.this;

                    // The positive button is the only path to deletion.
                    builder.setPositiveButton(2131821024,
                            (dialog, which) -> confirmDelete(fragment, position, changeShipment, dialog, which));

                    builder.setNegativeButton(2131820629, null);
                }

                builder.show();
                return true;
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewByIdCached(ResourceIds.shipmentRecyclerView);
        recyclerView.addOnScrollListener(endlessScrollListener);
    }

    /**
     * Runs when the delete dialog is confirmed. It flips the row's long-click state in the
     * adapter, then asks the cancel presenter to delete the plan for that shipment, passing the
     * position along.
     */
    static void confirmDelete(ShipmentListFragment shipmentListFragment, int position, Shipment changeShipment, DialogInterface dialog, int which) {
        ShipmentListAdapter listAdapter = shipmentListFragment.adapter;

        listAdapter.toggleLongClickState(position);
        ShipmentCancelPresenter cancelPresenter = shipmentListFragment.secondaryPresenter;

        cancelPresenter.deleteFbaPlan(changeShipment, position);
    }


    /**
     * Needs the layoutManager from onCreate and a live view. The endless scroll listener is built
     * around the same layout manager that the RecyclerView uses.
     */
    private void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) this.findViewByIdCached(ResourceIds.shipmentRecyclerView);

        recyclerView.setLayoutManager(this.layoutManager);
        recyclerView = (RecyclerView) findViewByIdCached(ResourceIds.shipmentRecyclerView);

        recyclerView.setAdapter(adapter);

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewByIdCached(ResourceIds.shipmentSwipeRefreshLayout);

        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        endlessScrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (isLoading()) return;

                if (!isHasMore(ShipmentListFragment.this)) return;

                // Asks for the page after the listener's counter. The request is skipped during a
                // load or when the last page reported no more data.
                getPresenter(ShipmentListFragment.this).loadPage(page + 1);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558455, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters here: setupRecyclerView creates endlessScrollListener, and
        // initAdapterListeners then adds it to the RecyclerView.
        this.setupRecyclerView();

        this.initAdapterListeners();
    }


    /**
     * Returns the cached view for id; otherwise it looks the id up under getView() and caches a
     * hit. It returns null when there is no root view or no such id. Misses are not cached, so a
     * later call tries the lookup again.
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
    public void clearViews() {
        this.viewCache.clear();
    }

    /**
     * Public entry point for a full reload. It passes through the same guards as pull-to-refresh.
     */
    public final void reloadShipments() {
        this.refreshListener.onRefresh();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Only result codes 2 and 3 trigger a reload. Any other code returns before
            // super.onActivityResult is reached.
            if (!CollectionsKt.listOf(new Integer[]{3, 2}).contains(resultCode)) return;

            this.reloadShipments();
            // 3: the shipment was cancelled and its SKUs are back in the plan, whose tab the hub
            // shows.
            if (resultCode == 3) {
                ((ShipmentTabHandler) requireActivity()).selectPlanTab();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        this.presenter.onDestroy();

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy. Clearing them makes lookups on the
        // next view start fresh.
        this.clearViews();
    }

    @Override
    public void onShipmentDataLoaded(ShipmentData shipmentData) {
        // Appends one page of rows and notifies only the new range. The range starts at the new
        // size minus the page size: 20 rows plus a page of 10 gives notifyItemRangeInserted(20,
        // 10).
        for (Shipment shipment : shipmentData.getData().getRows()) {
            shipments.add(shipment);
        }

        adapter.notifyItemRangeInserted(shipments.size() - shipmentData.getData().getRows().size(), shipmentData.getData().getRows().size());
        // hasMore reflects only the latest page.
        hasMore = shipmentData.getMeta().getHas_more();
    }


    @Override
    public void closeActivity() {
        throw new kotlin.NotImplementedError("An operation is not implemented: " + "この画面ではこの機能を使用しない");
    }


    @Override
    public void onPageRequested(int position) {
        // Marks the adapter row at position as deleted; the shipments list itself is not changed
        // here.
        this.adapter.markDeleted(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here because setupRecyclerView, which runs from onViewCreated, hands it to both
        // the RecyclerView and the scroll listener.
        this.layoutManager = new LinearLayoutManager(this.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the first page on every resume, including returns from the detail screen.
        presenter.loadFirstPage();
    }
}
