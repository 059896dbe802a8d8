/*
 * Gives every screen shared behaviour: a counted progress indicator with optional UI blocking,
 * message and error dialogs, the product-action dialog, the bottom navigation bar with its
 * notification badges, and the choice of start screen. Views are looked up through findViewCached,
 * which subclasses may override, so every lookup below goes through the subclass's cache when one
 * exists. Progress is a counter: each showProgress adds one, and each decrementProgress or dialog
 * removes one, so the bar hides only when the last pending request finishes. setupBottomNavigation
 * must run before any badge is drawn, because setBottomNavBadge reads the stored bottomNavigation.
 */
package net.dalsafen.pricetarandroid.activities

import analytics.AnalyticsConfig
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import app.checkout.BaseView
import app.checkout.DialogView
import app.checkout.NotificationView
import app.norvatia.ConfirmDialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import presenter.NotificationPresenter
import presenter.RequiredPresenter
import androidx.core.text.HtmlCompat
import java.net.URL
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.Product
import net.dalsafen.pricetarandroid.model.SettingService
import net.dalsafen.pricetarandroid.model.WalkThrough
import net.dalsafen.pricetarandroid.model.data.NotificationInfo
import net.dalsafen.pricetarandroid.model.realm.UserWrapper
import net.dalsafen.pricetarandroid.view.include.UserBlockView

open class BaseActivity : AppCompatActivity(), BaseView, NotificationView, DialogView {
    // queue count for progress view
    private var progressCount = 0
    /**
     * Used only in onCreate, to leave a breadcrumb naming the screen.
     */
    private val crashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Set by setupBottomNavigation; badge updates read it.
     */
    private var bottomNavigation: BottomNavigationView? = null
    /**
     * Maps view ids to views already found; only non-null results are stored, so an id with no
     * view is searched again on every call.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    @SuppressLint("ClickableViewAccessibility")
    override fun showProgress(shouldBlock: Boolean, message: String?) {
        // With no progress bar in the layout the method returns before counting, which keeps the
        // count in step with decrementProgress, since that method returns early in the same case.
        val progressBar = findViewCached<ProgressBar>(R.id.progress) ?: return
        // Two showProgress calls give a count of 2; the bar then stays visible through the first
        // decrementProgress and hides on the second.
        progressCount += 1
        progressBar.visibility = View.VISIBLE

        // The block is only switched on here; it is switched off in hideProgress.
        if (shouldBlock) {
            val blockingView = findViewById<View>(R.id.ui_block)
            if (blockingView is UserBlockView) {
                blockingView.setBlocking(true)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    open fun <V : View> findViewCached(id: Int): V? {
        // The cast is unchecked, so asking for a different view type than the one cached for an id
        // fails where the result is used, not here.
        val cached = viewCache[id] as V?
        if (cached != null) {
            return cached
        }

        val view: V? = findViewById(id)

        if (view != null) {
            viewCache[id] = view
        }

        return view
    }

    override fun openUrl(url: URL) {
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        // Opens the page in a Custom Tab with default styling.
        customTabsIntent.launchUrl(this, Uri.parse(url.toString()))
    }

    open fun copyToClipboard(
        stringToBeCopied: String, messageOnCopied: String?
    ) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is empty; only the text matters.
        val clip = ClipData.newPlainText("", stringToBeCopied)
        clipboard.setPrimaryClip(clip)

        // A null message copies silently, with no dialog.
        if (messageOnCopied != null) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(messageOnCopied)
            builder.setPositiveButton(R.string.dialog_positive_ok) { _, _ -> }
            builder.show()
        }
    }

    /**
     * Shows the actions available for the product.
     */
    fun createAddShipmentDialog(product: Product, skipApi: Boolean = false) {
        // The list holds string resource ids, not text, so the tapped index can be mapped back to
        // an action; the first row is always "add shipment for this".
        val items = mutableListOf(R.string.view_addshipment_this)
        if (product.isAlreadySkuExist) {
            items.add(R.string.fba_search_for_this)
        }
        if (product.isAlreadyDefaultSkuExist) {
            items.add(R.string.view_spinventory_selfship)
        }

        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.view_sp_search_addshipment_action)
        builder.setNeutralButton(
            R.string.dialog_negative_cancel, null
        )

