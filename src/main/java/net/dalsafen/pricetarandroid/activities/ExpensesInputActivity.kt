/*
 * Shows one numeric form row per ExpenseType for the year and month in the intent and lets the
 * user edit the amounts. The presenter built in onCreate calls back showGraphParams with amounts
 * and showGraphOptions with recurring flags, and whichever comes first builds the rows. When a row
 * loses focus the TOTAL row is recalculated. Tapping an editable row sends its flag through
 * showGraphToggles, and the save button parses every row and sends the map through showOrderGraph.
 * Rows, amounts and flags all share the keys from ExpenseType.key.
 */
package net.dalsafen.pricetarandroid.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.ActionBar
import app.dashboard.ExpensePresenter
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.view.include.IncludeFormRowNumericWithCheckbox
import app.resources2.ResourceIds
import salesstats.view.GraphDetailView
import salesstats.view.OrderGraphView
import app.service.OrdersService
import app.service.UserService
import util.getService
import java.util.Locale

class ExpensesInputActivity : BaseActivity(), GraphDetailView {
    /**
     * Declaration order is the row order, because buildRows walks values() into a LinkedHashMap.
     * Only PLUS_EXPENSES has negative set, and rows that are not editable get no click listener.
     */
    enum class ExpenseType(
        val labelResId: Int,
        val editable: Boolean,
        val negative: Boolean = false,
    ) {
        PERSONNEL_COST(R.string.personnel_cost, true),
        TRANSPORTATION_EXPENSES(R.string.transportation_expenses, true),
        POSTAGE(R.string.payment_postage, true),
        PACKING_COST(R.string.packing_cost, true),
        CONSUMABLES_COST(R.string.consumables_cost, true),
        OTHER_COST(R.string.other_cost, true),
        COMMUNICATION_COST(R.string.communication_expenses, true),
        TAX(R.string.tax, true),
        SYSTEM(R.string.system_cost, true),
        LOGISTIC(R.string.logistic, false),
        PLUS_EXPENSES(R.string.plus_expenses, true, true),
        SUBSCRIPTION(R.string.monthly_subscription_fee, false),
        FAB_STORAGE_FEE(R.string.fba_storage_fee, false),
        FBA_LONG_TERM_STORAGE_FEE(R.string.fba_long_term_storage_fee, false),
        TOTAL(R.string.total_expenses, false);

        /**
         * The lowercase enum name, for example PACKING_COST gives "packing_cost".
         */
        val key: String
            get() = toString().lowercase(Locale.ROOT)

        companion object {
            fun fromKey(key: String): ExpenseType? {
                // Lowercases the argument, so "TAX" and "tax" both give TAX, and an unknown key
                // gives null.
                return values().find { it.key == key.lowercase(Locale.ROOT) }
            }
        }
    }

    /**
     * Holds the ExpensePresenter created in onCreate.
     */
    private lateinit var presenter: OrderGraphView
    /**
     * Stays null until showGraphParams runs, and submitPrices does nothing while it is null.
     */
    private var prices: MutableMap<String, Int>? = null
    /**
     * Stays null until showGraphOptions runs, and row clicks do nothing until then.
     */
    private var recurringSettings: MutableMap<String, Boolean>? = null
    /**
     * Stays null until buildRows runs, and is ordered like ExpenseType.values().
     */
    private var rowViews: MutableMap<String, IncludeFormRowNumericWithCheckbox>? = null

    private fun setupSaveButton() {
        val button: Button = findViewById<Button>(ResourceIds.saveButton)
        button.setOnClickListener { view ->
            submitPrices(view)
        }
    }

    private fun submitPrices(view: View) {
        // This is the same map that prices holds, so rows written before a failing row stay
        // changed in it.
        val thisPrices: MutableMap<String, Int> = prices ?: return
        if (rowViews != null) {
            for ((key, value) in rowViews!!) {
                // Every row, including read-only ones and TOTAL, overwrites its key. Empty text,
                // non-integer text or text beyond Int range stops the submission.
                val input: String = value.value!!
                thisPrices[key] = input.toIntOrNull() ?: return
            }
        }
        // Sends the full map, for example {"tax"=200, …, "total"=900}.
        presenter.showOrderGraph(thisPrices)
    }

