/*
 * Shows product search results for the keyword taken from ApplicationContext.sessionKey.
 * ProductCheckPresenter is asked for page 1 on create, and each page it returns is appended to one
 * shared product list. Every result rebuilds the ListView adapter over that list while keeping the
 * scroll position, and an endless-scroll listener is attached only while the response says more
 * pages exist. Item clicks either reserve through WatchPresenter or open the product. A swipe
 * refresh clears the list and starts again from page 1.
 */
package net.dalsafen.pricetarandroid.activities

import adapter.SearchProductAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ListView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.checkout.CheckProductView
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.Product
import net.dalsafen.pricetarandroid.model.data.CheckProduct
import net.dalsafen.pricetarandroid.model.realm.WatchedItemModel
import net.dalsafen.pricetarandroid.util.ApplicationContext
import net.dalsafen.pricetarandroid.view.include.IncludeSearchBarView
import presenter.ProductCheckPresenter
import presenter.WatchPresenter
import com.google.gson.Gson
import ui.EndlessScrollListener

class SearchProductActivity : BaseActivity(), CheckProductView {
    private var searchKeyword = ""
    /**
     * The last page asked for. It starts at 1 and rises by one per load-more call.
     */
    private var currentPage = 1

    private val searchPresenter = ProductCheckPresenter(this)
    private val productActionPresenter = WatchPresenter(this)
    private var scrollListener: EndlessScrollListener? = null
    private val products = mutableListOf<Product>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_search)

        searchKeyword = ApplicationContext.sessionKey
        findViewById<IncludeSearchBarView>(R.id.includeSearchBarView).findViewById<EditText>(R.id.searchEditText).setText(searchKeyword)

        setupBottomNavigation(findViewById(R.id.bottomNavigationView))

        searchPresenter.checkProduct(searchKeyword, 1)
    }

    override fun onDestroy() {
        super.onDestroy()

        searchPresenter.onDestroy()
        productActionPresenter.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        resetBottomNavigation(findViewById(R.id.bottomNavigationView))
        selectBottomNavigationItem(findViewById(R.id.bottomNavigationView), 1)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            reloadSearch()
        }
        findViewById<IncludeSearchBarView>(R.id.includeSearchBarView).setContentView(findViewById(R.id.bottomNavigationView))
    }

    /**
     * Results are appended, not replaced, so pages build up until reloadSearch clears the list.
     */
    override fun showSearchResults(products: CheckProduct) {
        for (res in products.products) {
            this.products.add(res.product)
        }
        val listView = findViewById<ListView>(R.id.productListView)
        // The first visible row and its top offset are read before the new adapter resets the
        // list, then restored, so appending a page does not jump to the top. With no children
        // shown, the offset is 0.
        val firstVisible = listView.firstVisiblePosition
        val firstTop = listView.getChildAt(0)?.top ?: 0
        val adapter = SearchProductAdapter(this, this.products)
        listView.adapter = adapter
        listView.setSelectionFromTop(firstVisible, firstTop)
        // The click listener is replaced on each result with one bound to the new adapter.
        findViewById<ListView>(R.id.productListView).setOnItemClickListener { adapterView, view, pos, id ->
            val product = adapter.getItem(pos) as Product
            when (id) {
                // The reserve button calls watchProduct with false, and the FBA reserve button
                // calls it with true. Any other id opens the product.
                R.id.reserveButton.toLong() -> {
                    productActionPresenter.watchProduct(product, pos, false)
                }
                R.id.reserveFbaButton.toLong() -> {
                    productActionPresenter.watchProduct(product, pos, true)
                }
                else -> {
                    // A product whose SKU or default SKU already exists goes to
                    // openExistingProduct. Any other product is sent to ProductDetailActivity as
                    // JSON under IntentExtraKeyProductCode.
                    if (product.isAlreadySkuExist
                            || product.isAlreadyDefaultSkuExist) {
                        openExistingProduct(product)
                    } else {
                        val item = findViewById<ListView>(R.id.productListView).getItemAtPosition(pos) as Product
                        val intentToProductDetail = Intent(applicationContext, ProductDetailActivity::class.java)
                        intentToProductDetail.putExtra("IntentExtraKeyProductCode", Gson().toJson(item))
                        startActivity(intentToProductDetail)
                    }
                }
            }
        }

        // Any hasMore value other than 1 ends paging by removing the scroll listener.
        if (products.hasMore != 1) {
            (findViewById<ListView>(R.id.productListView)).setOnScrollListener(null)
            return
        }

        // A new listener is made for each page that has more. It ignores its page argument and
        // advances the shared currentPage instead.
        scrollListener = object : EndlessScrollListener() {
            override fun onLoadMore(page: Int) {
                // Page 1 is already shown, so the first load-more asks for page 2.
                searchPresenter.checkProduct(searchKeyword, ++currentPage)
            }
        }
        (findViewById<ListView>(R.id.productListView)).setOnScrollListener(scrollListener)
    }

    override fun onWatchedItemChanged(watchedItemModel: WatchedItemModel, position: Int) {

    }

    // Hides the keyboard when the user touches outside the focused text field.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // As in the ledger screen, raw coordinates and the visible rect are both in screen space.
        // A press outside the field returns false without reaching the views.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect().apply {
                    v.getGlobalVisibleRect(this)
                }
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                    return false
                }
            }
        }
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Clearing the list and resetting currentPage before asking for page 1 keeps the new results
     * from being appended to the old ones. The refresh spinner is turned off at once, not when the
     * results arrive.
     */
    private fun reloadSearch() {
        products.clear()
        currentPage = 1
        searchPresenter.checkProduct(searchKeyword, 1)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }
}
