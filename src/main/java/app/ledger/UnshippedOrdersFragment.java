/*
 * Lists the orders still to ship and reloads them when an order screen reports a change. The
 * presenter is created in onCreate, asked to load in onViewCreated and released in onDestroy. It
 * answers through showOrderIds, which refills the single orders list that the adapter was given
 * and then notifies that adapter. Tapping an order opens the detail screen for a result under
 * REQUEST_ORDER, and onActivityResult reloads only for that request.
 */
package app.ledger;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapter.OrdersAdapter;
import app.barcodescan.BaseFragment;
import app.checkout.AmazonOrderView;
import app.service.OrdersService;
import app.util2.FragmentRetrofitKt;
import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.activities.OrderDetailActivity;
import net.dalsafen.pricetarandroid.model.data.order.AmazonOrder;
import net.dalsafen.pricetarandroid.model.realm.UserWrapper;
import presenter.AmazonOrderIdPresenter;

/**
 * Unshipped tab of LedgerActivity: the orders still to ship (AmazonOrderIdPresenter), each opening
 * OrderDetailActivity. Its results 2001-2004 (shipping registered, tracking sent, an invoice
 * cancelled) reload the list.
 */
public final class UnshippedOrdersFragment extends BaseFragment implements AmazonOrderView, OrdersAdapter.OnOrderClickListener {
    /**
     * onActivityResult checks this code, so results of other activities started from this fragment
     * do not trigger a reload.
     */
    private static final int REQUEST_ORDER = 1;

    /**
     * The adapter keeps this exact list, so showOrderIds clears and refills it in place rather
     * than assigning a new one.
     */
    private final List<AmazonOrder> orders = new ArrayList<>();
    private AmazonOrderIdPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it already exists when onViewCreated asks it to load; it lives as
        // long as the fragment, not the view.
        presenter = new AmazonOrderIdPresenter(this,
                (OrdersService) FragmentRetrofitKt.getService$default(this, OrdersService.class, null, 2, null), UserWrapper.INSTANCE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_unshipped_orders, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.unshippedRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new OrdersAdapter(requireContext(), orders, this));
        // Runs on every view creation, so returning to the tab after its view was destroyed
        // fetches the list again.
        presenter.loadOrderIds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void showOrderIds(List<AmazonOrder> orders) {
        this.orders.clear();
        this.orders.addAll(orders);
        // The presenter may answer after the view is gone; then only the data changes, and the
        // adapter built in the next onViewCreated shows it.
        View root = getView();
        if (root != null) {
            ((RecyclerView) root.findViewById(R.id.unshippedRecyclerView)).getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onOrderClick(AmazonOrder order) {
        startActivityForResult(OrderDetailActivity.Companion.createIntent(requireContext(), order), REQUEST_ORDER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 0 (RESULT_CANCELED, e.g. the user pressed back) or any code outside
        // 2001-2004 leaves the list as it is.
        if (requestCode == REQUEST_ORDER && resultCode >= 2001 && resultCode <= 2004) {
            presenter.loadOrderIds();
        }
    }
}
