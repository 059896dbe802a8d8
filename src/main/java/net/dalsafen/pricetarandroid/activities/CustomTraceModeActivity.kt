/*
 * Edits a CustomMode that arrives as JSON in an intent extra and returns the edited one as JSON
 * under the same key. onCreate decodes the extra into customMode before initLayout hands it to the
 * IncludeCustomModeView, so init must run first. The home button and back press both read the
 * view's current customMode, encode it with buildIntent and finish with RESULT_OK. The caller can
 * decode that result with parseCustomMode. A touch outside a focused EditText drops its focus and
 * hides the keyboard.
 */
package net.dalsafen.pricetarandroid.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.CustomMode
import net.dalsafen.pricetarandroid.view.include.IncludeCustomModeView
import app.resources2.ResourceIds

class CustomTraceModeActivity : AppCompatActivity() {

    /**
     * Set only in init and declared lateinit, so initLayout reads it only after onCreate has
     * called init.
     */
    private lateinit var customMode: CustomMode

    private fun init(intent: Intent) {
        // Uses the same key that buildIntent writes and parseCustomMode reads.
        val json = intent.getStringExtra("IntentExtraKeyCustomMode")
        customMode = Gson().fromJson<CustomMode>(json, CustomMode::class.java)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_trace_mode)

        init(intent)
        initLayout()
    }

    private fun initLayout() {
        val includeCustomModeView = findViewById<IncludeCustomModeView>(ResourceIds.customModeView)
        includeCustomModeView.setContentView(customMode)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finishWithResult()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    private fun finishWithResult() {
        val contentView = findViewById<IncludeCustomModeView>(ResourceIds.customModeView)
        // The result comes from the view, not from the field, so edits made in the view are what
        // gets returned.
        val newCustomMode = contentView.customMode
        val intent = buildIntent(newCustomMode)
        // Both exit paths report RESULT_OK, so the caller gets a result even if nothing was
        // changed.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        fun parseCustomMode(intent: Intent): CustomMode? {
            // Unlike init, a missing extra here gives null instead of being passed on to Gson.
            val json = intent.getStringExtra("IntentExtraKeyCustomMode") ?: return null
            return Gson().fromJson(json, CustomMode::class.java)
        }

        private fun buildIntent(customMode: CustomMode): Intent {
            val intent = Intent()
            intent.putExtra("IntentExtraKeyCustomMode", Gson().toJson(customMode))
            return intent
        }

    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                // The rect is in screen coordinates, which match rawX and rawY.
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                    // Returning false without calling super keeps this down event from reaching
                    // the views, so the tap that closes the keyboard does not also act on what
                    // lies under it.
                    return false
                }
            }
        }

        try {
            return super.dispatchTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from the view hierarchy is printed and the event is
            // reported as not handled.
            e.printStackTrace()
        }

        return false
    }
}
