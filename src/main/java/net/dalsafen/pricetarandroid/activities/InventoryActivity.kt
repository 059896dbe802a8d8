/*
 * Shows a paged inventory list that InventoryPresenter3 fills, and lets the user switch between
 * preset and custom search queries. The starting query and view mode come from intent extras.
 * onResume clears the list and asks the presenter to search, unless a return from the detail
 * screen set shouldReload. The presenter answers through setInventory, which appends rows to the
 * inventories list that the adapter shows, and EndlessScrollListener asks for more pages while
 * hasMore is set. The query, button look, scroll state and, below a size limit, the rows
 * themselves are saved across recreation.
 */
package net.dalsafen.pricetarandroid.activities

import adapter.InventoryAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.norvatia.LogSink
import app.norvatia.TurnoverRankImageLoader
import config.PersistenceLimits
import app.checkout.InventoryView
import extension.applyButtonState
import extension.updateInventory
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.Inventory
import net.dalsafen.pricetarandroid.model.InventoryResults
import net.dalsafen.pricetarandroid.model.Product
import net.dalsafen.pricetarandroid.model.enum_.InventorySearchQuery
import net.dalsafen.pricetarandroid.view.include.IncludeSwitchSearchQueryView
import presenter.InventoryPresenter3
import app.service.InventoryService
import app.service.ItemService
import ui.EndlessScrollListener
import util.getService

public class InventoryActivity : BaseActivity(), InventoryView {
    /**
     * Built during construction, so getService must already be usable at that point; onDestroy
     * hands the activity's end of life on to it.
     */
    private val presenter: InventoryPresenter3 = InventoryPresenter3(this, getService(InventoryService::class.java))
    /**
     * Look of the search query button, kept so it can be saved in onSaveInstanceState and
     * reapplied in onCreate.
     */
    private var buttonState = ButtonState(
        buttonText = InventorySearchQuery.ALL.toTitle(),
        textColor = Color.WHITE,
        buttonColor = InventorySearchQuery.ALL.toColor(),
    )
    /**
     * When true, the next onResume skips its clear-and-search and only resets the flag;
     * onActivityResult is the only place that sets it, and resetInventory clears it.
     */
    private var shouldReload: Boolean = false
    /**
     * Mirrors the last page's hasMore flag; onLoadMore only fetches another page while it is true.
     */
    private var hasMore = false
    private var scrollListener: EndlessScrollListener? = null
    /**
     * The same list instance is handed to InventoryAdapter, so it must only be changed in place
     * (addAll, clear) and then followed by notifyDataSetChanged.
     */
    private val inventories = mutableListOf<Inventory>()
    private lateinit var searchQuery: Map<String, String>
    /**
     * Null for a fresh start or a full restore, false when the rows were too many to persist;
     * onActivityResult falls back to true when it is null.
     */
    private var pendingReload: Boolean? = null
    private lateinit var viewMode: ViewMode
    private lateinit var adapter: InventoryAdapter

