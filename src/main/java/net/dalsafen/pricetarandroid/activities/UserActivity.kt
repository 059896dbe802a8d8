/*
 * Shows the user's rank and a menu whose rows either open a settings screen or ask the presenter
 * to open the account or support page. The entries list drives both the row labels and the tap
 * actions, so a row's position picks its action. The presenter is started in onCreate and stopped
 * in onDestroy, and displayUserData is the UserDataView method that puts the rank on screen.
 */
package net.dalsafen.pricetarandroid.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import app.checkout.UserDataView
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.activities.user.UserConditionActivity
import net.dalsafen.pricetarandroid.activities.user.UserDeficitStopperActivity
import net.dalsafen.pricetarandroid.activities.user.UserExhibitModeActivity
import net.dalsafen.pricetarandroid.activities.user.UserGraphType
import net.dalsafen.pricetarandroid.activities.user.UserNoticeRuleActivity
import net.dalsafen.pricetarandroid.activities.user.UserOptionalPaymentActivity
import net.dalsafen.pricetarandroid.activities.user.UserPriceTrackModeActivity
import net.dalsafen.pricetarandroid.activities.user.UserPushNoticeDetailSettingActivity
import net.dalsafen.pricetarandroid.model.data.UserData
import presenter.UserDataPresenter

/**
 * User page: the rank from the server, the default settings screens of the activities.user package
 * and links to the account and support pages. Opened from Home's gear and by the "accesscheck"
 * push.
 */
class UserActivity : BaseActivity(), UserDataView {

    /**
     * Built when the activity is constructed, with the activity as its view; nothing is requested
     * until onCreate calls presenter.onCreate.
     */
    private val presenter = UserDataPresenter(this)

    /** Rows in list order: label and what a tap does. */
    private val entries: List<Pair<Int, () -> Unit>> = listOf(
        R.string.user_menu_account to { presenter.openUserPage() },
        R.string.user_menu_condition to { open(UserConditionActivity::class.java) },
        R.string.user_menu_exhibit_mode to { open(UserExhibitModeActivity::class.java) },
        R.string.user_menu_price_track_mode to { open(UserPriceTrackModeActivity::class.java) },
        R.string.user_menu_deficit_stopper to { open(UserDeficitStopperActivity::class.java) },
        R.string.user_menu_optional_payment to { open(UserOptionalPaymentActivity::class.java) },
        R.string.user_menu_graph_type to { open(UserGraphType::class.java) },
        R.string.user_menu_notice_rule to { open(UserNoticeRuleActivity::class.java) },
        R.string.user_menu_push_notice to { open(UserPushNoticeDetailSettingActivity::class.java) },
        R.string.user_menu_support to { presenter.openSupportPage() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val listView = findViewCached<ListView>(R.id.userMenuListView)!!
        // Labels are turned into text here, once the activity exists, while entries holds only
        // resource ids; the adapter keeps the order of entries.
        listView.adapter = ArrayAdapter(
            this, android.R.layout.simple_list_item_1, entries.map { getString(it.first) }
        )
        // The clicked position indexes entries directly, which holds because the adapter was built
        // from the same list in the same order; position 0, for example, runs
        // presenter.openUserPage.
        listView.setOnItemClickListener { _, _, position, _ -> entries[position].second() }

        // Started after the list and its listener are in place.
        presenter.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    private fun open(activity: Class<*>) {
        startActivity(Intent(this, activity))
    }

    override fun displayUserData(userData: UserData) {
        findViewCached<TextView>(R.id.userStatusText)!!.text = userData.myRank.total.ranking
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
