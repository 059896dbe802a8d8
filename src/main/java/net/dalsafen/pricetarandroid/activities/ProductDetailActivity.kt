package net.dalsafen.pricetarandroid.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.checkout.SkuImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import image.PicassoProvider
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.Product
import net.dalsafen.pricetarandroid.model.ProductNoticeRule
import net.dalsafen.pricetarandroid.model.data.ConditionNoteData
import net.dalsafen.pricetarandroid.model.data.MemoData
import net.dalsafen.pricetarandroid.model.data.SkuImage
import net.dalsafen.pricetarandroid.model.data.product.Restriction
import net.dalsafen.pricetarandroid.util.ApplicationContext
import net.dalsafen.pricetarandroid.view.include.IncludeProductExhibitView
import net.dalsafen.pricetarandroid.view.include.IncludeProductView
import presenter.ExhibitPresenter

/**
 * Product card and listing (exhibit) form for one product.
 * Extras: "IntentExtraKeyProductCode" (Product JSON, required), "IntentExtraKeySkipApi",
 * "IntentExtraKeyListingRestriction" (Restriction JSON, when the scan already knows it) and
 * "IntentExtraKeyProductNoticeRule" (the rules edited in ProductNoticeRuleActivity, which brings
 * this screen back with CLEAR_TOP). Memo and condition note are edited in ProductDetailMemoActivity
 * and ProductDetailConditionNoteActivity. The primary button lists the product with the rules.
 */
class ProductDetailActivity : BaseActivity(), PicassoProvider, SkuImageView {

    private lateinit var product: Product
    private var restriction: Restriction? = null
    private var noticeRules: List<ProductNoticeRule> = ApplicationContext.productNoticeRules
    private var conditionNote = ""
    /** Photo slots 0-5 of the exhibit form already filled by uploaded images. */
    private var photoCount = 0
    private val exhibitPresenter = ExhibitPresenter(this)

    override fun getPicasso(): Picasso = Picasso.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val json = intent.getStringExtra("IntentExtraKeyProductCode")
        if (json == null) {
            finish()
            return
        }
        product = Gson().fromJson(json, Product::class.java)
        restriction = intent.getStringExtra("IntentExtraKeyListingRestriction")?.let {
            Gson().fromJson(it, Restriction::class.java)
        }
        readNoticeRules(intent)

        val productView = findViewCached<IncludeProductView>(R.id.productView)!!
        productView.bindProduct(this, product, restriction)
        productView.setOnGoBackHandler { finish() }

        val exhibitView = findViewCached<IncludeProductExhibitView>(R.id.productExhibitView)!!
        exhibitView.setContentView(product)

        findViewCached<TextView>(R.id.memoTextView)!!.setOnClickListener { openMemo() }
        findViewCached<TextView>(R.id.productConditionNoteText)!!.setOnClickListener { openConditionNote() }
        findViewCached<TextView>(R.id.productNoticeRuleText)!!.setOnClickListener { openNoticeRules() }
        findViewCached<Button>(R.id.primaryButton)!!.setOnClickListener { exhibit() }
    }

    /** Back from ProductNoticeRuleActivity (CLEAR_TOP): only the rules change. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        readNoticeRules(intent)
    }

    private fun readNoticeRules(intent: Intent) {
        val json = intent.getStringExtra("IntentExtraKeyProductNoticeRule") ?: return
        noticeRules = Gson().fromJson(json, object : TypeToken<List<ProductNoticeRule>>() {}.type)
    }

    override fun onDestroy() {
        super.onDestroy()
        exhibitPresenter.onDestroy()
    }

    private fun openMemo() {
        val intent = Intent(this, ProductDetailMemoActivity::class.java)
        val memo = findViewCached<TextView>(R.id.memoTextView)!!.text.toString()
        intent.putExtra("IntentExtraKeyProductDetailMemoValue", Gson().toJson(MemoData(memo)))
        startActivityForResult(intent, REQUEST_CODE_MEMO)
    }

    private fun openConditionNote() {
        val intent = Intent(this, ProductDetailConditionNoteActivity::class.java)
        intent.putExtra("IntentExtraKeyProductDetailConditionNoteValue", Gson().toJson(ConditionNoteData(conditionNote)))
        startActivityForResult(intent, REQUEST_CODE_CONDITION_NOTE)
    }

    private fun openNoticeRules() {
        val intent = Intent(this, ProductNoticeRuleActivity::class.java)
        intent.putExtra("IntentExtraKeyProductCode", Gson().toJson(product))
        startActivity(intent)
    }

    /** Input errors are shown by message; a valid form is sent with the current notice rules. */
    private fun exhibit() {
        val exhibitView = findViewCached<IncludeProductExhibitView>(R.id.productExhibitView)!!
        val error = exhibitView.validateInputs()
        if (error != 0) {
            showErrorDialog(error, false, null)
            return
        }
        exhibitPresenter.exhibit(exhibitView.buildExhibitItem(product), noticeRules)
    }

    /** An uploaded image goes into the next free photo slot (image and thumbnail). */
    override fun showImage(image: SkuImage) {
        if (photoCount >= PHOTO_SLOTS.size) return
        val exhibitView = findViewCached<IncludeProductExhibitView>(R.id.productExhibitView)!!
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
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_CODE_MEMO -> {
                val json = data.getStringExtra("IntentExtraKeyProductDetailMemo") ?: return
                findViewCached<TextView>(R.id.memoTextView)!!.text =
                    Gson().fromJson(json, MemoData::class.java).Value
            }
            REQUEST_CODE_CONDITION_NOTE -> {
                val json = data.getStringExtra("IntentExtraKeyProductDetailConditionNote") ?: return
                conditionNote = Gson().fromJson(json, ConditionNoteData::class.java).value
                findViewCached<TextView>(R.id.productConditionNoteText)!!.text = conditionNote
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        private const val REQUEST_CODE_MEMO = 1
        private const val REQUEST_CODE_CONDITION_NOTE = 2
        private val PHOTO_SLOTS = intArrayOf(
            R.id.photoImageView0, R.id.photoImageView1, R.id.photoImageView2,
            R.id.photoImageView3, R.id.photoImageView4, R.id.photoImageView5
        )
    }
}
