/*
 * Shows the user's watched items as a paged, pull-to-refresh list. Records are read from
 * WatchedItemCollection, their asin values are joined into one comma-separated string and sent to
 * CheckProductPresenter. onCheckProductResult then pairs the returned products with those records
 * and appends them to the products list that backs the adapter. A reload clears all of this and
 * starts again at the first page, while the endless scroll listener asks for further pages. The
 * scroll position is kept in ApplicationContext fields: it is saved on pause and before each page
 * request, and restored after each result.
 */
package app.calendar

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.barcodescan.BaseFragment
import app.checkout.CheckProductView
import adapter.CheckProductAdapter
import presenter.CheckProductPresenter
import presenter.WatchPresenter
import android.widget.ListView
import com.google.gson.Gson
import ui.EndlessScrollListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.activities.ProductDetailActivity
import net.dalsafen.pricetarandroid.model.Product
import net.dalsafen.pricetarandroid.model.data.CheckProduct
import net.dalsafen.pricetarandroid.model.realm.WatchedItemCollection
import net.dalsafen.pricetarandroid.model.realm.WatchedItemModel
import net.dalsafen.pricetarandroid.util.ApplicationContext
import net.dalsafen.pricetarandroid.view.include.IncludeSearchBarView

class WatchedItemsFragment : BaseFragment(), CheckProductView {

    companion object {
        fun create() = WatchedItemsFragment()
    }

    private var searchBarListener: IncludeSearchBarView.OnSearchBarAttachListener? = null
    private lateinit var adapter: CheckProductAdapter
    /**
     * Grows by 5 on each extra page and is reset to 0 on reload; hasMoreItems is derived from it
     * in onCheckProductResult.
     */
    private var loadedCount = 0
    private var hasMoreItems = false
    private lateinit var endlessScrollListener: EndlessScrollListener
    /**
     * Holds the records behind the most recent request. mergeWatchedProducts reads it, so it has
     * to be assigned before any result arrives.
     */
    private lateinit var watchedItemModels: List<WatchedItemModel>
    private val listPresenter = CheckProductPresenter(this)
    private val itemPresenter = WatchPresenter(this)
    /**
     * The same list is handed to the adapter, and every change to it is followed by
     * notifyDataSetChanged.
     */
    private val products = mutableListOf<Product>()

    // Views of fragment_watched_items, looked up in the fragment's view.
    private val includeSearchBarView: IncludeSearchBarView
        get() = requireView().findViewById(R.id.includeSearchBarView)
    private val root_refresh: SwipeRefreshLayout
        get() = requireView().findViewById(R.id.root_refresh)
    private val listView: ListView
        get() = requireView().findViewById(R.id.listView)