    /**
     * initInventoryList runs first, so searchQuery and viewMode get their intent-based values
     * before any saved state overwrites the query.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LogSink.log("InventoryActivity::onCreate() -> activity created")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inventory_list)
        initInventoryList()
        when (savedInstanceState) {
            null -> Unit
            else -> {
                val jsonMapper = Gson()
                searchQuery = jsonMapper.fromJson(savedInstanceState.getString("search_query"), SearchQueryTypeToken().type)
                savedInstanceState.getBundle("button_state")?.let {
                    buttonState = ButtonState.fromBundle(it)
                    applyButtonState(findViewById<Button>(R.id.searchQueryButton), resources, buttonState)
                }
                // The array is absent when onSaveInstanceState skipped the rows for being at or
                // above the persistence limit.
                val restoredInventories = savedInstanceState.getStringArray("inventories")
                    ?.map { jsonMapper.fromJson(it, Inventory::class.java) }
                if (restoredInventories != null) {
                    inventories.addAll(restoredInventories)
                    hasMore = savedInstanceState.getBoolean("has_more")
                    refreshAdapter()
                    // Restored only together with the rows, because the scroll position is saved
                    // only when the rows are.
                    findViewById<ListView>(R.id.listView).onRestoreInstanceState(savedInstanceState.getParcelable("scroll_position"))
                    savedInstanceState.getBundle("scroll_listener")?.let { scrollListener?.restoreState(it) }
                    pendingReload = null
                }
                else {
                    // The list was too large to be persisted, so it has to be loaded again
                    pendingReload = false
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val jsonMapper = Gson()
        outState.putString("search_query", jsonMapper.toJson(searchQuery))
        outState.putBundle("button_state", buttonState.toBundle())
        // Rows, paging flag, scroll position and listener state are persisted only below the
        // limit; at or above it only the query and button look survive, and onCreate marks the
        // list for reloading.
        if (inventories.size < PersistenceLimits.LIMIT_INVENTORY_ITEM_PERSISTANCE) {
            outState.putParcelable("scroll_position", findViewById<ListView>(R.id.listView).onSaveInstanceState())
            outState.putBoolean("has_more", hasMore)
            outState.putBundle("scroll_listener", scrollListener?.saveState())
            // Each row becomes its own JSON string, and onCreate parses them back one by one with
            // Inventory::class.java.
            outState.putStringArray("inventories", inventories.map(jsonMapper::toJson).toTypedArray())
        }
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_inventory_list, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // DEFAULT shows the bottom navigation with item 2 selected. The add-stock mode hides it
        // and shows the up arrow instead, which onOptionsItemSelected handles by finishing.
        when (viewMode) {
            ViewMode.DEFAULT -> {
                findViewById<BottomNavigationView>(R.id.bottomNavigationView).let { view ->
                    setupBottomNavigation(view)
                    selectBottomNavigationItem(view, 2)
                    showBottomNavigation(view)
                }
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
            }

            else -> {
                findViewById<BottomNavigationView>(R.id.bottomNavigationView).visibility = View.GONE
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
        installTouchListener()
        // Example: after returning from the detail screen with request code 101 on a normal start,
        // pendingReload is null, so shouldReload is true and the list is kept; if the rows had not
        // been persisted, pendingReload is false and the list is cleared and searched again.
        if (!shouldReload) {
            resetInventory()
            refreshAdapter()
            presenter.search(searchQuery)
        }
        else {
            shouldReload = false
        }
        LogSink.log("InventoryActivity::onResume() -> current visible inventory items: ${inventories.size}")
    }

    public override fun setInventory(inventoryResults: InventoryResults) {
        // The rows of the page are appended, so later pages add to the list instead
        // of replacing it.
        inventories.addAll(inventoryResults.productsRow.values)
        LogSink.log("InventoryActivity::setInventory() -> inventory items added: ${inventories.size}")
        refreshAdapter()
        // The server reports more pages as the integer 1; any other value stops paging.
        hasMore = inventoryResults.hasMore == 1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 101 is the request code used when a row is opened in InventoryDetailActivity.
        if (requestCode == 101) {
            shouldReload = pendingReload ?: true
            if (resultCode == 2001 && data != null) {
                // Rows with the same id are updated in place rather than refetched, so the list
                // keeps its position and loaded pages.
                InventoryDetailActivity.getInventoryResult(data)?.let { inventoryResult ->
                    inventories.filter { inventory -> inventory.id == inventoryResult.id }
                        .forEach { updateInventory(it, inventoryResult) }
                    (findViewById<ListView>(R.id.listView).adapter as InventoryAdapter).notifyDataSetChanged()
                }
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    /**
     * InventoryView is a LifecycleOwner without a lifecycle of its own; the activity's lifecycle
     * serves it.
     */
    public override fun getLifecycle(): Lifecycle =
        super.getLifecycle()

