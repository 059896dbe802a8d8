/*
 * Reads the product, and optionally its restriction and notice rules, from JSON extras, then wires
 * the exhibit form to a set of presenters that report back through the view callbacks below. The
 * fields product, restriction, conditionNote, filledConditionNote, noticeRules and photoCount are
 * shared by those callbacks, the form actions and onActivityResult. The memo, condition note and
 * photo come back as activity results told apart by request code, while edited notice rules return
 * through onNewIntent. A listing or reservation is built from the form, then its note is replaced
 * with conditionNote before it is sent with the current rules.
 */
package net.dalsafen.pricetarandroid.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import app.checkout.DefaultConditionView
import app.checkout.ProductView
import app.checkout.ResearchView
import app.checkout.RestrictionListener
import app.checkout.ShippingTemplateView
import app.checkout.SkuImageView
import app.shipment.dialog.RestrictionDialog
import app.util2.percentOf
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import image.PicassoProvider
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.Product
import net.dalsafen.pricetarandroid.model.ProductNoticeRule
import net.dalsafen.pricetarandroid.model.data.ConditionNoteData
import net.dalsafen.pricetarandroid.model.data.DefaultConditionNote
import net.dalsafen.pricetarandroid.model.data.ItemResponse
import net.dalsafen.pricetarandroid.model.data.MemoData
import net.dalsafen.pricetarandroid.model.data.NorvatiaResearchResponse
import net.dalsafen.pricetarandroid.model.data.SkuImage
import net.dalsafen.pricetarandroid.model.data.product.Restriction
import net.dalsafen.pricetarandroid.model.enum_.Condition
import net.dalsafen.pricetarandroid.model.enums.ExhibitMode
import net.dalsafen.pricetarandroid.util.ApplicationContext
import net.dalsafen.pricetarandroid.view.custom.CommaDelimitedEditText
import net.dalsafen.pricetarandroid.view.include.IncludeProductExhibitView
import net.dalsafen.pricetarandroid.view.include.IncludeProductView
import presenter.DefaultConditionPresenter
import presenter.ExhibitItemUploader
import presenter.ExhibitPresenter
import presenter.PriceSuggestionPresenter
import presenter.ProductPresenter
import presenter.ShippingTemplatePresenter
import presenter.SkuImagePresenter
import ui.TextWatcherDefaults
import java.io.File

/**
 * Product card and listing (exhibit) form for one product.
 * Extras: "IntentExtraKeyProductCode" (Product JSON, required), "IntentExtraKeySkipApi",
 * "IntentExtraKeyListingRestriction" (Restriction JSON, when the scan already knows it) and
 * "IntentExtraKeyProductNoticeRule" (the rules edited in ProductNoticeRuleActivity, which brings
 * this screen back with CLEAR_TOP). Memo and condition note are edited in ProductDetailMemoActivity
 * and ProductDetailConditionNoteActivity. Without SkipApi the product is verified first (which
 * saves it as a watched item), otherwise only its restriction is loaded when the extra has none;
 * the card shows once both are known. The primary button lists the product with the rules, the
 * secondary one reserves it with the form's details; a photo slot uploads a picked image.
 */
