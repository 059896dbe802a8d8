/*
 * Provides an inventory search form whose spinners map positions to enum values. bindSpinners
 * fills all five spinners; showSimpleSearch fills only status, trace mode and condition and hides
 * the other controls. Both hand the callback to bindListeners, so Enter, Done, the search button
 * and the cancel button reach it. runSearch turns three spinners and the keyword into an
 * InventorySearchDetailQuery.Builder for onSearch, while getParams reads all five spinners plus
 * the keyword into request-parameter pairs.
 */
package net.dalsafen.pricetarandroid.view.include

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.enum_.InventorySearchDetailQuery

class IncludeSwitchSearchQueryView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {

    /**
     * onSearch gets a builder already filled from the form, not a finished query.
     */
    interface SearchCallback {
        fun onCancel()
        fun onSearch(query: InventorySearchDetailQuery.Builder)
    }

    /**
     * Each array is both the spinner's item source (via toTitle) and the lookup for its selected
     * position, so a spinner's position n always means element n of the matching array.
     */
    private val statuses: Array<InventorySearchDetailQuery.Status> = InventorySearchDetailQuery.Status.values()
    private val easyTraceModes: Array<InventorySearchDetailQuery.EasyTraceMode> = InventorySearchDetailQuery.EasyTraceMode.values()
    private val exhibitModes: Array<InventorySearchDetailQuery.ExhibitMode> = InventorySearchDetailQuery.ExhibitMode.values()
    private val conditions: Array<InventorySearchDetailQuery.Condition> = InventorySearchDetailQuery.Condition.values()
    private val kodawariOptions: Array<InventorySearchDetailQuery.Kodawari> = InventorySearchDetailQuery.Kodawari.values()

    init {
        LayoutInflater.from(context).inflate(R.layout.include_switch_search_query, this)
    }