    public override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A tap outside the focused EditText clears focus, hides the keyboard and ends that touch
        // without passing it on to the views.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            currentFocus?.also { focus ->
                if (focus is EditText) {
                    val outRect = Rect()
                    focus.getGlobalVisibleRect(outRect)
                    if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                        focus.clearFocus()
                        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(focus.windowToken, 0)
                        return false
                    }
                }
            }
        }
        // IllegalArgumentException from normal dispatch is printed and the touch is reported as
        // unhandled instead of crashing.
        return try {
            super.dispatchTouchEvent(ev)
        }
        catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.search_query -> {
                toggleSearchQueryView()
                true
            }

            android.R.id.home -> {
                finish()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * readIntentExtras must run before anything reads searchQuery or viewMode, since both are
     * lateinit.
     */
    private fun initInventoryList() {
        setupSearchQueryButtons()
        readIntentExtras()
        // A pull to refresh drops all loaded pages and restarts from the first page with the
        // current query.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            resetInventory()
            refreshAdapter()
            presenter.search(searchQuery)
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        }
        // The add-stock flag follows the view mode chosen from the intent extras.
        findViewById<ListView>(R.id.listView).setOnItemClickListener { _, _, position, _ ->
            (findViewById<ListView>(R.id.listView).getItemAtPosition(position) as Inventory)
                .let { inventory ->
                    startActivityForResult(
                        InventoryDetailActivity.createIntent(
                            context = applicationContext,
                            inventory = inventory,
                            forAddStock = viewMode == ViewMode.LIST_FOR_ADD_STOCK_MODE,
                        ),
                        101,
                    )
                }
        }
        findViewById<Button>(R.id.searchQueryButton).setOnClickListener {
            // Does nothing while the button shows the fixed label in the literal; otherwise it
            // switches back to ALL and then forces the panel hidden, whatever the toggle inside
            // applySearchQuery did.
            if (findViewById<Button>(R.id.searchQueryButton).text == "\u3059\u3079\u3066") {
                return@setOnClickListener
            }
            applySearchQuery(InventorySearchQuery.ALL)
            findViewById<View>(R.id.includeSwitchSearchQueryView).visibility = View.GONE
        }
        // page comes from EndlessScrollListener; resetInventory resets the listener so paging
        // starts over after each new query.
        scrollListener = object : EndlessScrollListener() {
            override fun onLoadMore(page: Int) {
                when (hasMore) {
                    true -> presenter.search(searchQuery, page)
                    else -> Unit
                }
            }
        }
        adapter = InventoryAdapter(
            context = this,
            items = inventories,
            itemTurnoverResolver = TurnoverRankImageLoader(getService(ItemService::class.java))
        )
        findViewById<ListView>(R.id.listView).setOnScrollListener(scrollListener)
        findViewById<ListView>(R.id.listView).adapter = adapter
    }

    private fun setupSearchQueryButtons() {
        findViewById<IncludeSwitchSearchQueryView>(R.id.includeSwitchSearchQueryView).let { view ->
            view.findViewById<TextView>(R.id.allButton).setOnClickListener { applySearchQuery(InventorySearchQuery.ALL) }
            view.findViewById<TextView>(R.id.selfButton).setOnClickListener { applySearchQuery(InventorySearchQuery.SELF) }
            view.findViewById<TextView>(R.id.fbaButton).setOnClickListener { applySearchQuery(InventorySearchQuery.FBA) }
            view.findViewById<TextView>(R.id.noticeButton).setOnClickListener { applySearchQuery(InventorySearchQuery.NOTICE) }
            // The custom button builds its query from the panel's own getParams, so the spinners
            // are bound here before it can be pressed.
            view.bindSpinners()
            view.findViewById<Button>(R.id.customButton).setOnClickListener { applyCustomSearchQuery() }
        }
    }

    /**
     * Returning true makes the panel consume touches that none of its children handle, so they do
     * not fall through to the list behind it.
     */
    private fun installTouchListener() {
        findViewById<IncludeSwitchSearchQueryView>(R.id.includeSwitchSearchQueryView)
            .setOnTouchListener { _, _ -> true }
    }

    /**
     * Later checks override earlier ones. Example: an FBA extra together with the notice push flag
     * ends with NOTICE params but keeps the add-stock view mode. Every branch assigns viewMode,
     * which onResume needs.
     */
    private fun readIntentExtras() {
        searchQuery = InventorySearchQuery.ALL.toParams()
        val inventorySearchQuery = intent.getStringExtra("IntentExtraKeyInventorySearchQuery")
        if (inventorySearchQuery != null) {
            val jsonMapper = Gson()
            val product = jsonMapper.fromJson(inventorySearchQuery, Product::class.java)
            searchQuery = mapOf(
                "params[code]" to product.code,
            )
        }

        val inventorySearchQueryForFBA =
            intent.getStringExtra("IntentExtraKeyInventorySearchQueryFba")
        val inventorySearchQueryForSelf =
            intent.getStringExtra("IntentExtraKeyInventorySearchQuerySelf")
        if (inventorySearchQueryForFBA != null) {
            val jsonMapper = Gson()
            val product = jsonMapper.fromJson(inventorySearchQueryForFBA, Product::class.java)
            searchQuery = mapOf(
                "params[code]" to product.code,
                "params[fba]" to "AMAZON_JP"
            )
            viewMode = ViewMode.LIST_FOR_ADD_STOCK_MODE
        }
        else if (inventorySearchQueryForSelf != null) {
            val jsonMapper = Gson()
            val product = jsonMapper.fromJson(inventorySearchQueryForSelf, Product::class.java)
            searchQuery = mapOf(
                "params[code]" to product.code,
                "params[fba]" to "DEFAULT"
            )
            viewMode = ViewMode.LIST_FOR_ADD_STOCK_MODE
        }
        else {
            viewMode = ViewMode.DEFAULT
        }

        val inventoryNoticePush = intent.getBooleanExtra("IntentExtraKeyInventoryNoticePush", false)
        if (inventoryNoticePush) {
            searchQuery = InventorySearchQuery.NOTICE.toParams()
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun applySearchQuery(rank: InventorySearchQuery) {
        resetInventory()
        refreshAdapter()
        buttonState = ButtonState(
            buttonText = rank.toTitle(),
            textColor = Color.WHITE,
            buttonColor = rank.toColor(),
        )
        val button = findViewById<Button>(R.id.searchQueryButton)
        applyButtonState(button, resources, buttonState)
        // The preset buttons sit in the panel, so toggling here normally closes the panel after a
        // choice.
        toggleSearchQueryView()
        searchQuery = rank.toParams()
        presenter.search(searchQuery)
    }

    @SuppressLint("ResourceAsColor")
    private fun applyCustomSearchQuery() {
        resetInventory()
        refreshAdapter()
        buttonState = ButtonState(
            buttonText = "\u00d7      \u8a73\u7d30",
            textColor = Color.BLACK,
            buttonColor = R.color.label_custom,
        )
        val button = findViewById<Button>(R.id.searchQueryButton)
        applyButtonState(button, resources, buttonState)
        toggleSearchQueryView()
        // The query is read from the panel's current inputs at the moment of the tap.
        searchQuery = findViewById<IncludeSwitchSearchQueryView>(R.id.includeSwitchSearchQueryView).getParams()
        presenter.search(searchQuery)
    }

    private fun toggleSearchQueryView() {
        findViewById<IncludeSwitchSearchQueryView>(R.id.includeSwitchSearchQueryView).let { view ->
            if (view.visibility == View.GONE) {
                view.visibility = View.VISIBLE
            }
            else {
                view.visibility = View.GONE
            }
        }
    }

    /**
     * Clearing shouldReload here means any explicit new search also cancels a pending skip in
     * onResume.
     */
    private fun resetInventory() {
        shouldReload = false
        scrollListener?.reset()
        inventories.clear()
        LogSink.log("InventoryActivity::initInventoryActivitySetting() -> inventory items cleared: ${inventories.size}")
    }

    private fun refreshAdapter() {
        adapter.notifyDataSetChanged()
    }

    /**
     * A plain holder that goes through a Bundle with toBundle and fromBundle.
     */
    internal class ButtonState(
        internal val buttonText: String,
        internal val textColor: Int,
        internal val buttonColor: Int,
    ) {
        internal fun toBundle(): Bundle {
            return Bundle().apply {
                putString("buttonText", buttonText)
                putInt("textColor", textColor)
                putInt("buttonColor", buttonColor)
            }
        }

        companion object {
            /**
             * buttonText is asserted non-null, so the bundle must come from toBundle; the integer
             * fields read 0 if a key is missing.
             */
            internal fun fromBundle(bundle: Bundle): ButtonState {
                return ButtonState(
                    buttonText = bundle.getString("buttonText")!!,
                    textColor = bundle.getInt("textColor"),
                    buttonColor = bundle.getInt("buttonColor"),
                )
            }
        }
    }

    private enum class ViewMode {
        DEFAULT,
        LIST_FOR_ADD_STOCK_MODE,
    }

    /**
     * A concrete subclass keeps the Map<String, String> type argument, which Gson needs to parse
     * the saved query back as a map.
     */
    private class SearchQueryTypeToken : TypeToken<Map<String, String>>()

    public companion object
}
