package ledger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.SummaryAdapter
import app.barcodescan.BaseFragment
import app.checkout.BaseView
import app.service.InventoryService
import app.util2.getService
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.data.inventory.PurchaseProductListResponse
import presenter.BasePresenter
import presenter.ResponseCallback
import ui.EndlessRecyclerViewScrollListener

/**
 * Cost ledger tab of LedgerActivity: the purchase records (仕入れ) by day, newest first, each day a
 * summary header and its records (SummaryAdapter), PAGE_DAYS days a page while the server has more.
 */
class CostLedgerFragment : BaseFragment() {

    private lateinit var adapter: SummaryAdapter
    private var hasMore = 0
    /** Signs the requests as the stored user. */
    private val signer by lazy { object : BasePresenter<BaseView>(this, null, null) {} }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_cost_ledger, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.costLedgerRecyclerView)
        val layoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager
        adapter = SummaryAdapter(requireContext())
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : EndlessRecyclerViewScrollListener(layoutManager) {
            // The listener counts from 0 and page 1 is the first load, so it asks for page + 1.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                if (hasMore == 1) loadPage(page + 1)
            }
        })
        loadPage(1)
    }

    /** Page 1 replaces the rows, later pages append. */
    private fun loadPage(page: Int) {
        val service = getService<InventoryService>()
        InventoryService.InventoryServiceDefaults.`getPurchaseProductListGroupByDate$default`(
            service, signer.userKey, signer.authToken, page, PAGE_DAYS, null, null, 48, null
        ).enqueue(object : ResponseCallback<PurchaseProductListResponse>() {
            override fun onSuccess(data: PurchaseProductListResponse) {
                hasMore = data.hasMore()
                adapter.loadDays(data.data.listByDate(), page == 1)
                adapter.notifyDataSetChanged()
            }
        })
    }

    companion object {
        private const val PAGE_DAYS = 10
    }
}
