package ledger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import app.barcodescan.BaseFragment
import java.util.Calendar
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.activities.ExpensesInputActivity

/**
 * Cost ledger tab of LedgerActivity: the current month and the months before it, newest first. A
 * tapped month opens ExpensesInputActivity, where that month's expenses are read and saved.
 */
class CostLedgerFragment : BaseFragment() {

    /** (year, month 1-12) per row, in list order. */
    private val months = mutableListOf<Pair<Int, Int>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_cost_ledger, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        months.clear()
        val calendar = Calendar.getInstance()
        repeat(MONTH_COUNT) {
            months.add(calendar.get(Calendar.YEAR) to calendar.get(Calendar.MONTH) + 1)
            calendar.add(Calendar.MONTH, -1)
        }

        val listView = view.findViewById<ListView>(R.id.costLedgerListView)
        listView.adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            months.map { (year, month) -> getString(R.string.cost_ledger_month, year, month) }
        )
        listView.setOnItemClickListener { _, _, position, _ ->
            val (year, month) = months[position]
            startActivity(ExpensesInputActivity.createIntent(requireContext(), year, month))
        }
    }

    companion object {
        /** Months listed, the current one included. */
        private const val MONTH_COUNT = 12
    }
}