class ProductDetailActivity : BaseActivity(), PicassoProvider, SkuImageView, ProductView, ResearchView,
    ShippingTemplateView, DefaultConditionView, RestrictionListener {

    /**
     * Set from the JSON extra in onCreate and replaced by onProductFound; every method reading it
     * relies on onCreate having passed the missing-extra check.
     */
    private lateinit var product: Product
    /**
     * Stays null until the extra supplies it or onProductFound sets it.
     */
    private var restriction: Restriction? = null
    /**
     * Replaced only when an intent carries the rules extra; exhibit and reserve both send whatever
     * it holds at that moment.
     */
    private var noticeRules: List<ProductNoticeRule> = ApplicationContext.productNoticeRules
    /**
     * Starts equal to filledConditionNote (both empty), so the first default note is allowed to
     * fill it.
     */
    private var conditionNote = ""
    /**
     * Null until displayDefaultConditionNote runs; until then fillDefaultConditionNote does
     * nothing.
     */
    private var defaultConditionNote: DefaultConditionNote? = null
    /** The default that last filled the note; a note that differs from it was typed by the user. */
    private var filledConditionNote = ""
    /** Photo slots 0-5 of the exhibit form already filled by uploaded images. */
    private var photoCount = 0
    /**
     * Each presenter gets this activity as its view, and each is released in onDestroy.
     */
    private val exhibitPresenter = ExhibitPresenter(this)
    private val productPresenter = ProductPresenter(this)
    private val pricePresenter = PriceSuggestionPresenter(this)
    private val templatePresenter = ShippingTemplatePresenter(this)
    private val conditionNotePresenter = DefaultConditionPresenter(this)
    private val reservePresenter = ExhibitItemUploader(this)
    private val imagePresenter = SkuImagePresenter(this)

    override fun getPicasso(): Picasso = Picasso.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Without the product JSON the screen closes at once, and returning skips all setup, so
        // the lateinit product is never read.
        val json = intent.getStringExtra("IntentExtraKeyProductCode")
        if (json == null) {
            finish()
            return
        }
        product = Gson().fromJson(json, Product::class.java)
        // A restriction from the extra lets the SkipApi case below bind the card without a load.
        restriction = intent.getStringExtra("IntentExtraKeyListingRestriction")?.let {
            Gson().fromJson(it, Restriction::class.java)
        }
        // When the rules extra is absent, the application-wide rules stay in place.
        readNoticeRules(intent)

        findViewCached<IncludeProductView>(R.id.productView)!!.setOnGoBackHandler { finish() }

        val exhibitView = findViewCached<IncludeProductExhibitView>(R.id.productExhibitView)!!
        exhibitView.setContentView(product)
        pricePresenter.setCode(product.code)
        bindPriceInputs()

        findViewCached<TextView>(R.id.memoTextView)!!.setOnClickListener { openMemo() }
        findViewCached<TextView>(R.id.productConditionNoteText)!!.setOnClickListener { openConditionNote() }
        findViewCached<TextView>(R.id.productNoticeRuleText)!!.setOnClickListener { openNoticeRules() }
        findViewCached<Button>(R.id.primaryButton)!!.setOnClickListener { exhibit() }
        findViewCached<Button>(R.id.secondaryButton)!!.setOnClickListener { reserve() }
        // Every slot opens the same picker; the slot that gets the image is chosen by photoCount
        // in showImage, not by the slot tapped.
        PHOTO_SLOTS.forEach { slot -> findViewCached<ImageView>(slot)!!.setOnClickListener { pickPhoto() } }

        // Copied to a local so the nullable var can be smart-cast. Without SkipApi, verification
        // runs even if a restriction was passed; with SkipApi, a known restriction binds the card
        // at once, otherwise only the restriction is loaded.
        val known = restriction
        when {
            !intent.getBooleanExtra("IntentExtraKeySkipApi", false) -> productPresenter.startVerification(product)
            known != null -> onProductFound(product, known)
            else -> productPresenter.loadRestriction(product)
        }
        // Their results arrive later in showShippingTemplates and displayDefaultConditionNote.
        templatePresenter.onCreate()
        conditionNotePresenter.onCreate()
    }

    /** Price, cost and point edits ask for the fees; condition and mode picks ask for a price. */
    private fun bindPriceInputs() {
        // One watcher is shared by all three fields, so an edit in any of them resends all three
        // current values.
        val watcher = object : TextWatcherDefaults {
            override fun afterTextChanged(editable: Editable?) {
                requestPrices()
            }
        }
        intArrayOf(R.id.priceEditText, R.id.costEditText, R.id.pointPercentageEditText).forEach { id ->
            findViewCached<EditText>(id)!!.addTextChangedListener(watcher)
        }
        findViewCached<Spinner>(R.id.conditionSpinner)!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner position is taken as the condition id, so the spinner's item order
                // must match Condition.fromId. Unlike the mode spinner, this one does not call
                // requestPrices itself.
                pricePresenter.onConditionChanged(Condition.fromId(position))
                fillDefaultConditionNote()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        findViewCached<Spinner>(R.id.exhibitModeSpinner)!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The presenter learns the new mode before prices are requested, and the default
                // note is refilled because it depends on the mode.
                pricePresenter.onExhibitModeChanged(ExhibitMode.fromId(position))
                requestPrices()
                fillDefaultConditionNote()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun selectedCondition() = Condition.fromId(findViewCached<Spinner>(R.id.conditionSpinner)!!.selectedItemPosition)

    private fun selectedMode() = ExhibitMode.fromId(findViewCached<Spinner>(R.id.exhibitModeSpinner)!!.selectedItemPosition)

    private fun requestPrices() {
        // Price and cost are passed on as the fields' numeric strings.
        val price = findViewCached<CommaDelimitedEditText>(R.id.priceEditText)!!.numericValue
        val cost = findViewCached<CommaDelimitedEditText>(R.id.costEditText)!!.numericValue
        // An empty or non-numeric percentage sends an empty point value; a non-numeric price
        // counts as 0 when working out the point.
        val percent = findViewCached<EditText>(R.id.pointPercentageEditText)!!.text.toString().toFloatOrNull()
        val point = if (percent == null) "" else percentOf(price.toIntOrNull() ?: 0, percent).toString()
        pricePresenter.requestPrices(price, cost, "0", selectedMode(), point, "amazon")
    }

    /**
     * The verified product and restriction replace the ones from the extras; the check button's
     * dialog uses the restriction captured here.
     */
    override fun onProductFound(product: Product, restriction: Restriction) {
        this.product = product
        this.restriction = restriction
        findViewCached<IncludeProductView>(R.id.productView)!!.apply {
            bindProduct(this@ProductDetailActivity, product, restriction)
            setOnClickCheckRestriction {
                RestrictionDialog.create(restriction).show(supportFragmentManager, "product_restriction_check_fragment")
            }
        }
    }

    /**
     * Disables the card's buttons while a product request runs; hideProductLoading turns them back
     * on.
     */
    override fun showProductLoading() {
        findViewCached<IncludeProductView>(R.id.productView)!!.disableButtons()
    }

    override fun hideProductLoading() {
        findViewCached<IncludeProductView>(R.id.productView)!!.enableButtons()
    }

    /** This screen shows no research; the fees come through onItemResponse. */
    override fun onResearchLoaded(response: NorvatiaResearchResponse) {
    }

    /**
     * Price and mode come with the response, but the condition is the one selected when the
     * response arrives.
     */
    override fun onItemResponse(response: ItemResponse, price: Int, mode: ExhibitMode) {
        findViewCached<IncludeProductExhibitView>(R.id.productExhibitView)!!
            .showFeeSummary(response.data.res, price, mode, selectedCondition())
    }

    override fun showShippingTemplates(templateNames: List<String>) {
        findViewCached<IncludeProductExhibitView>(R.id.productExhibitView)!!.setSpinnerMyShippingTemplateNameList(ArrayList(templateNames))
    }

    /**
     * Stored so that later condition or mode changes can refill the note from it.
     */
    override fun displayDefaultConditionNote(defaultConditionNote: DefaultConditionNote) {
        this.defaultConditionNote = defaultConditionNote
        fillDefaultConditionNote()
    }

    /**
     * The user's default note for this product's type and the picked condition and mode fills the
     * note while it still holds the default filled before; a note the user typed stays.
     */
    private fun fillDefaultConditionNote() {
        // Example: both notes start empty, so default D1 fills the note and is remembered. A mode
        // change then swaps in D2. A note set to X on the note screen no longer equals D1, so X
        // stays.
        val defaults = defaultConditionNote ?: return
        if (conditionNote != filledConditionNote) return
        // The lookup key uses the lowercased product type and the condition's code.
        conditionNote = defaults.getConditionNote(selectedMode(), product.type.lowercase(), selectedCondition().toCode())
        filledConditionNote = conditionNote
        findViewCached<TextView>(R.id.productConditionNoteText)!!.text = conditionNote
    }

    /** Back from ProductNoticeRuleActivity (CLEAR_TOP): only the rules change. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored so later reads of the activity's intent see the rules that came back. The
        // product, form and notes are kept.
        setIntent(intent)
        readNoticeRules(intent)
    }

    private fun readNoticeRules(intent: Intent) {
        val json = intent.getStringExtra("IntentExtraKeyProductNoticeRule") ?: return
        // The TypeToken carries the generic list type to Gson; the whole rule list is replaced.
        noticeRules = Gson().fromJson(json, object : TypeToken<List<ProductNoticeRule>>() {}.type)
    }

    /**
     * Every presenter created above is released here.
     */
    override fun onDestroy() {
        super.onDestroy()
        exhibitPresenter.onDestroy()
        productPresenter.onDestroy()
        pricePresenter.onDestroy()
        templatePresenter.onDestroy()
        conditionNotePresenter.onDestroy()
        reservePresenter.onDestroy()
        imagePresenter.onDestroy()
    }

    private fun openMemo() {
        val intent = Intent(this, ProductDetailMemoActivity::class.java)
        val memo = findViewCached<TextView>(R.id.memoTextView)!!.text.toString()
        // The memo goes out as MemoData JSON, and the result is read back under a different key in
        // onActivityResult.
        intent.putExtra("IntentExtraKeyProductDetailMemoValue", Gson().toJson(MemoData(memo)))
        startActivityForResult(intent, REQUEST_CODE_MEMO)
    }

    private fun openConditionNote() {
        val intent = Intent(this, ProductDetailConditionNoteActivity::class.java)
        // The note is taken from conditionNote, not from the text view.
        intent.putExtra("IntentExtraKeyProductDetailConditionNoteValue", Gson().toJson(ConditionNoteData(conditionNote)))
        startActivityForResult(intent, REQUEST_CODE_CONDITION_NOTE)
    }

    private fun openNoticeRules() {
        val intent = Intent(this, ProductNoticeRuleActivity::class.java)
        // The rules screen gets the product as JSON and returns its rules through onNewIntent
        // rather than as a result.
        intent.putExtra("IntentExtraKeyProductCode", Gson().toJson(product))
        startActivity(intent)
    }

    /** Input errors are shown by message; a valid form is sent with the current notice rules. */
    private fun exhibit() {
        val exhibitView = findViewCached<IncludeProductExhibitView>(R.id.productExhibitView)!!
        // A result of 0 means the form is valid; any other value is passed to the error dialog.
        val error = exhibitView.validateInputs()
        if (error != 0) {
            showErrorDialog(error, false, null)
            return
        }
        // The note typed or filled on this screen overrides whatever the form put into
        // conditionnote.
        exhibitPresenter.exhibit(exhibitView.buildExhibitItem(product).copy(conditionnote = conditionNote), noticeRules)
    }

    /** Reserves the product with the form's details, checked as for a listing. */
    private fun reserve() {
        val exhibitView = findViewCached<IncludeProductExhibitView>(R.id.productExhibitView)!!
        val error = exhibitView.validateInputs()
        if (error != 0) {
            showErrorDialog(error, false, null)
            return
        }
        // Same checks and item as exhibit; only the presenter that receives it differs.
        reservePresenter.submitExhibit(exhibitView.buildExhibitItem(product).copy(conditionnote = conditionNote), noticeRules)
    }

    private fun pickPhoto() {
        // The picked image comes back under REQUEST_CODE_PHOTO.
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE_PHOTO)
    }

    /** The picked image is copied into the cache and uploaded from there. */
    private fun uploadPhoto(data: Intent) {
        val uri = data.data ?: return
        // A fixed name, so each pick overwrites the previous copy.
        val file = File(cacheDir, "sku_image.jpg")
        // If the stream cannot be opened, the method returns without uploading.
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        // The book flag compares the product type without regard to case.
        imagePresenter.uploadSkuImage(file.path, product.type.equals("book", ignoreCase = true))
    }

    /** An uploaded image goes into the next free photo slot (image and thumbnail). */
    override fun showImage(image: SkuImage) {
        // After six uploads every later image is ignored, since photoCount only grows.
        if (photoCount >= PHOTO_SLOTS.size) return
        val exhibitView = findViewCached<IncludeProductExhibitView>(R.id.productExhibitView)!!
        // The full image and its thumbnail are stored under the same slot index.
        exhibitView.setPhotoPath(image.url, photoCount)
        exhibitView.setSidePhotoPath(image.url_thumb, photoCount)
        picasso.load(image.url_thumb).into(findViewCached<ImageView>(PHOTO_SLOTS[photoCount])!!)
        photoCount++
    }

    override fun setSuggestedPrice(price: Int) {
        findViewCached<IncludeProductExhibitView>(R.id.productExhibitView)!!.setSellingPrice(price)
    }

    /** Messages of this screen are dialogs only, so nothing stays on screen to clear. */
    override fun clearMessages() {
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored for all three requests.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_CODE_MEMO -> {
                // A missing extra leaves the memo text unchanged.
                val json = data.getStringExtra("IntentExtraKeyProductDetailMemo") ?: return
                findViewCached<TextView>(R.id.memoTextView)!!.text =
                    Gson().fromJson(json, MemoData::class.java).Value
            }
            REQUEST_CODE_CONDITION_NOTE -> {
                val json = data.getStringExtra("IntentExtraKeyProductDetailConditionNote") ?: return
                // A note set here usually differs from filledConditionNote, so later condition or
                // mode changes stop overwriting it.
                conditionNote = Gson().fromJson(json, ConditionNoteData::class.java).value
                findViewCached<TextView>(R.id.productConditionNoteText)!!.text = conditionNote
            }
            REQUEST_CODE_PHOTO -> uploadPhoto(data)
        }
    }

    /**
     * Up closes the screen without setting a result.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        /**
         * These codes tell apart the three result kinds in onActivityResult.
         */
        private const val REQUEST_CODE_MEMO = 1
        private const val REQUEST_CODE_CONDITION_NOTE = 2
        private const val REQUEST_CODE_PHOTO = 3
        /**
         * The array order gives each slot the index that photoCount and the exhibit view's photo
         * paths use.
         */
        private val PHOTO_SLOTS = intArrayOf(
            R.id.photoImageView0, R.id.photoImageView1, R.id.photoImageView2,
            R.id.photoImageView3, R.id.photoImageView4, R.id.photoImageView5
        )
    }
}
