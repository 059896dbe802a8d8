/*
 * Base class for fragments that show request progress, dialogs and navigation for presenters
 * through BaseView. A counter of pending requests controls the fullscreen overlay. showOverlay
 * raises the counter on every call, and onRequestFinished lowers it and hides the overlay once it
 * reaches zero or below, so each showOverlay expects one matching onRequestFinished. Overlay and
 * block views are looked up in the fragment's own view first, then in the activity.
 * showMessageDialog, and showFailureDialog when a context is attached, also finish one request,
 * and the BaseView overrides at the end delegate to these members.
 */
package app.barcodescan

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.norvatia.AppServices
import app.norvatia.ConfirmDialogFragment
import app.norvatia.DateTimeProvider
import app.checkout.BaseView
import com.google.gson.Gson
import java.net.URL
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.activities.InventoryActivity
import net.dalsafen.pricetarandroid.activities.ProductDetailActivity
import net.dalsafen.pricetarandroid.model.Product
import net.dalsafen.pricetarandroid.model.realm.UserProvider
import net.dalsafen.pricetarandroid.model.realm.UserWrapper
import net.dalsafen.pricetarandroid.view.include.UserBlockView
import androidx.core.text.HtmlCompat

abstract class BaseFragment : Fragment(), BaseView {

    // Number of requests that still keep the overlay shown
    private var pendingRequests = 0
    /**
     * Emptied by clearViews, which onDestroyView calls, so no entry outlives the fragment's view.
     */
    val views = mutableMapOf<Int, View>()

    // Collects the view itself or its descendants (up to depthLimit levels) matching the class and, if given, the tag
    @Suppress("UNCHECKED_CAST")
    protected fun <T> findViewsWithClassAndTag(
        view: View,
        javaClass: Class<T>,
        tag: String?,
        depthLimit: Int = 10
    ): List<T> {
        // isAssignableFrom lets subclasses of javaClass match as well as the exact class.
        val viewClassMatch = javaClass.isAssignableFrom(view.javaClass)
        val tagMatch = tag == null || view.tag == tag
        // A matching view is returned on its own and its children are not searched, so matches
        // nested inside a matching group are never collected.
        if (viewClassMatch && tagMatch) return listOf(view as T)

        // Each level down passes depthLimit minus one. With the default 10, the root is checked at
        // 10 and its grandchildren at 8. A group reached at 0 is still checked itself, but its
        // children are not, so eleven levels are examined in all.
        if (view is ViewGroup && depthLimit > 0) {
            val all = mutableListOf<T>()
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                // Results come depth-first in child order.
                all.addAll(findViewsWithClassAndTag(child, javaClass, tag, depthLimit - 1))
            }
            return all
        }

