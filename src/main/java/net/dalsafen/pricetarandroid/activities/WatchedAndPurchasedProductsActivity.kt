/*
 * Shows a two-tab pager of watched items and a calendar under the bottom navigation, with menu
 * item 1 checked on each resume. A tap outside a focused text field clears its focus and hides the
 * keyboard before the tap can reach other views. The activity keeps its own view cache, which
 * BaseActivity's lookups also use.
 */
package net.dalsafen.pricetarandroid.activities

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.barcodescan.BaseFragment
import app.calendar.CalendarFragment
import app.calendar.WatchedItemsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.view.include.IncludeSearchBarView

class WatchedAndPurchasedProductsActivity : BaseActivity(),
    IncludeSearchBarView.OnSearchBarAttachListener {
    /**
     * Because findViewCached is open, BaseActivity's own lookups also use this map.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    private fun setupPager() {
        // Each fragment is created once with the adapter, and createFragment returns those same
        // instances; the tab labels below follow this order.
        val adapter: FragmentStateAdapter = object : FragmentStateAdapter(this) {
            private val fragments = arrayOf<BaseFragment>(
                WatchedItemsFragment.create(),
                CalendarFragment()
            )

            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): BaseFragment {
                return fragments[position]
            }
        }

        findViewCached<ViewPager2>(R.id.pager)!!.adapter = adapter
        TabLayoutMediator(
            findViewCached<TabLayout>(R.id.tabs)!!, findViewCached<ViewPager2>(R.id.pager)!!
        ) { tab, position ->
            when (position) {
                0 -> tab.setText(R.string.watchlist_tab_title)
                1 -> tab.setText(R.string.purchase_products_title)
            }
        }.attach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wishlist)

        setupPager()
    }

    override fun onSearchBarAttached(includeSearchBarView: IncludeSearchBarView) {
        val bottomNavigationView = findViewCached<BottomNavigationView>(R.id.bottom_navigation)!!
        // The bottom navigation view is handed to the search bar once the bar attaches.
        includeSearchBarView.setContentView(bottomNavigationView)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <V : View> findViewCached(id: Int): V? {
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

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only a press can dismiss the keyboard; moves and releases pass straight through.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val rect = Rect()
                view.getGlobalVisibleRect(rect)
                // Returning false here means this press is not dispatched to the views, so the tap
                // that hides the keyboard does not also click what is under it.
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                    val inputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                    return false
                }
            }
        }
        // An IllegalArgumentException thrown during normal dispatch is printed and the event is
        // reported as not handled.
        return try {
            super.dispatchTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    override fun onResume() {
        super.onResume()
        val bottomNavigationView = findViewCached<BottomNavigationView>(R.id.bottom_navigation)!!
        attachBottomNavListener(bottomNavigationView)
        selectBottomNavItem(bottomNavigationView, 1)
        setupBottomNavigation(bottomNavigationView)
    }
}
