/*
 * Sets up the ledger screen with three tabbed pages. On create, a FragmentStateAdapter over three
 * fixed fragment instances is attached to the ViewPager2, and TabLayoutMediator then links the
 * TabLayout to that pager, asking configureTab for each label. Each resume rebuilds the bottom
 * navigation with item 3 selected. Touch dispatch drops focus and the keyboard when a press lands
 * outside the focused EditText.
 */
package net.dalsafen.pricetarandroid.activities

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ledger.CostLedgerFragment
import app.ledger.LedgerFragment
import app.ledger.UnshippedOrdersFragment
import net.dalsafen.pricetarandroid.R
import app.barcodescan.BaseFragment

/**
 * Hosts three pages, ledger, cost ledger and unshipped orders, in a ViewPager2 with tabs above it.
 */
class LedgerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ledger)

        // The array is filled once per adapter, so createFragment returns the same instance for a
        // position each time it is asked.
        findViewById<ViewPager2>(R.id.viewPager).adapter = object : FragmentStateAdapter(this) {
            private val fragments = arrayOf<BaseFragment>(LedgerFragment(), CostLedgerFragment(), UnshippedOrdersFragment())

            override fun getItemCount() = fragments.size

            override fun createFragment(position: Int) = fragments[position]
        }
        // This must run after the adapter is set, because attach reads the pager's adapter to make
        // one tab per page, so configureTab receives positions 0 to 2.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tabLayout), findViewById(R.id.viewPager), this::configureTab).attach()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume rather than once: the navigation is reset, item 3 is marked,
        // and the handlers are set up again, in that order.
        resetBottomNavigation(findViewById(R.id.bottomNavigationView))
        selectBottomNavigationItem(findViewById(R.id.bottomNavigationView), 3)
        setupBottomNavigation(findViewById(R.id.bottomNavigationView))
    }

    // Hides the keyboard when the user touches outside the focused text field.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only a down press is checked. Raw coordinates and the global visible rect are both in
        // screen space, so they can be compared directly.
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
                    // Returning here skips super, so the press that closes the keyboard never
                    // reaches the views below it.
                    return false
                }
            }
        }
        // An IllegalArgumentException raised while dispatching is printed, and the event is
        // reported as not handled.
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Position indexes a three-element array, in the pages' order.
        tab.setText(arrayOf(getString(R.string.ledger), getString(R.string.cost_ledger), getString(R.string.unshipped_orders))[position])
    }
}
