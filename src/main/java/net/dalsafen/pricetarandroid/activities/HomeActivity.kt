package net.dalsafen.pricetarandroid.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.analysis.AnalysisFragment
import app.analysis.MonthlySalesFragment
import app.analysis.SalesSummaryFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import net.dalsafen.pricetarandroid.R

/**
 * Home screen, the first item of the bottom navigation. Opened as the start screen for a stored
 * user (BaseActivity.openStartScreen), after the walk-through, and from the bar's home item.
 * Its pages, in tab order, are the ones the "1.79" walk-through introduces: dashboard, monthly
 * sales and P-status.
 */
class HomeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        val viewPager = findViewById<ViewPager2>(R.id.viewPager)
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = PAGE_TITLES.size

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> SalesSummaryFragment()
                1 -> MonthlySalesFragment()
                else -> AnalysisFragment()
            }
        }
        TabLayoutMediator(findViewById<TabLayout>(R.id.tabLayout), viewPager) { tab, position ->
            tab.setText(PAGE_TITLES[position])
        }.attach()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /** The gear opens the settings hub. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_user) {
            startActivity(Intent(this, UserActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, like the other bar screens, so the bar shows home again and the
        // badges are refreshed after returning from another screen.
        val bottomNavigationView = findViewCached<BottomNavigationView>(R.id.bottom_navigation)!!
        attachBottomNavListener(bottomNavigationView)
        selectBottomNavItem(bottomNavigationView, 0)
        setupBottomNavigation(bottomNavigationView)
    }

    companion object {
        /** Tab titles, in the same order as the pages. */
        private val PAGE_TITLES = intArrayOf(
            R.string.home_tab_dashboard,
            R.string.home_tab_monthly_sales,
            R.string.home_tab_p_status
        )
    }
}
