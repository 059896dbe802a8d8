/*
 * Runs inventory searches for an InventoryView and makes sure a one-time mode setup through
 * SettingService runs before the first request. search launches in the view's lifecycle scope and
 * performs the setup once, guarded by loaded. fetchInventory then sends the query and turns the
 * Retrofit response into an error, a notice toast or a call to showResults. onDestroy drops the
 * view so that later callbacks do nothing.
 */
package presenter

import app.checkout.InventoryView
import app.service.InventoryService
import kotlinx.coroutines.launch
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.InventoryResults
import net.dalsafen.pricetarandroid.model.SettingService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InventoryPresenter3(var view: InventoryView?,  private val service: InventoryService):
        BasePresenter2<InventoryView> {

    /**
     * Set after the first setup attempt whether or not it succeeded, so setup is tried once per
     * presenter instance.
     */
    var loaded: Boolean = false

    private fun fetchInventory(searchParams: Map<String, String>, page: Int) {
        service
                .getInventoryListWithPushNoticeFlag(
                        getScreenName(),
                        getTag(),
                        searchParams,
                        page
                )
                .enqueue(object: Callback<InventoryResults> {
                    override fun onFailure(call: Call<InventoryResults>, t: Throwable) {
                        view?.showError(R.string.error_failed_load)
                    }

                    override fun onResponse(call: Call<InventoryResults>, response: Response<InventoryResults>) {
                        view?.hideLoading()

                        // An HTTP failure and a body whose status is not exactly "success" show
                        // the same load error. A null body shows nothing beyond hideLoading. The
                        // return inside the inline let exits onResponse.
                        if (!response.isSuccessful) {
                            view?.showError(R.string.error_failed_load)
                            return
                        }
                        response.body()?.let { rs ->
                            if (rs.status != "success") {
                                view?.showError(R.string.error_failed_load)
                                return
                            }

                            // An empty result never reaches showResults; the toast appears only
                            // when the request carried params[notice] equal to "1".
                            if (rs.productsRow.isEmpty()) {
                                // push notify
                                if (searchParams["params[notice]"] == "1") {
                                    view?.showError(R.string.notify_toast)
                                }
                                return
                            }
                            // set result
                            displayResultsFor(rs)
                        }
                    }
                })
    }

    private fun displayResultsFor(results: InventoryResults) {
        view?.showResults(results)
    }

    fun search(searchQuery: Map<String, String>, page: Int = 1) {
        // If the view or its lifecycleScope is null, nothing is launched and no request is made.
        view?.lifecycleScope?.launch {
            view?.showLoading()
            if (loaded) {
                // すでに表示モードが作成済みならAPIコール
                fetchInventory(searchQuery, page)
                return@launch
            }
            // 表示モードを作成
            val status = SettingService().createEasyTraceModes()
            // A failed setup shows its error, but the search still continues below.
            if (!status) {
                // 表示モードが作成失敗した場合はエラー表示
                view?.showError(R.string.inventory_error_easy_trace_modes_faile)
            }
            loaded = true
            fetchInventory(searchQuery, page)
        }
    }

    /** The ledger's name for a first-page search. */
    fun fetchInventoryFor(searchQuery: Map<String, String>) = search(searchQuery)

    override fun onDestroy() {
        view = null
    }
}
