/*
 * Hosts the shipment screens as three pager tabs (inventory search, plan, and shipment list) and
 * passes refresh, tab-switch and search requests to whichever of those fragments are attached. The
 * fragment fields are filled as fragments attach, not from the adapter, so the calls made through
 * them do nothing until each tab's fragment exists. Paging to tab 0 shows a search icon in the
 * options menu, and paging to tab 1 reloads the plan. The bottom navigation is hidden while the
 * keyboard is up and set up again on each resume.
 */
package net.dalsafen.pricetarandroid.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.barcodescan.BaseFragment
import app.ui.shipment.ShipmentPreflightDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import contract.ShipmentEditView
import handler.ShipmentTabHandler
import net.dalsafen.pricetarandroid.R
import app.shipment.plan.ShipmentListFragment as ShipmentListPlanFragment
import app.shipment.plan.ShipmentPlanFragment
import app.shipment.plan.ShipmentSearchInventoryFragment
import ui.KeyboardVisibilityListener
import ui.KeyboardVisibilityMonitor

class ShipmentActivity : BaseActivity(), ShipmentTabHandler,
    KeyboardVisibilityListener, ShipmentEditView, ShipmentPreflightDialog.PlanConfirmListener {
    /**
     * Set in setupViewPager during onCreate; selectShipmentListTab uses it as a fallback.
     */
    lateinit var tabAdapter: TabAdapter
    /**
     * Because findViewCached is open, lookups made by BaseActivity (progress bar, badges) also use
     * this override and this map, not the base class's map.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    private var planFragment: ShipmentPlanFragment? = null
    private var searchFragment: ShipmentSearchInventoryFragment? = null
    private var shipmentListFragment: ShipmentListPlanFragment? = null
    /**
     * Saved across recreation and read by onCreateOptionsMenu.
     */
    var showSearchIcon = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shipment_activity)
        // The flag is restored before the pager is built, so the first options menu shows the
        // right icon.
        if (savedInstanceState != null) {
            showSearchIcon = savedInstanceState.getBoolean("showSearchIcon")
        }

        setupViewPager()

        KeyboardVisibilityMonitor.observe(this, this)
    }

    private fun setupViewPager() {
        // A launch with this extra opens the list tab (2); otherwise the plan tab (1) opens first.
        val openListTab =
            intent.getBooleanExtra("IntentExtraKeyInventoryNoticePush", false)
        tabAdapter = TabAdapter(this, this)
        // The adapter is attached before setCurrentItem, since the pager needs pages to move to.
        findViewCached<ViewPager2>(R.id.pager)!!.adapter = tabAdapter
        if (openListTab) {
            findViewCached<ViewPager2>(R.id.pager)!!.setCurrentItem(2, false)
        } else {
            findViewCached<ViewPager2>(R.id.pager)!!.setCurrentItem(1, false)
        }

        // Tab labels follow the fragment order in TabAdapter: search, plan, list.
        TabLayoutMediator(
            findViewCached<TabLayout>(R.id.tabs)!!, findViewCached<ViewPager2>(R.id.pager)!!
        ) { tab, position ->
            when (position) {
                0 -> tab.setText(R.string.shipment_search_tab_title)
                1 -> tab.setText(R.string.shipment_plan_tab_title)
                2 -> tab.setText(R.string.shipment_list_tab_title)
            }
        }.attach()

        findViewCached<ViewPager2>(R.id.pager)!!.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // The menu is rebuilt on every page change, so the search icon appears only on tab
                // 0.
                showSearchIcon = position == 0
                invalidateOptionsMenu()

                if (position == 1) {
                    refreshPlanFragment()
                }
            }
        })
    }

    private fun refreshPlanFragment() {
        planFragment?.initialize()
    }

    class TabAdapter(
        fm: FragmentActivity, handler: ShipmentTabHandler
    ) : FragmentStateAdapter(fm) {
        /**
         * The three fragments are created once per adapter, and createFragment hands out these
         * same instances; getShipmentListFragment relies on the list being at index 2.
         */
        private val fragments = arrayOf<BaseFragment>(
            ShipmentSearchInventoryFragment(), ShipmentPlanFragment(),
            ShipmentListPlanFragment()
        )

        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        fun getShipmentListFragment(): ShipmentListPlanFragment {
            return fragments[2] as ShipmentListPlanFragment
        }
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

    override fun refreshPlanData() {
        planFragment?.reloadPlan()
    }

    override fun selectPlanTab() {
        val tabLayout = findViewCached<TabLayout>(R.id.tabs)!!
        val tab = tabLayout.getTabAt(1)!!
        tab.select()
    }

    override fun selectShipmentListTab() {
        val tabLayout = findViewCached<TabLayout>(R.id.tabs)!!
        val tab = tabLayout.getTabAt(2)!!
        tab.select()
        (shipmentListFragment ?: tabAdapter.getShipmentListFragment()).reloadShipments()
    }

    /**
     * Hide bottom navigation while the keyboard is displayed.
     */
    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        findViewCached<BottomNavigationView>(R.id.bottom_navigation)!!.visibility =
            if (visible) View.GONE else View.VISIBLE
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.shipment_add_list, menu)
        // Visibility follows showSearchIcon, which the page callback sets before calling
        // invalidateOptionsMenu.
        menu!!.findItem(R.id.search).isVisible = showSearchIcon

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search) {
            runSearch()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun runSearch() {
        searchFragment?.toggleSearchQuery()
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // The first check is separate, so the list fragment is recorded whatever the later branch
        // does; the search fragment also gets this activity as its listener.
        if (fragment is ShipmentListPlanFragment) {
            shipmentListFragment = fragment
        }
        if (fragment is ShipmentSearchInventoryFragment) {
            fragment.setListener(this)
            searchFragment = fragment
        } else if (fragment is ShipmentPlanFragment) {
            planFragment = fragment
        }
    }

    override fun reloadData() {
        planFragment?.reloadPlan()
    }

    /** The plan became shipments: the list tab shows them. */
    override fun onPlanConfirmed() = selectShipmentListTab()

    override fun onResume() {
        super.onResume()
        // On each resume: attach the listener, mark menu item 4 as checked, then start
        // notification badges through setupBottomNavigation.
        val bottomNavigationView = findViewCached<BottomNavigationView>(R.id.bottom_navigation)!!
        attachBottomNavListener(bottomNavigationView)
        selectBottomNavItem(bottomNavigationView, 4)
        setupBottomNavigation(bottomNavigationView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Switch to the second tab on a matching result
        if ((requestCode and 0xffff) == 1 && resultCode == 3) {
            findViewCached<ViewPager2>(R.id.pager)!!.currentItem = 1
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the flag is in the bundle that onCreate reads back.
        outState.putBoolean("showSearchIcon", showSearchIcon)

        super.onSaveInstanceState(outState)
    }
}