    private fun buildRows() {
        // Rows are built once, so the second of the two presenter callbacks reuses them.
        if (rowViews != null) {
            return
        }
        val rows = LinkedHashMap<String, IncludeFormRowNumericWithCheckbox>()
        for (type in ExpenseType.values()) {
            val itemView: IncludeFormRowNumericWithCheckbox =
                layoutInflater.inflate(R.layout.include_form_row_numeric_with_checkbox, null, false) as IncludeFormRowNumericWithCheckbox
            itemView.setTitle(getString(type.labelResId))
            itemView.updateValue("")
            itemView.setUnit("円")
            itemView.setEditable(type.editable)
            val formContainer: LinearLayout = findViewById<LinearLayout>(ResourceIds.formContainer)
            formContainer.addView(itemView)
            rows[type.key] = itemView
            if (type.editable) {
                itemView.setOnClickListener {
                    if (recurringSettings != null) {
                        // The row's hasImage becomes the recurring flag for this key.
                        recurringSettings!![type.key] = itemView.hasImage
                        presenter.showGraphToggles(recurringSettings!!)
                    }
                }
            }
            itemView.setOnFocusChangeListener { hasFocus ->
                if (!hasFocus) {
                    val value: String? = itemView.value
                    if ((value?.length ?: 0) < 1) {
                        // An empty row becomes "0" once it loses focus.
                        itemView.updateValue("0")
                    }
                    recalculateTotal()
                }
            }
        }
        rowViews = rows
        // Saving becomes possible only once rows exist to read from.
        findViewById<Button>(ResourceIds.saveButton).setVisibility(View.VISIBLE)
    }

    private fun setupToolbar(year: Int, month: Int) {
        // The layout is set here, so this must run before setupSaveButton and presenter.onCreate
        // look up views.
        setContentView(R.layout.activity_expenses_input)
        val actionBar: ActionBar? = getSupportActionBar()
        if (actionBar != null) {
            actionBar.setTitle(
                getString(R.string.expenses_input_with_month, year.toString(), month.toString()))
        }
    }

    companion object {
        fun createIntent(context: Context, year: Int, month: Int): Intent {
            val intent = Intent(context, ExpensesInputActivity::class.java)
            intent.putExtra("query_year", year)
            intent.putExtra("query_month", month)
            return intent
        }
    }

    private fun recalculateTotal() {
        if (rowViews == null) {
            return
        }
        // TOTAL is left out so its own old value is not added into the new sum.
        val rowViewsButTotal: MutableMap<String, IncludeFormRowNumericWithCheckbox> =
            LinkedHashMap<String, IncludeFormRowNumericWithCheckbox>()
        for ((key, value) in rowViews!!) {
            if (key != ExpenseType.TOTAL.key) {
                rowViewsButTotal[key] = value
            }
        }
        var total: Int = 0
        for ((key, value) in rowViewsButTotal) {
            // A null value counts as 0. Empty or non-numeric text also counts as 0.
            val numeric = value.value?.toIntOrNull() ?: 0
            val type = ExpenseType.fromKey(key)
            // For example, PERSONNEL_COST 1000, PLUS_EXPENSES 300 and TAX 200 give 1000 − 300 +
            // 200 = 900.
            if (type != null && type.negative) {
                total -= numeric
            } else {
                total += numeric
            }
        }
        val totalRowView: IncludeFormRowNumericWithCheckbox? = rowViews!![ExpenseType.TOTAL.key]
        totalRowView?.updateValue("" + total)
    }

    //region MVP callback

    override fun onRetry() {
        finish()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val view: View? = getCurrentFocus()
        // Clearing focus on every touch fires the focused row's listener, which fills an empty row
        // with "0" and recalculates the total.
        view?.clearFocus()
        return super.dispatchTouchEvent(event)
    }

    override fun showGraphParams(prices: Map<String, Int>) {
        buildRows()
        // Copied so that later edits do not write into the map the presenter passed in.
        this.prices = prices.toMutableMap()
        for (type in ExpenseType.values()) {
            val rowView: IncludeFormRowNumericWithCheckbox = rowViews!![type.key] ?: continue
            // Keys missing from the map are shown as 0.
            val price = prices.getOrDefault(type.key, 0).toString()
            rowView.updateValue(price)
        }
    }

    override fun showGraphOptions(recurringSettings: Map<String, Boolean>) {
        buildRows()
        this.recurringSettings = recurringSettings.toMutableMap()
        for (type in ExpenseType.values()) {
            val rowView: IncludeFormRowNumericWithCheckbox = rowViews!![type.key] ?: continue
            // Keys missing from the map are shown unchecked.
            val flag = recurringSettings.getOrDefault(type.key, false)
            rowView.setChecked(flag)
        }
    }

    //endregion MVP callback

    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives -1, which is passed on to the presenter and the title unchanged.
        val year: Int = getIntent().getIntExtra("query_year", -1)
        val month: Int = getIntent().getIntExtra("query_month", -1)
        presenter = ExpensePresenter(
            this,
            year,
            month,
            getService(OrdersService::class.java),
            getService(UserService::class.java)
        )
        setupToolbar(year, month)
        setupSaveButton()
        presenter.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    //endregion Lifecycle

    //region Menu Options

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.getItemId() == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    //endregion Menu Options
}
