/*
 * Shows one inventory entry, lets the user edit its pricing and stock fields, and hands the edited
 * entry back to the caller as a result intent. onCreate reads the entry from the launching intent
 * and asks the edit presenter to fetch it by SKU; showInventory then binds the views and triggers
 * the price, research and ASIN performance requests. Replies arrive through the view callbacks and
 * are collected in ProfitData and NorvatiaResearchData, and each panel is drawn only once its
 * holder has all its parts. Every change to the entry ends with returnResult, so the caller always
 * receives the latest state.
 */
package net.dalsafen.pricetarandroid.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import app.barcodescan.AsinPerformanceSheet
import image.PicassoProvider
import kotlinx.android.synthetic.main.content_inventory_detail.*
import kotlinx.android.synthetic.main.view_inventory_detail_edit.*
import kotlinx.android.synthetic.main.view_inventory_detail_edit.view.*
import app.norvatia.ProductUrls
import net.dalsafen.pricetarandroid.R
import presenter.shipping.OrderPresenter
import contract.AsinPerformanceView as PerformanceView
import contract.AsinPerformanceView
import presenter.CustomModePresenter
import presenter.InventoryEditPresenter
import presenter.PriceSuggestionPresenter
import presenter.NorvatiaResearchPresenter
import app.checkout.CustomModeView
import app.checkout.BaseView.LoadingViewHelper
import app.service.OrdersService
import util.getService
import util.setupForTextSubmission
import java.math.RoundingMode
import net.dalsafen.pricetarandroid.model.CustomMode
import net.dalsafen.pricetarandroid.model.Inventory
import net.dalsafen.pricetarandroid.model.data.ConditionNoteData
import net.dalsafen.pricetarandroid.model.data.CustomModeResponse
import net.dalsafen.pricetarandroid.model.data.InventoryEditItem
import net.dalsafen.pricetarandroid.model.data.Item
import net.dalsafen.pricetarandroid.model.data.ItemResponse
import net.dalsafen.pricetarandroid.model.data.MemoData
import net.dalsafen.pricetarandroid.model.data.NorvatiaResearchResponse
import net.dalsafen.pricetarandroid.model.data.ResearchData
import net.dalsafen.pricetarandroid.model.enum_.Condition
import net.dalsafen.pricetarandroid.model.enums.ExhibitMode
import net.dalsafen.pricetarandroid.view.include.IncludeInventoryEditView
import net.dalsafen.pricetarandroid.view.include.IncludeInventoryView
import ui.ZeroPlaceholder.Helper
import ui.TextWatcherDefaults

