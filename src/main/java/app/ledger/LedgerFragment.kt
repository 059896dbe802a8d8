/*
 * Shows a list of orders with pull-to-refresh and endless-scroll paging, fed by OrderPresenter
 * through the appendOrders callback. Tapping a row opens a dialog of actions chosen from the
 * order's flags. Each action fills an overlay form (shipping address, cost change or tracking
 * number) whose buttons hand the order to a presenter. All six presenters take this fragment as
 * their view and are released together in onDestroy. View lookups go through a per-id cache that
 * is cleared when the view hierarchy is destroyed, and setUpList must run before the first order
 * load because appendOrders relies on the adapter and scroll listener it creates.
 */
package app.ledger

import adapter.LedgerAdapter
import app.barcodescan.BaseFragment
import app.checkout.LedgerView
import app.checkout.LifecycleContract
import app.checkout.NotificationReadView
import app.norvatia.LogSink
import app.norvatia.TurnoverRankImageLoader
import app.resources2.ResourceIds
import app.service.InventoryService
import app.service.ItemService
import app.util2.getService
import presenter.CartPresenter
import presenter.InventoryPresenter3
import presenter.NotificationReadPresenter
import presenter.OrderPresenter
import presenter.PdfOrderPresenter
import presenter.ShippingTrackingPresenter
import com.google.gson.Gson
import ui.EndlessScrollListener
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.activities.InventoryDetailActivity
import net.dalsafen.pricetarandroid.model.InventoryResults
import net.dalsafen.pricetarandroid.model.Order
import net.dalsafen.pricetarandroid.model.data.OrderData
import net.dalsafen.pricetarandroid.model.data.ShippingTrackingNumber
import net.dalsafen.pricetarandroid.view.include.IncludeChangeCostView
import net.dalsafen.pricetarandroid.view.include.IncludeShippingAddressView
import net.dalsafen.pricetarandroid.view.include.IncludeShippingTrackingNumberView

/**
 * Implements three view contracts so the presenters can call back into this screen; callbacks the
 * screen does not handle are routed to callNotSupported, which throws.
 */
class LedgerFragment : BaseFragment(), LifecycleContract, LedgerView, NotificationReadView {

    private val orderLoader = OrderPresenter(this)
    private val addressController = PdfOrderPresenter(this)
    private val costController = CartPresenter(this)
    private val trackingController = ShippingTrackingPresenter(this)
    /**
     * getService runs in the property initializer, so the InventoryService must be obtainable as
     * soon as the fragment object is constructed, before any lifecycle callback.
     */
    private val ledgerRepository = InventoryPresenter3(
        this,
        getService<InventoryService>()
    )
    /**
     * Its onCreate is invoked again after every page appended in appendOrders, not just once per
     * lifecycle.
     */
    private val paginationHelper: NotificationReadPresenter = NotificationReadPresenter(this)

    /**
     * Assigned in setUpList; appendOrders arriving before onViewCreated would hit an uninitialized
     * lateinit and throw.
     */
    private lateinit var ledgerAdapter: LedgerAdapter
    /**
     * Starts false, so onLoadMore requests nothing until the first response reports more pages.
     */
    private var hasMore = false
    /**
     * A refresh empties the adapter and resets the scroll listener so page counting restarts;
     * otherwise rows are appended. hasMore is true only when the response field equals exactly 1,
     * so 0 or 2 both stop paging. The overlay touch listeners are reinstalled on every call.
     */
    override fun appendOrders(orderData: OrderData, isRefresh: Boolean) {
        if (isRefresh) {
            ledgerAdapter.clear()
            endlessScrollListener.reset()
        }
        ledgerAdapter.addAll(orderData.orders)
        ledgerAdapter.notifyDataSetChanged()
        setUpTouchListeners()
        hasMore = orderData.hasMore == 1
        LogSink.log("response hasMore : " + orderData.hasMore)
        LogSink.log("this.hasMore : " + hasMore)
        paginationHelper.onCreate()
    }

    /**
     * Takes the first value of productsRow, so an empty map throws IndexOutOfBoundsException. The
     * item travels to InventoryDetailActivity as a Gson JSON string under the extra key.
     */
    override fun openInventoryDetail(inventoryResults: InventoryResults) {
        val item = inventoryResults.productsRow.values.toList()[0]
        val intent = Intent(requireActivity().applicationContext, InventoryDetailActivity::class.java)
        intent.putExtra(
            "IntentExtraKeyInventory",
            Gson().toJson(item)
        )
        startActivity(intent)
    }

    /**
     * Maps a resource id to a view found under this fragment's root; misses are never stored.
     */
    val viewCache: MutableMap<Int, View?> = mutableMapOf()

    /**
     * Called from onDestroyView so views from a destroyed hierarchy are not handed out after the
     * view is recreated.
     */
    override fun clearViews() {
        viewCache.clear()
    }

    /** A sent tracking number closes the tracking form, not the screen. */
    override fun closeScreen() = showTrackingLoading()

