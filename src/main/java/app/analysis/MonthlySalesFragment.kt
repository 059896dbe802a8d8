package app.analysis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import app.barcodescan.BaseFragment
import app.dashboard.SalesPresenter
import app.dashboard.MonthRangeKt
import app.service.OrdersService
import app.util2.DateKt
import app.util2.StringKt
import app.util2.getService
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.activities.ExpensesInputActivity
import salesstats.view.MessageView
import salesstats.view.ProductInfoView

/**
 * Home page 2, the monthly sales page (WalkThrough "1.79" page 2): a month picker over the months
 * SalesPresenter lists, and the chosen month's sales totals, one row per SalesTotalData key. The
 * expenses row opens the expenses form of the chosen month.
 */
class MonthlySalesFragment : BaseFragment(), ProductInfoView {

    private lateinit var presenter: MessageView

    /** Label and "start/end" key of each month, oldest first, as the presenter lists them. */
    private var months: List<Pair<String, String>> = emptyList()

    /** Key of the month shown, null until the month list has arrived. */
    private var selectedKey: String? = null

    companion object {
        /** Row label of each SalesTotalData.toMap key. */
        private val LABELS = mapOf(
            "sumPrice" to R.string.monthly_sales_sum_price,
            "count" to R.string.monthly_sales_count,
            "sumShippingPrice" to R.string.monthly_sales_sum_shipping_price,
            "sumCost" to R.string.monthly_sales_sum_cost,
            "sumAmazonFee" to R.string.monthly_sales_sum_amazon_fee,
            "profitability" to R.string.monthly_sales_profitability,
            "profit" to R.string.monthly_sales_profit,
            "sumPoint" to R.string.monthly_sales_sum_point,
            "sumRefunds" to R.string.monthly_sales_sum_refunds,
            "expenses" to R.string.monthly_sales_expenses,
            "sumPromotionDiscount" to R.string.monthly_sales_sum_promotion_discount,
            "sumGiftWrapPrice" to R.string.monthly_sales_sum_gift_wrap_price
        )

        fun create(): MonthlySalesFragment = MonthlySalesFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_monthly_sales, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        months = emptyList()
        selectedKey = null
        presenter = SalesPresenter(
            this,
            getService(this, OrdersService::class.java),
            services,
            getPresenterContext(),
            null
        )
        view.findViewById<Spinner>(R.id.monthSpinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, item: View?, position: Int, id: Long) {
                    val key = months.getOrNull(position)?.second ?: return
                    // The month set by showSearchResults is already loading.
                    if (key != selectedKey) {
                        selectedKey = key
                        presenter.showMessage(key)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // The first resume lists the months; later ones (back from the expenses form) reload the
        // month shown.
        val key = selectedKey
        if (key == null) {
            presenter.dismissDialog()
        } else {
            presenter.showMessage(key)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::presenter.isInitialized) {
            presenter.onDestroy()
        }
    }

    /** The month list: the picker starts on the newest month, the current one. */
    override fun showSearchResults(result: List<Pair<String, String>>) {
        months = result
        val spinner = requireView().findViewById<Spinner>(R.id.monthSpinner)
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, result.map { it.first })
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        if (result.isEmpty()) {
            return
        }
        val key = result.last().second
        selectedKey = key
        spinner.setSelection(result.size - 1, false)
        presenter.showMessage(key)
    }

    /** The chosen month's totals, one row per key in the map's order. */
    override fun showCharacteristics(characteristics: Map<String, String>) {
        val rows = requireView().findViewById<LinearLayout>(R.id.monthlySalesRows)
        rows.removeAllViews()
        for ((key, value) in characteristics) {
            val row = layoutInflater.inflate(R.layout.item_monthly_sales_row, rows, false)
            row.tag = key
            row.findViewById<TextView>(R.id.monthlySalesRowTitle).text = LABELS[key]?.let { getString(it) } ?: key
            row.findViewById<TextView>(R.id.monthlySalesRowValue).text = formatValue(key, value)
            if (key == "expenses") {
                row.setOnClickListener { openExpenses() }
            }
            rows.addView(row)
        }
    }

    private fun formatValue(key: String, value: String): String = when (key) {
        "profitability" -> getString(R.string.monthly_sales_value_percent, value)
        "count" -> getString(R.string.monthly_sales_value_count, StringKt.formatDecimal(value))
        else -> getString(R.string.monthly_sales_value_yen, StringKt.formatDecimal(value))
    }

    /** Opens the expenses form for the year and month of the chosen month's start. */
    private fun openExpenses() {
        val key = selectedKey ?: return
        val start = MonthRangeKt.parseMonthRange(key).first
        val timeZone = services.timeZone()
        startActivity(ExpensesInputActivity.createIntent(requireContext(),
            DateKt.getYear(start, timeZone), DateKt.getMonth(start, timeZone)))
    }
}
