package net.dalsafen.pricetarandroid.activities

import android.os.Bundle
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.dalsafen.pricetarandroid.R

/**
 * Home screen, the first item of the bottom navigation. Opened as the start screen for a stored
 * user (BaseActivity.openStartScreen), after the walk-through, and from the bar's home item.
 */
class HomeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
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
}