        // A non-matching leaf, or a group with no depth left, adds nothing.
        return emptyList()
    }

    /** findViewsWithClassAndTag with its default depth, as the form screens call it. */
    protected fun <T> findViewsByTag(view: View, javaClass: Class<T>, tag: String?): List<T> =
        findViewsWithClassAndTag(view, javaClass, tag)

    companion object {
        /**
         * Static default-argument form of findViewsWithClassAndTag for Java callers: bit 8 of mask
         * leaves depthLimit at its default.
         */
        @JvmStatic
        fun <T> findViewsByTag(
            fragment: BaseFragment,
            view: View,
            javaClass: Class<T>,
            tag: String?,
            depthLimit: Int,
            mask: Int,
            marker: Any?
        ): List<T> =
            if (mask and 8 != 0) fragment.findViewsWithClassAndTag(view, javaClass, tag)
            else fragment.findViewsWithClassAndTag(view, javaClass, tag, depthLimit)
    }

    /**
     * Reads AppServices.dateTimeProvider on every access rather than holding its own copy.
     */
    val services: DateTimeProvider
        get() = AppServices.dateTimeProvider

    val isLoading: Boolean
        get() {
            return pendingRequests > 0
        }

    fun getUserProvider(): UserProvider {
        // Every call returns the same UserWrapper.INSTANCE.
        return UserWrapper.INSTANCE
    }

    /** The user provider handed to presenters. */
    fun getPresenterContext(): UserProvider = getUserProvider()

    /**
     * Open so subclasses can release their own references too. onDestroyView calls it after super.
     */
    open fun clearViews() {
        views.clear()
    }

    fun showOverlay(
        blocking: Boolean,
        message: String?
    ) {
        // The counter rises before the lookup. A call that finds no overlay, or finds it already
        // visible, still counts and still needs its onRequestFinished.
        pendingRequests++
        val layoutId = R.id.view_overlay_fullscreen
        val overlay = findViewInHostOrActivity(layoutId) ?: return
        // A second request only adds to the count. Its blocking flag is ignored, so
        // showOverlay(false, null) followed by showOverlay(true, null) leaves the count at 2 with
        // the block view not blocking.
        if (overlay.visibility == View.VISIBLE) {
            return
        }
        overlay.visibility = View.VISIBLE
        if (blocking) {
            val temp = findViewInHostOrActivity(R.id.view_page_block)
            // Blocking is set only when the block view exists and is a UserBlockView.
            if (temp is UserBlockView) {
                val view =
                    temp
                view.setBlocking(true)
            }
        }
    }

    open fun hideOverlay() {
        val overlay = findViewInHostOrActivity(R.id.view_overlay_fullscreen)
        if (overlay == null) return
        // Drops every pending request at once, whatever the count was. If no overlay view is
        // found, the counter is left unchanged.
        pendingRequests = 0
        overlay.visibility = View.GONE
        val temp = findViewInHostOrActivity(R.id.view_page_block)
        if (temp is UserBlockView) {
            temp.setBlocking(false)
        }
    }

    /**
     * Returns null when neither the fragment's view nor an attached activity holds the id.
     */
    private fun findViewInHostOrActivity(layoutId: Int): View? {
        val v = view
        if (v != null) {
            val temp = v.findViewById<View>(layoutId)
            if (temp != null) return temp
        }
        return activity?.findViewById(layoutId)
    }

    override fun showMessageDialog(
        messageText: String,
        hasConfirmAction: Boolean,
        callback: (() -> Unit)?
    ) {
        // The text is parsed as HTML, and LinkMovementMethod makes any links in it tappable.
        val messageView = TextView(context)
        val formatted = HtmlCompat.fromHtml(
            messageText,
            63
        )
        messageView.text = formatted
        messageView.movementMethod = LinkMovementMethod.getInstance()
        messageView.setPadding(100, 20, 100, 20)

        val builder =
            AlertDialog.Builder(requireContext())
        builder.setView(messageView)

        // With a confirm action, the callback runs only on OK and Cancel does nothing. Without
        // one, the callback runs on any dismissal, whether by OK, back or an outside tap.
        if (hasConfirmAction) {
            builder.setPositiveButton(R.string.dialog_button_ok) { dialog, which ->
                if (callback != null) {
                    callback()
                }
            }
            builder.setNegativeButton(R.string.cancel) { dialog, which -> }
        } else {
            builder.setPositiveButton(R.string.dialog_button_ok) { dialog, which -> }
            builder.setOnDismissListener {
                if (callback != null) {
                    callback()
                }
            }
        }

        builder.show()
        // The request ends as soon as the dialog is shown, not when the user dismisses it.
        onRequestFinished()
    }

    fun showFailureDialog(
        messageResId: Int,
        hasConfirmAction: Boolean,
        callback: (() -> Unit)?
    ) {
        val context = getContext()
        // Without a context, no dialog is shown and no request is finished.
        if (context != null) {

            val manager = activity?.supportFragmentManager
            val fragment = ConfirmDialogFragment(callback, hasConfirmAction)
            val message = resources.getString(messageResId)
            fragment.setMessage(message)
            // With no activity, the dialog is skipped but the request below is still finished.
            if (manager != null) {
                fragment.show(manager, "fail")
            }
            onRequestFinished()
        }
    }

    /**
     * Example: after two showOverlay calls the count is 2. The first call here leaves 1 and
     * returns, and the second reaches 0 and hides the overlay.
     */
    fun onRequestFinished() {
        pendingRequests--
        if (pendingRequests > 0) {
            return
        }
        hideOverlay()
    }

    fun notifyActivity() {
        val ac = activity
        // Does nothing unless the host activity itself implements BaseView.
        if (ac is BaseView) {
            val baseActivity =
                ac
            baseActivity.navigateToLogin()
        }
    }

    /**
     * Forwards only when the host activity is a BaseView, otherwise the URL is dropped.
     */
    override fun openUrl(url: URL) {
        val ac = activity
        if (ac is BaseView) {
            val baseActivity =
                ac
            baseActivity.openUrl(url)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    fun createAddShipmentDialog(product: Product, skipApi: Boolean = false) {
        // The list holds string ids in display order, and the item index which maps back through
        // it. With both flags true it is [checking, fba, self], so which = 1 opens the FBA
        // inventory.
        val actions = mutableListOf(
            R.string.dialog_product_actions_action_checking_detail
        )
        if (product.isAlreadySkuExist)
            actions.add(R.string.dialog_product_actions_action_inventory_fba_detail)
        if (product.isAlreadyDefaultSkuExist)
            actions.add(R.string.dialog_product_actions_action_inventory_self_detail)
        val builder = AlertDialog.Builder(
            requireContext()
        )
        builder.setTitle(R.string.dialog_product_actions_title)

        builder.setNegativeButton(R.string.dialog_button_cancel, null)

        builder.setItems(
            actions.map { resources.getString(it) }
                .toTypedArray()
        ) { dialog, which ->
            val action = actions[which]
            when (action) {
                R.string.dialog_product_actions_action_checking_detail -> {
                    val intent = Intent(context, ProductDetailActivity::class.java)
                    // The skip flag is added only when true. When false, the extra is simply
                    // absent.
                    if (skipApi) {
                        intent.putExtra("IntentExtraKeySkipApi", true)
                    }
                    // The product travels as a Gson JSON string, so the receiving screen has to
                    // deserialize it with a matching model.
                    intent.putExtra("IntentExtraKeyProductCode", Gson().toJson(product))
                    startActivity(intent)
                }
                R.string.dialog_product_actions_action_inventory_self_detail -> {
                    val intent = Intent(context, InventoryActivity::class.java)
                    intent.putExtra(
                        "IntentExtraKeyInventorySearchQuerySelf",
                        Gson().toJson(product)
                    )
                    startActivity(intent)
                }
                R.string.dialog_product_actions_action_inventory_fba_detail -> {
                    val intent = Intent(context, InventoryActivity::class.java)
                    intent.putExtra(
                        "IntentExtraKeyInventorySearchQueryFba",
                        Gson().toJson(product)
                    )
                    startActivity(intent)
                }
            }

        }
        builder.show()
    }

    open fun copyToClipboard(stringToBeCopied: String, dialogMessage: String?) {
        // Requires an attached activity. The !! throws if the fragment is detached.
        val activity = getActivity()!!
        val clipboard =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is empty, and only the plain text matters.
        val clip = ClipData.newPlainText("", stringToBeCopied)
        clipboard.setPrimaryClip(clip)

        // With a null message the text is copied without any feedback.
        if (dialogMessage != null) {
            val builder =
                AlertDialog.Builder(
                    getActivity()!!
                )

            builder.setTitle(dialogMessage)
            builder.setPositiveButton(R.string.dialog_button_ok
            ) { dialog, which -> }
            builder.show()
        }
    }

    // BaseView under the names the presenters use; the work is done by the members above.
    override fun showProgress(shouldBlock: Boolean, message: String?) = showOverlay(shouldBlock, message)

    /**
     * Ends one request, and hides the overlay only when none remain.
     */
    override fun decrementProgress() = onRequestFinished()

    /**
     * Clears all pending requests, unlike decrementProgress.
     */
    override fun hideProgress() = hideOverlay()

    /**
     * isCancellable is passed as hasConfirmAction. True gives OK plus Cancel with the callback on
     * OK only, and false runs the callback on any dismissal.
     */
    override fun showErrorDialog(messageRes: Int, isCancellable: Boolean, callback: (() -> Unit)?) =
        showFailureDialog(messageRes, isCancellable, callback)

    override fun navigateToLogin() = notifyActivity()

    override fun showRequiredDialog() {
        // Like navigateToLogin, handled by the host activity when it is a BaseView.
        val ac = activity
        if (ac is BaseView) {
            // Only a host activity that is a BaseView receives the call.
            ac.showRequiredDialog()
        }
    }
}