        // Labels are built in the same order as items, so the index which the dialog passes back
        // is also an index into items. For example, a product with only isAlreadySkuExist set
        // gives two rows, and tapping row 1 selects fba_search_for_this.
        val actionArray = items.map { resources.getString(it) }.toTypedArray()
        builder.setItems(actionArray) { _, which ->
            when (items[which]) {
                R.string.view_addshipment_this -> {
                    val intent = Intent(this, ProductDetailActivity::class.java)

                    // The skip flag is sent only when true; otherwise the extra is absent and the
                    // receiving screen uses its own default.
                    if (skipApi) {
                        intent.putExtra("IntentExtraKeySkipApi", true)
                    }
                    // The product travels as Gson JSON, so the receiving screen must parse it back
                    // with a compatible Product shape.
                    intent.putExtra(
                        "IntentExtraKeyProductCode", Gson().toJson(product)
                    )
                    startActivity(intent)
                }
                R.string.fba_search_for_this -> {
                    // Get skus from fba products
                    val intent = Intent(this, InventoryActivity::class.java)
                    intent.putExtra(
                        "IntentExtraKeyInventorySearchQueryFba",
                        Gson().toJson(product)
                    )
                    startActivity(intent)
                }
                R.string.view_spinventory_selfship -> {
                    // Get skus from self-shipped products
                    val intent = Intent(this, InventoryActivity::class.java)
                    intent.putExtra(
                        "IntentExtraKeyInventorySearchQuerySelf",
                        Gson().toJson(product)
                    )
                    startActivity(intent)
                }
            }
        }
        builder.show()
    }

    fun setupBottomNavigation(navigationView: BottomNavigationView) {
        // Stored first, so the presenter started on the next line finds a bar to put badges on.
        bottomNavigation = navigationView

        NotificationPresenter(this).onCreate()
    }

    override fun onNotificationReceived(notificationInfo: NotificationInfo) {
        val productNoticeCount = notificationInfo.productNotice
        val orderCount = notificationInfo.order
        // Counts arrive as strings, and only a count other than "0" reaches setBottomNavBadge; a
        // "0" count leaves that item as it was. Orders use item index 3 and product notices use
        // index 2.
        if (orderCount != "0") {
            setBottomNavBadge(3, orderCount)
        }
        if (productNoticeCount != "0") {
            setBottomNavBadge(2, productNoticeCount)
        }
    }

    private fun setBottomNavBadge(item: Int, value: String?) {
        // The menu view is the first child of the navigation view, and item is a position among
        // its item views, not a menu id.
        val menuView = bottomNavigation?.getChildAt(0) as BottomNavigationMenuView
        val itemView = menuView.getChildAt(item) as BottomNavigationItemView
        // Only positions 2 and 3 have badge layouts; any other position does nothing.
        when (item) {
            2 -> {
                // The badge is added once per item view and reused by later notifications.
                if (itemView.findViewById<View>(R.id.product_notice_badge) == null) itemView.addView(
                    LayoutInflater.from(this).inflate(
                        R.layout.bottom_navigation_product_red, menuView, false
                    )
                )
                // The badge is found by id through the activity-wide cache, so the same TextView
                // is reused on later updates.
                val protect_1 = findViewCached<TextView>(R.id.product_notice_badge)!!
                protect_1.text = value
            }
            3 -> {
                if (itemView.findViewById<View>(R.id.order_notice_badge) == null) itemView.addView(
                    LayoutInflater.from(this).inflate(
                        R.layout.bottom_navigation_cartcheck_red, menuView, false
                    )
                )
                val protect_1 = findViewCached<TextView>(R.id.order_notice_badge)!!
                protect_1.text = value
            }
        }
    }

    fun attachBottomNavListener(bottomNavigationView: BottomNavigationView) {
        // Asks for no transition animation.
        overridePendingTransition(0, 0)
        // Each known item starts its screen and returns true, so the item shows as selected; any
        // other id returns false and changes nothing.
        bottomNavigationView.setOnNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.navigation_home -> {
                    startActivity(Intent(applicationContext, HomeActivity::class.java))
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.navigation_receipt -> {
                    startActivity(
                        Intent(applicationContext, ShipmentActivity::class.java)
                    )
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.navigation_inventory -> {
                    startActivity(Intent(applicationContext, InventoryActivity::class.java))
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.navigation_wishlist -> {
                    startActivity(
                        Intent(
                            applicationContext, WatchedAndPurchasedProductsActivity::class.java
                        )
                    )
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.navigation_ledger -> {
                    startActivity(Intent(applicationContext, LedgerActivity::class.java))
                    return@setOnNavigationItemSelectedListener true
                }
            }
            false
        }
    }

    override fun hideProgress() {
        // The counter is reset to zero rather than decremented, so a direct call hides the bar
        // however many requests are still pending.
        progressCount = 0
        val progressBar = findViewCached<ProgressBar>(R.id.progress)!!
        progressBar.visibility = View.GONE

        val blockingView = findViewById<View>(R.id.ui_block)
        if (blockingView is UserBlockView) {
            blockingView.setBlocking(false)
        }
    }

    fun selectBottomNavItem(bottomNavigationView: BottomNavigationView, item: Int) {
        // item is a position in the menu, not a menu id.
        bottomNavigationView.menu.getItem(item).isChecked = true
    }

    override fun showMessageDialog(
        messageText: String, isCancellable: Boolean, callback: (() -> Unit)?
    ) {
        val textView = TextView(this)
        textView.text = HtmlCompat.fromHtml(messageText, 63)
        // Links inside the HTML message can be tapped.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setPadding(100, 20, 100, 20)

        val builder = AlertDialog.Builder(this)
        builder.setView(textView)
        // When cancellable, the callback runs only on OK, and Cancel just closes the dialog.
        // Otherwise the callback is tied to dismissal, so it runs however the dialog is closed,
        // including after OK.
        if (isCancellable) {
            builder.setPositiveButton(R.string.dialog_positive_ok) { _, _ ->
                callback?.invoke()
            }
            builder.setNegativeButton(R.string.alert_cancel) { _, _ -> }
        } else {
            builder.setPositiveButton(R.string.dialog_positive_ok) { _, _ -> }
            builder.setOnDismissListener {
                callback?.invoke()
            }
        }
        builder.show()
        // Showing the dialog counts as one pending request finishing, so the progress bar hides
        // once no other requests remain.
        decrementProgress()
    }

    fun openStartScreen() {
        // Home is shown only when the walk-through version last shown equals the current setting
        // and the user is not the special one. For example, last shown 2 and current 3 opens the
        // intro.
        val shouldOpenHome =
            WalkThrough().lastDisplayWalkVersion() == SettingService().walkThroughVersion &&
                    !isSpecialUser
        val intent = if (shouldOpenHome) {
            Intent(this, HomeActivity::class.java)
        } else {
            Intent(this, IntroActivity::class.java)
        }
        startActivity(intent)
    }

    /**
     * The user with id 5 is always sent to the intro screen.
     */
    private val isSpecialUser: Boolean
        get() {
            // first() is reached only when a user is stored; with no user the answer is false.
            if (!UserWrapper.INSTANCE.present()) {
                return false
            }

            val user = UserWrapper.INSTANCE.first()
            return user.id == 5
        }

    override fun showErrorDialog(
        msg: Int, isCancellable: Boolean, handler: (() -> Unit)?
    ) {
        val dialog = ConfirmDialogFragment(handler, isCancellable)
        dialog.setMessage(resources.getString(msg))
        // The fragment manager shows the dialog under the tag "fail", with the handler and the
        // cancellable flag passed to it.
        dialog.apply { show(supportFragmentManager, "fail") }
        decrementProgress()
    }

    override fun navigateToLogin() {
        val intent = Intent(applicationContext, LoginActivity::class.java)
        // Clearing the task makes login the only screen, so Back cannot return to signed-in
        // screens.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun showRequiredDialog() {
        RequiredPresenter(this).onCreate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the shadow under the action bar, when there is one.
        supportActionBar?.elevation = 0f
        // Every subclass reports its screen to analytics and Crashlytics here, using its class
        // name.
        AnalyticsConfig.getInstance().openActivity(localClassName, localClassName)

        crashlytics.log("3/activity: $localClassName")
    }

    override fun decrementProgress() {
        findViewCached<ProgressBar>(R.id.progress) ?: return
        progressCount -= 1

        // Stays visible while other requests are pending; the last one falls through to
        // hideProgress, which also lifts the UI block.
        if (progressCount > 0) {
            return
        }

        hideProgress()
    }

    /** Second name of [findViewCached], used by the Java screens (which keep their own cache). */
    open fun getCachedView(id: Int): View? = findViewCached(id)

    /** Same as [getCachedView]. */
    open fun findCachedView(id: Int): View? = getCachedView(id)

    /** Start screen for a stored user: home, or the walk-through when it is due. */
    fun startLoggedInFlow() = openStartScreen()

    /** Second names of [selectBottomNavItem] and [attachBottomNavListener]. */
    fun selectBottomNavigationItem(bottomNavigationView: BottomNavigationView, item: Int) =
        selectBottomNavItem(bottomNavigationView, item)

    /**
     * Despite its name, this only attaches the item listener and does not change visibility;
     * resetBottomNavigation below does the same.
     */
    fun showBottomNavigation(bottomNavigationView: BottomNavigationView) =
        attachBottomNavListener(bottomNavigationView)

    fun resetBottomNavigation(bottomNavigationView: BottomNavigationView) =
        attachBottomNavListener(bottomNavigationView)

    /** Offers the actions for a product that already has a SKU (see [createAddShipmentDialog]). */
    fun openExistingProduct(product: Product) = createAddShipmentDialog(product)

    /** A message dialog with an OK button only. */
    fun showAlertDialog(message: String) = showMessageDialog(message, false, null)

    companion object
}