    /**
     * The `!!` makes this throw if the tracking include is not in the current layout.
     */
    override fun showTrackingLoading() {
        findCachedView<IncludeShippingTrackingNumberView>(ResourceIds.includeShippingTrackingNumberView)!!
            .reset(true)
    }

    /**
     * startActivity throws ActivityNotFoundException when no installed app handles ACTION_VIEW for
     * the parsed URI.
     */
    override fun openUrl(url: String) {
        val uri = Uri.parse(url)
        val i = Intent(Intent.ACTION_VIEW, uri)
        startActivity(i)
    }

    /**
     * A cached entry is returned first; otherwise the id is searched under the fragment's root
     * view and a found view is cached. Returns null when the root view is absent or the id is not
     * found, and such misses are retried on the next call. The cast to T is unchecked, so a wrong
     * type fails only where the caller uses it.
     */
    fun <T : View> findCachedView(id: Int): T? {
        if (viewCache[id] != null) return viewCache[id] as T
        view?.let {
            it.findViewById<T>(id)?.let {
                viewCache[id] = it
                return@findCachedView it
            }
        }
        return null
    }

    /**
     * Passing attachToRoot false lets the fragment manager attach the view while container still
     * supplies layout params.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_ledger, container, false)

    /**
     * Releases every presenter, matching the six created as properties.
     */
    override fun onDestroy() {
        super.onDestroy()
        orderLoader.onDestroy()
        addressController.onDestroy()
        costController.onDestroy()
        trackingController.onDestroy()
        ledgerRepository.onDestroy()
        paginationHelper.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * setUpList must precede orderLoader.onCreate so the adapter and scroll listener exist before
     * orders are delivered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpList()
        orderLoader.onCreate()
    }

    override fun callNotSupported(): Unit =
        throw IllegalStateException("この画面での呼び出しはサポートされていない")

    private fun setUpList() {
        findCachedView<SwipeRefreshLayout>(ResourceIds.swipeRefreshLayout)!!
            .setOnRefreshListener {
                // The spinner is cleared right after the refresh request, without waiting for the
                // response.
                orderLoader.refreshOrders()
                findCachedView<SwipeRefreshLayout>(ResourceIds.swipeRefreshLayout)!!
                    .isRefreshing = false
            }
        ledgerAdapter = LedgerAdapter(requireContext(), TurnoverRankImageLoader(getService<ItemService>()))
        // The listener supplies the page number; loadMore is skipped while hasMore is false.
        endlessScrollListener = object : EndlessScrollListener() {
            override fun onLoadMore(page: Int) {
                if (!hasMore) return
                orderLoader.loadMore(page)
            }
        }
        // The list gets the adapter and paging listener; a tap on a row whose item is null is
        // ignored, otherwise the order and its row index open the action dialog.
        findCachedView<ListView>(ResourceIds.ledgerListView)!!
            .apply {
                adapter = ledgerAdapter
                setOnScrollListener(endlessScrollListener)
            }
            .setOnItemClickListener { _, _, index: Int, _ ->
                val order = ledgerAdapter.getItem(index) as Order? ?: return@setOnItemClickListener
                showOrderActions(order, index)
            }
    }

    // The overlay views consume all touches themselves
    private fun setUpTouchListeners() {
        findCachedView<IncludeShippingAddressView>(ResourceIds.includeShippingAddressView)!!.setOnTouchListener { _, _ -> true }
        findCachedView<IncludeShippingTrackingNumberView>(ResourceIds.includeShippingTrackingNumberView)!!.setOnTouchListener { _, _ -> true }
    }

    /**
     * Each action carries the string resource for its dialog label, resolved through getLabel.
     */
    enum class OrderAction(private val stringRes: Int) {
        SHOW_ITEM_DETAIL(R.string.order_item_detail),
        SHOW_DELIVERY_ADDRESS(R.string.order_show_delivery_address),
        UPDATE_COST(R.string.order_update_cost),
        SEND_SHIPMENT_NOTICE(R.string.order_send_shipping_tracking_number);

        fun getLabel(resource: Resources) = resource.getString(stringRes)
    }

    /**
     * UPDATE_COST is added in both branches, so the list is never empty. Example: a non-FBA,
     * unshipped product gives [SHOW_ITEM_DETAIL, SHOW_DELIVERY_ADDRESS, UPDATE_COST,
     * SEND_SHIPMENT_NOTICE]; an FBA non-product gives only [UPDATE_COST].
     */
    private fun buildActions(order: Order) =
        mutableListOf<OrderAction>().apply {
            if (order.isProduct) add(OrderAction.SHOW_ITEM_DETAIL)
            if (!order.isFba) {
                add(OrderAction.SHOW_DELIVERY_ADDRESS)
                add(OrderAction.UPDATE_COST)
                if (order.isUnshipped) add(OrderAction.SEND_SHIPMENT_NOTICE)
            } else {
                add(OrderAction.UPDATE_COST)
            }
        }

