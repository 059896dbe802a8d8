/*
 * Shows the outcome of a barcode scan. showMessage hands the code to the scan presenter, which
 * calls back with one product (barcodeScanResponseSingle) or several (barcodeScanResponseMulti),
 * and setViewState switches between a single-product panel, a product list, or neither. Tapping a
 * list row sends that product to the product presenter, whose onProductFound binds it into the
 * same panel. The product and restriction fields hold what is currently shown; the copy, reserve
 * and link handlers read them, and a new scan resets them. The host must implement ScanListener,
 * which hears when menus open and close and when the list is cleared.
 */
package app.barcodescan

import adapter.ProductAdapter
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.checkout.BarcodeScanView
import app.norvatia.LogSink
import app.norvatia.ProductUrls
import app.shipment.dialog.RestrictionDialog
import com.squareup.picasso.Picasso
import presenter.ProductPresenter
import presenter.ProductScanPresenter
import presenter.ReservePresenter
import java.util.Timer
import java.util.TimerTask
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.activities.InventoryActivity
import net.dalsafen.pricetarandroid.activities.ProductDetailActivity
import net.dalsafen.pricetarandroid.model.Product
import net.dalsafen.pricetarandroid.model.data.CheckProduct
import net.dalsafen.pricetarandroid.model.data.product.Restriction
import net.dalsafen.pricetarandroid.view.include.IncludeProductView
import image.PicassoProvider
import com.google.gson.Gson

/**
 * Serves as the view for three presenters and as the PicassoProvider that supplies the image
 * loader used when binding products.
 */
class BarcodeScanFragment : BaseFragment(), BarcodeScanView, MessageListener, PicassoProvider {
    /**
     * Callbacks to the host activity; onAttach refuses any context that does not implement this
     * interface.
     */
    interface ScanListener {
        fun onProductMenuShown()
        fun onProductMenuDismissed()
        fun onListCleared()

        /** A scan's request finished (inventory mode): scanning resumes as after clearing the list. */
        fun onApiFinished() = onListCleared()
    }

    /**
     * PRODUCT shows only the product panel, LIST shows only the list panel, and NONE hides both.
     */
    private enum class DisplayMode { PRODUCT, LIST, NONE }

    private var listener: ScanListener? = null
    private var product: Product? = null
    private var restriction: Restriction? = null
    private var adapter: ProductAdapter? = null
    private var checkProduct: CheckProduct? = null
    /**
     * Set to true by a list response and to false by a single-product response.
     */
    private var multiResult: Boolean = false
    /**
     * Built in onCreate, so showProgress and dismissAlert must not run before onCreate.
     */
    private lateinit var alertDialog: Dialog

    /**
     * Backs the ListView adapter: multi responses append to it, dismiss and showError clear it,
     * and updateViewState decides from its size.
     */
    private val productList: MutableList<Product> = ArrayList()

    /**
     * Each presenter is given this fragment as its view and is released in onDetach.
     */
    private val codePresenter: ProductScanPresenter = ProductScanPresenter(this)
    private val inventoryPresenter: ReservePresenter = ReservePresenter(this)
    private val productPresenter: ProductPresenter = ProductPresenter(this)
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment;
     * showProgress uses it to get back from the Timer thread.
     */
    private val handler = Handler()

    /**
     * Lazy because requireContext only works once the fragment is attached; the first getPicasso
     * call builds it with the downloader from ProductUrls.
     */
    val keepaPicasso: Picasso by lazy {
        Picasso.Builder(requireContext()).downloader(ProductUrls.INSTANCE.createDownloader()).build()
    }