    /** A product that already has a SKU gets the same action menu as elsewhere (detail, FBA or own stock). */
    private fun showExistingSku(product: Product) = createAddShipmentDialog(product)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IncludeSearchBarView.OnSearchBarAttachListener) {
            searchBarListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_watched_items, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupList()
        searchBarListener?.onSearchBarAttached(includeSearchBarView)
        // Request code 1 here is the value onActivityResult checks before reloading.
        includeSearchBarView.launcherFragment = this to 1
    }

    override fun onDestroy() {
        super.onDestroy()
        listPresenter.onDestroy()
        itemPresenter.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            reloadWatchedItems()
        }
    }

    override fun onPause() {
        super.onPause()
        saveScrollPositionState()
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when nothing is loaded yet, so coming back to the screen keeps the pages
        // already shown.
        if (products.isEmpty()) {
            reloadWatchedItems()
        }
    }

    private fun setupList() {
        root_refresh.setOnRefreshListener {
            reloadWatchedItems()
        }
        endlessScrollListener = object : EndlessScrollListener() {
            override fun onLoadMore(pages: Int) {
                // Watched items are loaded five per page
                loadedCount += 5
                // The offset advances five per page, e.g. page 3 passes (3 - 1) * 5 = 10.
                watchedItemModels = WatchedItemCollection.fetch((pages - 1) * 5)
                // Saving before the request lets restoreScrollPosition put the user back in the
                // same place once the new page is appended.
                saveScrollPositionState()
                listPresenter.submitCode(formatAsins(watchedItemModels.toList()))
            }
        }
        listView.setOnScrollListener(endlessScrollListener)
        listView.setOnItemClickListener { _, _, position, _ ->
            openProduct(listView.getItemAtPosition(position) as Product)
        }
        listView.setOnItemLongClickListener { _, _, position, _ ->
            showProductMenu(listView.getItemAtPosition(position) as Product, position)
            // Returning true consumes the long press, so the item click handler does not also open
            // the product.
            true
        }
        adapter = CheckProductAdapter(requireContext(), products)
        listView.adapter = adapter
    }

    private fun formatAsins(watchedItemModels: List<WatchedItemModel>): String {
        // An empty record list still produces a request, with an empty code string.
        return if (watchedItemModels.isEmpty()) {
            ""
        } else {
            watchedItemModels.map { it.asin }.joinToString(",")
        }
    }

    private fun reloadWatchedItems() {
        // The list, paging state, counters and saved scroll position are all reset before the
        // first page is fetched again.
        products.clear()
        adapter.notifyDataSetChanged()
        endlessScrollListener.reset()
        loadedCount = 0
        hasMoreItems = false
        resetScrollPosition()
        watchedItemModels = WatchedItemCollection.fetch()
        listPresenter.submitCode(formatAsins(watchedItemModels.toList()))
    }

    private fun mergeWatchedProducts(products: List<Product>) {
        // Walks the records in order, so the list follows record order rather than result order.
        // Setting rid on a matched product makes findProduct skip it afterwards. For example, two
        // records with the same asin and two matching products end up linked one to one. The id!!
        // throws if a record has no id.
        for (watchedItemModel in watchedItemModels) {
            val watchedProduct = findProduct(watchedItemModel.asin, products)
            if (watchedProduct.code != "") {
                watchedProduct.rid = watchedItemModel.id!!
                watchedProduct.sku = watchedItemModel.sku
                watchedProduct.submitExhibitAt = watchedItemModel.submitExhibitAt
                watchedProduct.submitReservedAt = watchedItemModel.submitReservedAt
                this.products.add(watchedProduct)
            }
        }
    }

    // Returns the first product not yet linked to a watched item with the given code, or an empty product
    private fun findProduct(asin: String, products: List<Product>): Product {
        for (product in products) {
            // A product that already has an rid was claimed by an earlier record in this merge.
            if (product.rid == "" && asin == product.code) {
                return product
            }
        }
        return Product()
    }

    private fun resetScrollPosition() {
        ApplicationContext.VisibleViewPosition = 0
        ApplicationContext.VisibleVViewPosition = 0
    }

    private fun restoreScrollPosition() {
        val position = ApplicationContext.VisibleViewPosition
        val viewPosition = ApplicationContext.VisibleVViewPosition
        listView.setSelectionFromTop(position, viewPosition)
    }

    private fun saveScrollPositionState() {
        // With no visible child there is nothing to measure, and the previously saved values are
        // kept.
        if (listView.getChildAt(0) == null) {
            return
        }
        ApplicationContext.VisibleViewPosition = listView.firstVisiblePosition
        // The first child's top offset lets setSelectionFromTop restore the exact pixel position,
        // not just the row.
        ApplicationContext.VisibleVViewPosition = listView.getChildAt(0).top
    }

    override fun onWatchedItemUpdated(model: WatchedItemModel, position: Int) {
        // position is the list index passed to watchProduct from the long-press menu, so it
        // indexes products directly.
        products[position].rid = model.id!!
        products[position].submitReservedAt = model.submitReservedAt
        adapter.notifyDataSetChanged()
    }

    override fun onCheckProductResult(result: CheckProduct) {
        // The merge and all view updates are posted to the UI thread, where the adapter and list
        // must be touched.
        requireActivity().runOnUiThread {
            val productList = ArrayList<Product>()
            for (productResult in result.products) {
                productList.add(productResult.product)
            }
            mergeWatchedProducts(productList)
            adapter.notifyDataSetChanged()
            restoreScrollPosition()
            // More pages exist when the total exceeds the next page's end. For example, 12 records
            // with loadedCount 5 gives 12 > 10, so it is true.
            hasMoreItems = WatchedItemCollection.all().size > loadedCount + 5
            // Stops the spinner that a swipe refresh started.
            root_refresh.isRefreshing = false
        }
    }

    private fun openProduct(product: Product) {
        // Only a product with neither SKU flag opens the detail screen, passed as JSON under the
        // extra key. Any other product gets the shipment dialog.
        if (!product.isAlreadySkuExist && !product.isAlreadyDefaultSkuExist) {
            val intent = Intent(requireContext(), ProductDetailActivity::class.java)
            intent.putExtra("IntentExtraKeyProductCode", Gson().toJson(product))
            startActivity(intent)
        } else {
            showExistingSku(product)
        }
    }

    private fun showProductMenu(product: Product, position: Int) {
        val items = arrayOf<CharSequence>(
            resources.getString(R.string.string_details),
            resources.getString(R.string.string_reserve),
            resources.getString(R.string.string_remove)
        )
        val dialog = AlertDialog.Builder(requireContext())
        // The negative button has no listener and only closes the dialog.
        dialog.setNegativeButton(resources.getString(R.string.string_product), null)

        // which follows the order of items: details calls watchProduct with true, reserve calls it
        // with false, and remove deletes.
        dialog.setItems(items) { _: DialogInterface?, which: Int ->
            when (which) {
                0 -> {
                    itemPresenter.watchProduct(product, position, true)
                }
                1 -> {
                    itemPresenter.watchProduct(product, position, false)
                }
                2 -> {
                    // The row is dropped from the adapter first, then the stored record is deleted
                    // by the product's rid.
                    adapter.remove(product)
                    adapter.notifyDataSetChanged()
                    WatchedItemCollection.deleteWatchedItem(product.rid)
                }
            }
        }
        dialog.show()
    }
}