    /**
     * The listener is optional; when null, spinners are filled but no key or button handling is
     * wired.
     */
    fun bindSpinners(listener: SearchCallback? = null) {
        (findViewById<View>(R.id.stopsale_flag) as Spinner).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, statuses.map { it.toTitle() })
        }
        (findViewById<View>(R.id.easy_trace_mode) as Spinner).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, easyTraceModes.map { it.toTitle() })
        }
        (findViewById<View>(R.id.exhibit_mode) as Spinner).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, exhibitModes.map { it.toTitle() })
        }
        (findViewById<View>(R.id.condition) as Spinner).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, conditions.map { it.toTitle() })
        }
        (findViewById<View>(R.id.kodawari) as Spinner).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, kodawariOptions.map { it.toTitle() })
        }
        bindListeners(listener)
    }

    /**
     * Exhibit mode and kodawari spinners get no adapter here and are hidden, along with their
     * labels, the checkbox row and the keyword label.
     */
    fun showSimpleSearch(listener: SearchCallback?) {
        (findViewById<View>(R.id.stopsale_flag) as Spinner).adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, statuses.map { it.toTitle() })
        (findViewById<View>(R.id.easy_trace_mode) as Spinner).adapter =
            ArrayAdapter(context, android.R.layout.simple_spinner_item, easyTraceModes.map { it.toTitle() })
        (findViewById<View>(R.id.condition) as Spinner).adapter =
            ArrayAdapter(context, android.R.layout.simple_spinner_item, conditions.map { it.toTitle() })
        findViewById<Spinner>(R.id.exhibit_mode).visibility = View.GONE
        findViewById<TextView>(R.id.exhibit_mode_label).visibility = View.GONE
        findViewById<Spinner>(R.id.kodawari).visibility = View.GONE
        findViewById<TextView>(R.id.kodawari_label).visibility = View.GONE

        findViewById<LinearLayout>(R.id.checkboxes).visibility = View.GONE
        findViewById<TextView>(R.id.keyword_label).visibility = View.GONE
        findViewById<Button>(R.id.cancel).visibility = View.VISIBLE
        // The layout params are modified and then assigned back so the view picks up the zero top
        // margin.
        val params = findViewById<RelativeLayout>(R.id.keyword).layoutParams as RelativeLayout.LayoutParams
        params.topMargin = 0
        findViewById<RelativeLayout>(R.id.keyword).layoutParams = params
        bindListeners(listener)
    }

    /**
     * Shows the simple search form (shipment inventory search) wired to listener.
     */
    fun setSearchCallback(listener: SearchCallback) = showSimpleSearch(listener)

    /**
     * Listeners capture this callback; calling again replaces the earlier handlers.
     */
    private fun bindListeners(listener: SearchCallback?) {
        if (listener == null) {
            return
        }
        findViewById<EditText>(R.id.editText).setOnKeyListener { v, keyCode, event ->
            return@setOnKeyListener onSearchKeyEvent(listener, v, keyCode, event)
        }
        findViewById<Button>(R.id.search).setOnClickListener { v ->
            onSearchClicked(listener, v)
        }
        findViewById<Button>(R.id.cancel).setOnClickListener {
            listener.onCancel()
        }
    }

    /**
     * A hardware Enter counts only on key release, so one press searches once. With no event,
     * keyCode is compared with the IME Done action. Returning true consumes the key; anything else
     * passes through.
     */
    private fun onSearchKeyEvent(listener: SearchCallback, v: View, keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null) {
            if (event.action == KeyEvent.ACTION_UP && (event.keyCode == KeyEvent.KEYCODE_ENTER || event.keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)) {
                runSearch(listener)
                return true
            }
        } else if (keyCode == EditorInfo.IME_ACTION_DONE) {
            runSearch(listener)
            return true
        }
        return false
    }

    private fun onSearchClicked(listener: SearchCallback, v: View) {
        runSearch(listener)
    }

    /**
     * Hides the keyboard first, then reads status, trace mode and condition by spinner position;
     * exhibit mode and kodawari are not read here.
     */
    private fun runSearch(listener: SearchCallback) {
        // hide keyboard
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(findViewById<EditText>(R.id.editText).windowToken, 0)

        val builder = InventorySearchDetailQuery.Builder.create()
        builder.addDetailForFbaSearchCondition(
            statuses[(findViewById<View>(R.id.stopsale_flag) as Spinner).selectedItemPosition],
            easyTraceModes[(findViewById<View>(R.id.easy_trace_mode) as Spinner).selectedItemPosition],
            conditions[(findViewById<View>(R.id.condition) as Spinner).selectedItemPosition]
        )
        // The keyword is passed exactly as typed, with no trimming.
        builder.addKeywordForFbaSearchCondition((findViewById<View>(R.id.editText) as EditText).text.toString())
        listener.onSearch(builder)
    }

    /**
     * Keyword, status, exhibit mode and condition always become keys; trace mode and kodawari
     * decide which further keys appear.
     */
    fun getParams(): Map<String, String> {
        val result = mutableMapOf<String, String>()
        result["params[searchWord]"] = (findViewById<View>(R.id.editText) as EditText).text.toString()
        result["params[stopsalesflag]"] = statuses[(findViewById<View>(R.id.stopsale_flag) as Spinner).selectedItemPosition].renameForApi()
        val easyTraceMode = easyTraceModes[(findViewById<View>(R.id.easy_trace_mode) as Spinner).selectedItemPosition]
        // Example: ALL gives only easytracemode; an easy-trace mode gives easytracemode plus
        // pricetrace "1"; any other mode puts its API name under pricetrace and adds no
        // easytracemode key.
        if (easyTraceMode == InventorySearchDetailQuery.EasyTraceMode.ALL) {
            result["params[easytracemode]"] = easyTraceMode.renameForApi()
        } else if (easyTraceMode.isEasyTraceMode()) {
            result["params[easytracemode]"] = easyTraceMode.renameForApi()
            result["params[pricetrace]"] = "1"
        } else {
            result["params[pricetrace]"] = easyTraceMode.renameForApi()
        }
        result["params[fba]"] = exhibitModes[(findViewById<View>(R.id.exhibit_mode) as Spinner).selectedItemPosition].renameForApi()
        result["params[condition]"] = conditions[(findViewById<View>(R.id.condition) as Spinner).selectedItemPosition].renameForApi()
        val kodawari = kodawariOptions[(findViewById<View>(R.id.kodawari) as Spinner).selectedItemPosition]
        // NONE puts both keys in with empty values; AKAJI and NEVER_SALES each set only their own
        // key; any other option adds neither key.
        when (kodawari) {
            InventorySearchDetailQuery.Kodawari.NONE -> {
                result["params[akajistop]"] = ""
                result["params[neversales]"] = ""
            }
            InventorySearchDetailQuery.Kodawari.AKAJI -> {
                result["params[akajistop]"] = kodawari.renameForApi()
            }
            InventorySearchDetailQuery.Kodawari.NEVER_SALES -> {
                result["params[neversales]"] = kodawari.renameForApi()
            }
            else -> {}
        }
        return result
    }
}