class InventoryDetailActivity
  : BaseActivity(), CustomModeView, PicassoProvider, PerformanceView {

  private val presenter = OrderPresenter(this, getService(OrdersService::class.java))
  private val pricePresenter = PriceSuggestionPresenter(this)
  private val inventoryPresenter = NorvatiaResearchPresenter(this)
  private val editPresenter = InventoryEditPresenter(this)
  private val suggestPresenter = CustomModePresenter(this)
  // Built on first use and handed to image loaders through getPicasso; it uses the downloader from
  // ProductUrls instead of Picasso's default one.
  private val keepaPicasso by lazy { Picasso.Builder(this).downloader(ProductUrls.INSTANCE.createDownloader()).build() }
  // Filled from two sides: showInventory supplies inventory and condition, and onItemResponse
  // supplies item, price and mode. The fee summary is drawn by whichever of them completes the
  // set.
  private val profitData = ProfitData()
  // Holds the inventory from showInventory and the research reply from onResearchLoaded; the
  // research panel is drawn by whichever arrives last.
  private val researchData = NorvatiaResearchData()
  // Set only in onCreate when the parsed inventory has a SKU; otherwise the activity finishes
  // before anything reads it.
  private lateinit var sku: String
  private var forAddStock = false
  // Comes either from the JSON extra in onCreate, from the CustomModePresenter reply, or from the
  // mode screen's result (request code 7).
  private lateinit var customMode: CustomMode
  private var inventory: Inventory? = null
  // Assigned in onPerformanceLoaded before the click listener that reads it is set, so the sheet
  // never sees it uninitialised.
  private lateinit var asinPerformance: PerformanceView.Performance

  // Stores the mode and pushes it into the edit view, so both always hold the same instance.
  private fun showCustomMode(customMode: CustomMode) {
    this.customMode = customMode
    this.includeInventoryEditView.customMode = this.customMode
  }

  override fun onEmpty() {
  }

  override fun finishScreen() {
    finish()
  }

  override fun onCustomModeLoaded(response: CustomModeResponse) {
    // setUpEnum runs on the response object before it is stored.
    showCustomMode(response.data.res.apply {setUpEnum()})
  }

  override fun onResearchLoaded(responseNorvatia: NorvatiaResearchResponse) {
    researchData.setResearchData(responseNorvatia.data.ANONYMOUS_DATA)
    bindResearchData(includeInventoryView, researchData)
  }

  private fun bindResearchData(view: IncludeInventoryView, researchData: NorvatiaResearchData) {
    // Returns early until both the inventory and the research reply are present, which makes the
    // later !! calls hold.
    if (! researchData.isComplete) return
    view.bindResearchData(researchData.getInventory()!!, researchData.getResearchData()!!)
  }

  override fun onItemResponse(response: ItemResponse, price: Int, fba: ExhibitMode) {
    profitData.updateFromResponse(response, price, fba)
    bindProfitData(includeInventoryEditView, profitData)
  }

  private fun bindProfitData(view: IncludeInventoryEditView, profitData: ProfitData) {
    // Draws nothing until all five fields are set; this check makes the !! calls below hold.
    if (! profitData.isComplete) return
    view.showFeeSummary(
      profitData.item!!,
      profitData.inventory!!,
      profitData.price!!,
      profitData.mode!!,
      profitData.condition!!
    )
  }

  override fun onInventoryEdited(changes: InventoryEditItem) {
    // Writes the saved values into the held inventory and item, then publishes the updated
    // inventory to the caller.
    profitData.applyChanges(changes)
    returnResult()
  }

  private fun returnResult() {
    // 2001 is the result code the caller receives; the intent carries the inventory as JSON under
    // "post_inventory", read back by getInventoryResult.
    setResult(2001, buildResultIntent(profitData))
  }

  override fun showInventory(inventory: Inventory?) {
    // A null inventory closes the screen instead of showing an empty one.
    if (inventory == null) return finish()
    pricePresenter.setCode(inventory.code)
    inventoryPresenter.searchResearch(inventory.code)
    presenter.fetchAsinPerformance(inventory.code)
    val includeView = includeInventoryView
    includeView.bindInventory(this, inventory)
    val editView = includeInventoryEditView
    editView.bindInventory(inventory, forAddStock)
    // Opens the mode editor with request code 7; its reply is handled in onActivityResult.
    editView.onCustomTraceModeSelected = { mode ->
      val intent = Intent(this@InventoryDetailActivity, CustomTraceModeActivity::class.java)
      intent.putExtra("IntentExtraKeyCustomMode", Gson().toJson(mode))
      startActivityForResult(intent, 7)
    }
    // Stored only after the views are bound; recalculateProfit and every click handler return
    // early while this is null.
    this.inventory = inventory
    researchData.setInventory(inventory = inventory)
    // profitData keeps the same inventory object as this.inventory, so later in-place edits to it,
    // such as memo changes, appear in the next result intent.
    profitData.updateInventory(inventory = inventory)
    // Sends the first price request using whatever the price, cost and point fields hold right
    // after binding.
    recalculateProfit("amazon")
    bindResearchData(includeInventoryView, researchData)
    bindProfitData(includeInventoryEditView, profitData)
    returnResult()
  }

  private fun copyAsin() {
    inventory?.let { inventory ->
      copyToClipboard(
        inventory.code,
        resources.getString(R.string.copy_asin)
      )
    }
  }

  private fun copyTitle() {
    inventory?.let { inventory ->
      copyToClipboard(
        inventory.title,
        resources.getString(R.string.copy_title)
      )
    }
  }

  private fun recalculateProfit(source: String) {
    // Does nothing before showInventory has run, which makes it harmless for the text watchers
    // that fire during binding.
    val inventory = inventory ?: return
    val price = commaedittextPrice.numericValue
    val cost = costEditText.numericValue
    // The listing mode follows the inventory's isFba flag: FBA when true, NORMAL otherwise.
    val time = when {
      inventory.isFba -> ExhibitMode.FBA
      else -> ExhibitMode.NORMAL
    }
    pricePresenter.requestPrices(price, cost, inventory.shippingPrice, time, getPointAmount(), source)
  }

  // Converts the entered point percentage into a point amount for the current price.
  private fun getPointAmount(): String {
    var pointText = pointPercentageEditText.text.toString()
    try {
      if (! pointText.isBlank() && pointText != "0") {
        pointText = (Math.round(commaedittextPrice.numericValue.toDouble() * (pointText.toDouble()) / 100)).toString()
      }
    } catch (_: NumberFormatException) {
    }
    return pointText
  }

  private fun bindTextWatchers() {
    val editPoint = pointPercentageEditText
    val priceObserver = object : TextWatcherDefaults {
      override fun afterTextChanged(editable: Editable?) {
        recalculateProfit("amazon")
      }
    }
    // All three fields share one watcher, so any edit sends a new price request.
    commaedittextPrice.addTextChangedListener(priceObserver)
    editPoint.addTextChangedListener(priceObserver)
    costEditText.addTextChangedListener(priceObserver)
    // On submit, text that is not a number becomes "0", and a value with decimals is cut toward
    // zero: "3.75" becomes "3" and "3.0" becomes "3". Whole numbers are left unchanged. Each
    // rewrite fires the shared watcher again, which sends a new price request.
    editPoint.setupForTextSubmission { _, s ->
      val value = s.toBigDecimalOrNull()
      if (value == null) {
        pointPercentageEditText.setText("0")
      } else if (value.scale() > 0) {
        pointPercentageEditText.setText(value.setScale(0, RoundingMode.DOWN).stripTrailingZeros().toPlainString())
      }
    }
  }

  private fun setupListeners() {
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    imageview_product.setOnClickListener {
      copyAsin()
    }
    textview_product_code.setOnClickListener {
      copyAsin()
    }
    imageview_clipboard.setOnClickListener {
      copyAsin()
    }
    imageview_clipboard2.setOnClickListener {
      copyTitle()
    }
    textview_product_title2.setOnClickListener {
      copyTitle()
    }
    // Copies the SKU of the held inventory, and does nothing until one is loaded.
    includeInventoryEditView.skuClickListener = View.OnClickListener {
      inventory?.let {
        copyToClipboard(it.sku, resources.getString(R.string.inventory_detail_label_sku))
      }
    }
    textview_product_store.setOnClickListener {
      inventory ?: return@setOnClickListener
      // The !! holds because the line above returns when inventory is null, and click handlers run
      // on the main thread.
      val amazonUrl = ProductUrls.INSTANCE.amazonUrl(inventory!!.code)
      startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(amazonUrl)))
    }
    textview_product_keepa.setOnClickListener {
      inventory ?: return@setOnClickListener
      val code = ProductUrls.INSTANCE.keepaUrl(inventory!!.code)
      startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(code)))
    }
    includeInventoryEditView.button_inventory_edit_save.setOnClickListener {
      val currentInventory = inventory ?: return@setOnClickListener
      val editView = includeInventoryEditView
      // A nonzero result is passed to showError as the message to display, and the save is
      // stopped; zero means the input passed.
      val errorMessage = editView.validateInput()
      if (errorMessage != 0) {
        LoadingViewHelper.showError(this, errorMessage)
        return@setOnClickListener
      }
      val (request, autoResult) = editView.buildPostInventory(currentInventory)
      // When the point percentage was filled in automatically, the field is updated to the value
      // sent; this also triggers a new price request through the shared watcher.
      if (autoResult.pointPercentageAutoUpdated)
        editView.pointPercentageEditText.setText(request.point_percentage)
      // The two calls differ only in the last argument, which passes forAddStock on to the
      // presenter.
      if (forAddStock) {
        editPresenter.saveInventoryEdit(request, currentInventory, autoResult, true)
      } else {
        editPresenter.saveInventoryEdit(request, currentInventory, autoResult, false)
      }
    }
    textview_memo.setOnClickListener {
      val inventory = inventory ?: return@setOnClickListener
      val data = MemoData(inventory.memo)
      // Opens the memo editor; the edited text comes back in onActivityResult under
      // REQUEST_CODE_MEMO.
      startActivityForResult(InventoryDetailMemoActivity.createMemoIntent(this, data), REQUEST_CODE_MEMO)
    }
    textview_condition_note.setOnClickListener {
      val inventory = inventory ?: return@setOnClickListener
      val data = ConditionNoteData(inventory.conditionNote)
      startActivityForResult(InventoryDetailMemoActivity.createConditionNoteIntent(this, data), REQUEST_CODE_CONDITION_NOTE)
    }
    // These four fields hand their focus changes to the ZeroPlaceholder helper.
    pointPercentageEditText.setOnFocusChangeListener { _, hasFocus ->
      Helper.handleFocusChange(pointPercentageEditText, hasFocus)
    }
    maxLimitedStaticEditText.setOnFocusChangeListener { _, hasFocus ->
      Helper.handleFocusChange(maxLimitedStaticEditText, hasFocus)
    }
    stopperEditText.setOnFocusChangeListener { _, hasFocus ->
      Helper.handleFocusChange(stopperEditText, hasFocus)
    }
    costEditText.setOnFocusChangeListener { _, hasFocus ->
      Helper.handleFocusChange(costEditText, hasFocus)
    }
  }

  override fun onPerformanceLoaded(asinCode: String, performance: PerformanceView.Performance) {
    this.asinPerformance = performance
    val count = performance.product.count
    // With at least one entry the row shows the arrow and opens the performance sheet on tap;
    // otherwise the arrow is hidden and the tap handler is removed, so the row does nothing when
    // touched.
    if (count > 0) {
      textview_performance.text = getString(R.string.asin_performance_entry_with_count, inventory?.code)
      imageview_performance_arrow.visibility = View.VISIBLE
      layout_performance.setOnClickListener {
        AsinPerformanceSheet.Companion.newInstance(asinCode, this.asinPerformance)
          .show(supportFragmentManager, "AsinPerformanceFragment")
      }
    } else {
      textview_performance.text = getString(R.string.asin_performance_entry_none, inventory?.code)
      imageview_performance_arrow.visibility = View.GONE
      layout_performance.setOnClickListener(null)
    }
  }

  // Gathers what the fee summary needs; isComplete is true only when all five fields are set.
  data class ProfitData(
    var item: Item? = null,
    var inventory: Inventory? = null,
    var price: Int? = null,
    var mode: ExhibitMode? = null,
    var condition: Condition? = null
  ) {
    /**
     * The inventory that is serialised into the result intent by buildResultIntent.
     */
    val saveInventory: Inventory? get() = inventory
    val isComplete: Boolean get() = item != null && inventory != null && price != null && mode != null && condition != null
    override fun toString(): String = "ProfitData(item=$item, inventori=$inventory, price=$price, fba=$mode, condition=$condition)"

    fun updateFromResponse(response: ItemResponse, price: Int, fba: ExhibitMode) {
      item = response.data.res
      this.price = price
      this.mode = fba
    }

    fun updateInventory(inventory: Inventory) {
      this.inventory = inventory
      // The condition is derived from the inventory each time it is replaced, so the two never
      // disagree.
      this.condition = inventory.asCondition()
    }

    /**
     * Only changes that are present are applied, and each one writes its after value. Inventory
     * fields and fee fields are updated separately, so a missing inventory or item skips only its
     * own group.
     */
    fun applyChanges(changes: InventoryEditItem) {
      inventory?.apply {
        changes.point?.apply { point = after }
        changes.pointPercentage?.apply { pointPercentage = after }
        changes.price?.apply { price = after }
        changes.cost?.apply { cost = after }
        changes.number?.apply { number = after }
        changes.limitedStatic?.apply { limitedstatic = after }
        changes.maxLimitedStatic?.apply { maxlimitedstatic = after }
        changes.conditionNote?.apply { conditionNote = after }
        changes.easyTraceMode?.apply { easytracemode = after }
      }
      item?.apply {
        changes.amazonFee?.apply { amazonFee = after }
        changes.profit?.apply { profit = after }
        changes.profitability?.apply { profitability = after }
      }
    }
  }

  // Pairs the inventory with its research reply; isComplete is true only when both have been set.
  private data class NorvatiaResearchData(
    private var inventory: Inventory? = null,
    private var norvatiaResearchData: ResearchData? = null
  ) {
    fun getInventory(): Inventory? {
      return inventory
    }

    fun getResearchData(): ResearchData? {
      return norvatiaResearchData
    }

    val isComplete: Boolean get() = inventory != null && norvatiaResearchData != null

    fun setInventory(inventory: Inventory) {
      this.inventory = inventory
    }

    fun setResearchData(researchData: ResearchData) {
      this.norvatiaResearchData = researchData
    }
  }

  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    // A press outside the focused text field clears its focus and hides the keyboard. It returns
    // false without calling super, so that press does not reach any other view.
    if (event.action == MotionEvent.ACTION_DOWN) {
      val focusedView = currentFocus
      if (focusedView is EditText) {
        val outRect = Rect()
        focusedView.getGlobalVisibleRect(outRect)
        if (! outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
          focusedView.clearFocus()
          val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
          imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
          return false
        }
      }
    }
    // An IllegalArgumentException from the normal dispatch is printed and the event is reported as
    // not handled, so it does not crash the screen.
    return try {
      super.dispatchTouchEvent(event)
    } catch (e: IllegalArgumentException) {
      e.printStackTrace()
      false
    }
  }

  override fun getPicasso(): Picasso {
    return keepaPicasso
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    super.onActivityResult(requestCode, resultCode, intent)
    // While no inventory is loaded, every result is ignored, including the mode and notice-rule
    // replies.
    val inventory = inventory ?: return
    when (requestCode) {
      REQUEST_CODE_MEMO, REQUEST_CODE_CONDITION_NOTE -> {
        if (resultCode != Activity.RESULT_OK) return
        // A result without "content" is ignored, so the current text stays as it is.
        val content = intent?.getStringExtra("content") ?: return
        when (requestCode) {
          REQUEST_CODE_MEMO -> {
            // The edit is applied in place to the shared inventory and shown right away, but the
            // caller only sees it the next time returnResult runs.
            inventory.memo = content
            textview_memo.text = inventory.memo
          }
          REQUEST_CODE_CONDITION_NOTE -> {
            inventory.conditionNote = content
            textview_condition_note.text = inventory.conditionNote
          }
        }
      }
      7 -> {
        if (resultCode != Activity.RESULT_OK) return
        // Request 7 is the mode editor started from onCustomTraceModeSelected; a reply that cannot
        // be parsed is dropped.
        val customMode = intent?.let { CustomTraceModeActivity.parseCustomMode(it) } ?: return
        showCustomMode(customMode)
      }
      6 -> {
        if (resultCode != Activity.RESULT_OK) return
        // Request 6 is the notice-rule screen opened from the menu; its returned inventory
        // replaces the held one.
        this.inventory = InventoryNoticeRuleActivity.parseInventory(intent ?: return)
      }
      else -> return
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.content_inventory_detail)
    // The add-stock flag is false unless the launching intent set it.
    val (inventory1, forAddStock) = parseIntent(intent)
    // Only an inventory with a SKU sets up the screen. A missing or unparsable entry, or one
    // without a SKU, falls through to finish.
    inventory1?.sku?.let { sku ->
      this.sku = sku
      this.forAddStock = forAddStock
      val jsonCustomMode = intent.getStringExtra("IntentExtraKeyCustomMode")
      if (jsonCustomMode != null) {
        this.customMode = Gson().fromJson(jsonCustomMode, CustomMode::class.java)
        includeInventoryEditView.customMode = this.customMode
      } else {
        // Without a mode in the intent, the mode is requested by SKU and arrives later through
        // onCustomModeLoaded.
        suggestPresenter.purchaseSku(sku)
      }
      setupListeners()
      bindTextWatchers()
      // Fetches the entry by SKU; its reply leads to showInventory, which binds the views.
      editPresenter.checkAndFetchSku(sku)
      return
    }
    finish()
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.menu_inventory_detail, menu)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Each presenter is released when the activity is destroyed.
    pricePresenter.onDestroy()
    inventoryPresenter.onDestroy()
    editPresenter.onDestroy()
    suggestPresenter.onDestroy()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        finish()
        true
      }
      R.id.menu_notice_rule -> {
        startActivityForResult(Intent(applicationContext, InventoryNoticeRuleActivity::class.java).apply {
          // Sends the current inventory as JSON; the edited copy comes back under request code 6.
          putExtra("IntentExtraKeyInventoryNoticeRule", Gson().toJson(inventory))
        }, 6)
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  companion object {
    private const val REQUEST_CODE_MEMO = 3
    private const val REQUEST_CODE_CONDITION_NOTE = 4

    /**
     * The add-stock extra is added only when it is true, and parseIntent reads its absence as
     * false.
     */
    fun createIntent(context: Context, inventory: Inventory, forAddStock: Boolean = false): Intent {
      return Intent(context, InventoryDetailActivity::class.java).apply {
        putExtra("IntentExtraKeyInventory", Gson().toJson(inventory))
        if (forAddStock) putExtra("IntentExtraKeyInventoryDetailForAddStock", true)
      }
    }

    /**
     * Returns null when the result has no "post_inventory" extra.
     */
    fun getInventoryResult(data: Intent): Inventory? {
      return data.getStringExtra("post_inventory")?.let {
        Gson().fromJson(it, Inventory::class.java)
      }
    }

    private fun buildResultIntent(profitData: ProfitData): Intent {
      return Intent().apply {
        putExtra("post_inventory", Gson().toJson(profitData.saveInventory))
      }
    }

    private fun parseIntent(intent: Intent): Pair<Inventory?, Boolean> {
      // Gson returns null when the extra is absent, which makes onCreate finish.
      val inventory = Gson().fromJson(
        intent.getStringExtra("IntentExtraKeyInventory"),
        Inventory::class.java
      )
      val forAddStock = intent.getBooleanExtra("IntentExtraKeyInventoryDetailForAddStock", false)
      return inventory to forAddStock
    }
  }
}