    /**
     * Labels are mapped in the same order as actions, so the dialog's which index selects the
     * matching action. Each choice installs fresh click listeners, replacing earlier ones so they
     * capture this order and position.
     */
    private fun showOrderActions(order: Order, position: Int) {
        val actions = buildActions(order)
        AlertDialog.Builder(requireContext()).apply {
            setTitle(resources.getString(R.string.ledger_dialog_title))
            setNegativeButton("キャンセル", null)
            setItems(actions.map { it.getLabel(resources) }.toTypedArray<CharSequence>()) { _, which ->
                when (actions[which]) {
                    OrderAction.SHOW_ITEM_DETAIL -> openItemDetail(order)
                    OrderAction.SHOW_DELIVERY_ADDRESS -> {
                        // Fills the address form with the order; its button then sends that order
                        // through addressController.
                        findCachedView<IncludeShippingAddressView>(ResourceIds.includeShippingAddressView)!!
                            .setContentView(order)
                        findCachedView<IncludeShippingAddressView>(ResourceIds.includeShippingAddressView)!!
                            .getCachedView(ResourceIds.shippingAddressButton)!!
                            .setOnClickListener {
                                addressController.sendOrder(order)
                            }
                    }
                    // Submit reads the raw input text, updates the row locally, then sends the
                    // same unvalidated string with the order id to costController.
                    OrderAction.UPDATE_COST -> {
                        findCachedView<IncludeChangeCostView>(ResourceIds.includeChangeCostView)!!
                            .setContentView(order)

                        findCachedView<IncludeChangeCostView>(
                            ResourceIds.includeChangeCostView
                        )!!
                            .findChildView<TextView>(ResourceIds.costCardClose)
                            .setOnClickListener {
                                findCachedView<IncludeChangeCostView>(ResourceIds.includeChangeCostView)!!.hide()
                            }

                        findCachedView<IncludeChangeCostView>(ResourceIds.includeChangeCostView)!!
                            .findChildView<TextView>(ResourceIds.costSubmitButton)
                            .setOnClickListener {
                                val amount =
                                    findCachedView<IncludeChangeCostView>(ResourceIds.includeChangeCostView)!!
                                        .findChildView<EditText>(ResourceIds.costInput).text.toString()

                                updateLedgerCost(amount, position)
                                costController.addToCart(order.id, amount)
                            }
                    }
                    // The submit and cancel buttons are found from the fragment root rather than
                    // inside the include; submit builds the tracking number from the form and this
                    // order.
                    OrderAction.SEND_SHIPMENT_NOTICE -> {
                        findCachedView<IncludeShippingTrackingNumberView>(ResourceIds.includeShippingTrackingNumberView)!!
                            .initView()
                        findCachedView<TextView>(ResourceIds.trackingSubmitButton)!!
                            .setOnClickListener {
                                sendTrackingNumber(
                                    findCachedView<IncludeShippingTrackingNumberView>(ResourceIds.includeShippingTrackingNumberView)!!
                                        .buildTrackingNumber(order)
                                )
                            }
                        findCachedView<TextView>(ResourceIds.trackingCancelButton)!!
                            .setOnClickListener {
                                findCachedView<IncludeShippingTrackingNumberView>(ResourceIds.includeShippingTrackingNumberView)!!.reset()
                            }
                    }
                }
            }
            show()
        }
    }

    /**
     * Looks up inventory by the order's sku; the result returns through openInventoryDetail.
     */
    private fun openItemDetail(order: Order) {
        ledgerRepository.fetchInventoryFor(
            mapOf(
                "params[sku]" to order.sku
            )
        )
    }

    /**
     * Hides the cost form, then writes the amount into the adapter row at position and redraws.
     */
    private fun updateLedgerCost(amount: String, position: Int) {
        findCachedView<IncludeChangeCostView>(ResourceIds.includeChangeCostView)!!.hide()
        ledgerAdapter.setCostAt(position, amount)
        ledgerAdapter.notifyDataSetChanged()
    }

    /**
     * A non-empty shipper tracking number is sent at once; an empty one first shows a confirmation
     * dialog, and only its positive button sends.
     */
    private fun sendTrackingNumber(trackingNumber: ShippingTrackingNumber) {
        when {
            (trackingNumber.shipperTrackingNumber != "") -> {
                trackingController.sendTrackingNumber(trackingNumber)
            }
            else -> {
                AlertDialog.Builder(requireContext()).apply {
                    setTitle(resources.getString(R.string.order_empty_tracking_number))
                    setPositiveButton(R.string.send_ok) { _, _ ->
                        trackingController.sendTrackingNumber(trackingNumber)
                    }
                    setNegativeButton(R.string.dialog_cancel, null)
                    show()
                }
            }
        }
    }

    /**
     * Created in setUpList; appendOrders resets it on refresh.
     */
    private lateinit var endlessScrollListener: EndlessScrollListener
}