    override fun getPicasso(): Picasso = keepaPicasso

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is ScanListener) {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
        this.listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The safe-call chain ends in !!, so a null context at this point throws instead of
        // leaving the dialog unset.
        alertDialog = context?.let { context ->
            AlertDialog.Builder(context)
        }?.setMessage(R.string.checker_title)
                ?.create()!!

        restriction = null
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_barcode_scan, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * After listener is nulled, any later listener?. call does nothing; the presenters are
     * released at the same moment.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
        codePresenter.onDestroy()
        inventoryPresenter.onDestroy()
        productPresenter.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.pvbt_string_asin).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.pvbt_string_string_asin).setTextColor(Color.WHITE)
        requireView().findViewById<TextView>(R.id.pvbt_string_title).setTextColor(Color.WHITE)

        // The copy handlers read the product field, so taps do nothing until a product has been
        // bound.
        requireView().findViewById<ImageView>(R.id.pvbt_icon_asin).setOnClickListener { copyAsin() }
        requireView().findViewById<TextView>(R.id.pvbt_string_string_asin).setOnClickListener { copyAsin() }
        requireView().findViewById<ImageView>(R.id.pvbt_icon_copy_asin).setOnClickListener { copyAsin() }
        requireView().findViewById<TextView>(R.id.pvbt_string_title).setOnClickListener { copyTitle() }
        requireView().findViewById<ImageView>(R.id.pvbt_icon_title).setOnClickListener { copyTitle() }

        view.findViewById<Button>(R.id.pvbt_button_copy).setOnClickListener { showCopyMenu() }
        // A product that already has a SKU, in either form, opens the action menu; otherwise the
        // detail screen opens with the product as JSON, the skip-API flag, and the restriction
        // JSON when one is known.
        view.findViewById<Button>(R.id.pvbt_button_reserve).setOnClickListener {
            val p = product ?: return@setOnClickListener
            if (p.isAlreadySkuExist || p.isAlreadyDefaultSkuExist) {
                showProductActions(p, true)
                return@setOnClickListener
            }

            val intent = Intent(context, ProductDetailActivity::class.java)
            intent.putExtra("IntentExtraKeyProductCode", Gson().toJson(p))
            intent.putExtra("IntentExtraKeySkipApi", true)
            this@BarcodeScanFragment.restriction?.let { restriction ->
                intent.putExtra("IntentExtraKeyListingRestriction", Gson().toJson(restriction))
            }
            startActivity(intent)
        }
        // The row's Product goes to the product presenter, which answers through onProductFound.
        view.findViewById<ListView>(R.id.pvbt_listview).setOnItemClickListener { parent, view, position, id ->
            val product = requireView().findViewById<ListView>(R.id.pvbt_listview).getItemAtPosition(position) as Product
            productPresenter.startVerification(product)
        }
        // Opens the page that ProductUrls builds from the product code in whatever app handles
        // ACTION_VIEW.
        view.findViewById<TextView>(R.id.pvbt_string_string_view_amazon).setOnClickListener {
            val p = product ?: return@setOnClickListener
            val urlString = ProductUrls.INSTANCE.amazonUrl(p.code)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlString)))
        }
        view.findViewById<TextView>(R.id.pvbt_string_string_view_keepa_graph).setOnClickListener {
            val p = product ?: return@setOnClickListener
            val urlString = ProductUrls.INSTANCE.keepaUrl(p.code)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlString)))
        }
        // Going back from the product panel shows the list again only if it holds at least two
        // products.
        view.findViewById<IncludeProductView>(R.id.pvbt_includeview).setOnGoBackHandler { updateViewState() }
    }

    /**
     * Clearing product and restriction before the lookup keeps the handlers from acting on the
     * previous scan's product while the new one loads.
     */
    override fun showMessage(code: String) {
        product = null
        restriction = null
        codePresenter.onScan(code)
    }

    /**
     * The Timer task runs on a background thread, so it posts dismissAlert through the handler
     * rather than touching the dialog directly.
     */
    override fun showProgress() {
        alertDialog.show()
        // Dismiss the dialog again after one second
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                handler.post { dismissAlert() }
            }
        }, 1000L)
    }

    /**
     * Empties the list without rebuilding the adapter and tells the host that scanning can resume.
     */
    override fun dismiss() {
        productList.clear()
        listener?.onListCleared()
    }

    /**
     * The views are reset to an empty adapter on the UI thread, while the listener is called on
     * the caller's thread.
     */
    override fun showError() {
        productList.clear()
        activity?.runOnUiThread {
            setViewState(DisplayMode.NONE)

            adapter = ProductAdapter(requireContext(), productList)
            adapter?.notifyDataSetChanged()
            requireView().findViewById<ListView>(R.id.pvbt_listview).adapter = adapter
        }
        listener?.onListCleared()
    }

    /**
     * Binds a single product on the UI thread. product and restriction are assigned inside the
     * posted block, so the handlers only see them once the panel is bound.
     */
    override fun barcodeScanResponseSingle(responseProduct: Product, listingRestriction: Restriction) {
        LogSink.log("[barcode] api call finided(BarcodeScanFragment::barcodeScanResponseSingle)")
        this.multiResult = false
        activity?.runOnUiThread {
            setViewState(DisplayMode.PRODUCT)
            requireView().findViewById<IncludeProductView>(R.id.pvbt_includeview).apply {
                bindProduct(this@BarcodeScanFragment, responseProduct, listingRestriction)
                setOnClickCheckRestriction {
                    RestrictionDialog.create(listingRestriction).show(childFragmentManager, "product_restriction_check_fragment")
                }
            }
            this.product = responseProduct
            this.restriction = listingRestriction
        }
    }

    /**
     * With doUpdate false, each entry of checkProduct.products is appended; for example three
     * entries grow the list by three. With doUpdate true, the list is only re-rendered. Unlike the
     * single path, this touches the views without runOnUiThread, so it relies on being called on
     * the main thread.
     */
    override fun barcodeScanResponseMulti(checkProduct: CheckProduct, doUpdate:Boolean) {
        LogSink.log("[barcode] api call finided(BarcodeScanFragment::barcodeScanResponseMulti)")
        this.multiResult = true
        this.checkProduct = checkProduct
        if (!doUpdate) {
            for (p in checkProduct.products) {
                this.productList.add(p.product)
            }
        }

        setViewState(DisplayMode.LIST)

        adapter = ProductAdapter(requireContext(), productList)
        adapter?.notifyDataSetChanged()
        requireView().findViewById<ListView>(R.id.pvbt_listview).adapter = adapter
    }

    /**
     * Disables the product panel's buttons while the product presenter is working;
     * hideProductLoading enables them again.
     */
    override fun showProductLoading() {
        requireView().findViewById<IncludeProductView>(R.id.pvbt_includeview).disableButtons()
    }

    override fun hideProductLoading() {
        requireView().findViewById<IncludeProductView>(R.id.pvbt_includeview).enableButtons()
    }

    private fun dismissAlert() {
        if (alertDialog.isShowing) {
            alertDialog.dismiss()
        }
    }

    /**
     * One product, or none, gives NONE; three products give LIST.
     */
    private fun updateViewState() {
        if (productList.size < 2) {
            setViewState(DisplayMode.NONE)
        } else {
            setViewState(DisplayMode.LIST)
        }
    }

    /**
     * INVISIBLE is used instead of GONE, so hidden panels keep their layout space.
     */
    private fun setViewState(mode: DisplayMode) {
        when (mode) {
            DisplayMode.PRODUCT -> {
                requireView().findViewById<RelativeLayout>(R.id.pvbt_relativelayout_product).setVisibility(View.VISIBLE)
                requireView().findViewById<RelativeLayout>(R.id.pvbt_relativelayout_list).setVisibility(View.INVISIBLE)
            }
            DisplayMode.LIST -> {
                requireView().findViewById<RelativeLayout>(R.id.pvbt_relativelayout_product).setVisibility(View.INVISIBLE)
                requireView().findViewById<RelativeLayout>(R.id.pvbt_relativelayout_list).setVisibility(View.VISIBLE)
            }
            DisplayMode.NONE -> {
                requireView().findViewById<RelativeLayout>(R.id.pvbt_relativelayout_product).setVisibility(View.INVISIBLE)
                requireView().findViewById<RelativeLayout>(R.id.pvbt_relativelayout_list).setVisibility(View.INVISIBLE)
            }
        }
    }

    /**
     * The labels are built before the product check, but no dialog appears without a product.
     * Items 0 and 1 call watchProduct with true and false, and item 2 opens the detail screen with
     * the skip-API flag. Each way of closing the menu calls onProductMenuDismissed.
     */
    private fun showCopyMenu() {
        val list = arrayOf<CharSequence>(
                resources.getString(R.string.menu_copy_asin),
                resources.getString(R.string.menu_copy_title),
                resources.getString(R.string.menu_open_activity)
        )

        // If no product is shown, the method returns here, so onProductMenuShown is not called
        // either.
        val p = product ?: return
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.title_select_one)
                .setNegativeButton(R.string.cancel) { _, _ ->
                    listener?.onProductMenuDismissed()
                }
                .setItems(list) { _, which ->
                    when (which) {
                        0 -> {
                            this.inventoryPresenter.watchProduct(p, true)
                        }

                        1 -> {
                            this.inventoryPresenter.watchProduct(p, false)
                        }

                        2 -> {
                            val i = Intent(context, ProductDetailActivity::class.java)
                            i.putExtra("IntentExtraKeySkipApi", true)
                            i.putExtra("IntentExtraKeyProductCode", Gson().toJson(p))
                            startActivity(i)
                        }
                    }
                    listener?.onProductMenuDismissed()
                }
                .setOnCancelListener {
                    listener?.onProductMenuDismissed()
                }
                // Consume every key event
                .setOnKeyListener { _, _, _ ->
                    true
                }.show()
        // Called after show(), so the host hears of the menu only once it is on screen.
        listener?.onProductMenuShown()
    }

    /**
     * Builds the menu from the product's flags and maps the chosen index back through resourceIds,
     * so each action depends on the string id rather than its position. For example, with only
     * isAlreadySkuExist set the list is [preview, view inventory], and which=1 opens
     * InventoryActivity with the FBA query extra. doSkipApi affects only the preview action.
     */
    fun showProductActions(product: Product, doSkipApi: Boolean) {
        val resourceIds = ArrayList<Int>()
        resourceIds.add(R.string.menu_preview)
        if (product.isAlreadySkuExist) {
            resourceIds.add(R.string.menu_view_inventory)
        }
        if (product.isAlreadyDefaultSkuExist) {
            resourceIds.add(R.string.menu_search_sku)
        }

        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.title_what_you_do)
                .setNegativeButton(R.string.cancel) { _, _ ->
                    listener?.onProductMenuDismissed()
                }
                .setItems(resourceIds.map {
                    resources.getString(it)
                }.toTypedArray()) { _, which ->
                    when (resourceIds[which]) {
                        R.string.menu_view_inventory -> {
                            val intent = Intent(context, InventoryActivity::class.java)
                            intent.putExtra("IntentExtraKeyInventorySearchQueryFba", Gson().toJson(product))
                            startActivity(intent)
                        }

                        R.string.menu_search_sku -> {
                            val intent = Intent(context, InventoryActivity::class.java)
                            intent.putExtra("IntentExtraKeyInventorySearchQuerySelf", Gson().toJson(product))
                            startActivity(intent)
                        }

                        R.string.menu_preview -> {
                            val intent = Intent(context, ProductDetailActivity::class.java)
                            if (doSkipApi) intent.putExtra("IntentExtraKeySkipApi", true)
                            intent.putExtra("IntentExtraKeyProductCode", Gson().toJson(product))
                            startActivity(intent)
                        }
                    }
                    listener?.onProductMenuDismissed()
                }
                .setOnCancelListener {
                    listener?.onProductMenuDismissed()
                }
                // Consume every key event
                .setOnKeyListener { _, _, _ ->
                    true
                }.show()
        listener?.onProductMenuShown()
    }

    private fun copyAsin() {
        // The second argument is the label passed along with the copied text.
        val p = product ?: return
        copyToClipboard(p.code, resources.getString(R.string.copy_asin))
    }

    private fun copyTitle() {
        val p = product ?: return
        copyToClipboard(p.title, resources.getString(R.string.copy_title))
    }

    /**
     * Like barcodeScanResponseSingle but passes true to bindProduct. It leaves productList
     * untouched, so going back can return to the list this product came from.
     */
    override fun onProductFound(product: Product, listingRestriction: Restriction) {
        activity?.runOnUiThread {
            setViewState(DisplayMode.PRODUCT)
            requireView().findViewById<IncludeProductView>(R.id.pvbt_includeview).apply {
                bindProduct(this@BarcodeScanFragment, product, listingRestriction, true)
                setOnClickCheckRestriction {
                    RestrictionDialog.create(listingRestriction).show(childFragmentManager, "product_restriction_check_fragment")
                }
            }
            this.product = product
            this.restriction = listingRestriction
        }
    }

    companion object {
        fun newInstance(): BarcodeScanFragment {
            return BarcodeScanFragment()
        }
    }
}
