/*
 * Loads and saves expense graph data for one target, and sends every outcome to a GraphDetailView.
 * onCreate shows the loader and hands two fetches to TaskGroupRunner, together with a block that
 * hides the loader: one fetch reads the expenses and the other reads the account's expense
 * settings. Each fetch calls its next function only from ApiCallback.onFinish, never from an
 * outcome branch. showOrderGraph and showGraphToggles post edits back; each rewrites its map keys
 * into form-field names and shows and hides the loader around its own request. All view calls go
 * through view?, so once the view is null every result is dropped.
 */
package app.dashboard

import app.norvatia.CompletionCallback
import app.norvatia.LogSink
import app.norvatia.TaskGroupRunner
import app.service.OrdersService
import app.service.UserService
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.data.NewPostResponse
import net.dalsafen.pricetarandroid.model.data.order.ExpensesResponse
import net.dalsafen.pricetarandroid.model.data.order.NestedUserSettingResponse
import net.dalsafen.pricetarandroid.model.realm.UserProvider
import presenter.ApiCallback
import presenter.BasePresenter
import salesstats.view.GraphDetailView
import salesstats.view.OrderGraphView

/**
 * targetId and targetType are sent only with getExpenses and inputExpenses; the settings read and
 * setRepeatSettingInExpenses send userKey and id alone.
 */
class ExpensePresenter(
        view: GraphDetailView?,
        private val targetId: Int,
        private val targetType: Int,
        private val orderService: OrdersService,
        private val userService: UserService,
        provider: UserProvider? = null,
        errorLogger: LogSink? = null)
    : BasePresenter<GraphDetailView>(view, provider, errorLogger), OrderGraphView {


    /**
     * Requests the target's expenses and, on success, passes the nested data to showGraphParams.
     * The network, failed and error branches each show their own message, and both retry actions
     * go back through view.onRetry.
     */
    private fun fetchExpenses(next: () -> Unit) {
        orderService.getExpenses(
                userKey,
                id,
                targetId,
                targetType
        )
                .enqueue(object : ApiCallback<ExpensesResponse> {
                    override fun onNetworkError() {
                        view?.showNoneConnection()
                    }

                    override fun onFinish() {
                        next()
                    }

                    override fun onFailedResponse(response: ExpensesResponse?) {
                        // The failed-response body is nullable, so a fixed string resource is
                        // shown instead of server text.
                        view?.showError(
                                messageRes = R.string.error_failed_load,
                                onRetry = {
                                    view?.onRetry()
                                }
                        )
                    }

                    // onErrors receives a parsed body, so the server's own error text is shown.
                    override fun onErrors(response: ExpensesResponse) {
                        view?.showErrorMessage(
                                message = response.getErrorMessage(),
                                onRetry = {
                                    view?.onRetry()
                                }
                        )
                    }

                    override fun onSuccess(response: ExpensesResponse) {
                        // set graph params
                        view?.showGraphParams(response.data.data!!)
                    }

                })
    }

    /**
     * Has the same shape as fetchExpenses, but reads the settings and passes expenseSetting to
     * showGraphOptions; its error handling and next contract are identical.
     */
    private fun fetchUserSettings(next: () -> Unit) {
        userService.getAccountSettingExpenses(userKey, id)
                .enqueue(object : ApiCallback<NestedUserSettingResponse> {
                    override fun onNetworkError() {
                        view?.showNoneConnection()
                    }

                    override fun onFinish() {
                        next()
                    }

                    override fun onFailedResponse(response: NestedUserSettingResponse?) {
                        view?.showError(
                                messageRes = R.string.error_failed_load,
                                onRetry = {
                                    view?.onRetry()
                                }
                        )
                    }

                    override fun onErrors(response: NestedUserSettingResponse) {
                        view?.showErrorMessage(
                                message = response.getErrorMessage(),
                                onRetry = {
                                    view?.onRetry()
                                }
                        )
                    }

                    override fun onSuccess(response: NestedUserSettingResponse) {
                        // set graph options
                        view?.showGraphOptions(response.data.expenseSetting!!)
                    }

                })
    }

    /**
     * Posts edited expense amounts for this target. Each key is wrapped as a form-field name and
     * each value passes unchanged, so {food=1200, fuel=300} becomes {expenses_data[food]=1200,
     * expenses_data[fuel]=300}. An empty map sends no expense fields.
     */
    override fun showOrderGraph(prices: Map<String, Int>) {
        view?.showLoading(true)
        orderService.inputExpenses(
                userKey,
                id,
                targetId,
                targetType,
                prices.mapKeys { "expenses_data[${it.key}]" }
        ).enqueue(object : ApiCallback<NewPostResponse> {
            override fun onNetworkError() {
                view?.showNoneConnection()
            }

            override fun onFinish() {
                view?.hideLoading()
            }

            // Unlike the fetches, save failures show their message with no onRetry action.
            override fun onFailedResponse(response: NewPostResponse?) {
                // show error simple text
                view?.showError(R.string.graph_error);
            }

            override fun onErrors(response: NewPostResponse) {
                // show error message text
                view?.showErrorMessage(response.getErrorMessage());
            }

            override fun onSuccess(response: NewPostResponse) {
                view?.showError(R.string.graph_success);
            }
        })
    }

    /**
     * Posts on/off repeat settings: each flag becomes 1 or 0 and each key is then wrapped, so
     * {rent=true, ads=false} becomes {repeat_setting[rent]=1, repeat_setting[ads]=0}. mapValues
     * and mapKeys touch different parts of each entry, so their order does not change the result.
     */
    override fun showGraphToggles(recurringSettings: Map<String, Boolean>) {
        view?.showLoading(true)
        orderService.setRepeatSettingInExpenses(
                userKey,
                id,
                recurringSettings
                    .mapValues { if (it.value) 1 else 0 }
                    .mapKeys { "repeat_setting[${it.key}]" }
        ).enqueue(object : ApiCallback<NewPostResponse> {
            override fun onNetworkError() {
                view?.showNoneConnection()
            }

            override fun onFinish() {
                view?.hideLoading()

            }

            override fun onFailedResponse(response: NewPostResponse?) {
                // show error simple text
                view?.showError(R.string.graph_error);
            }

            override fun onErrors(response: NewPostResponse) {
                view?.showErrorMessage(response.getErrorMessage());

            }

            // Success shows nothing; the only visible change is the loader hidden in onFinish.
            override fun onSuccess(response: NewPostResponse) {

            }
        })
    }

    /**
     * The loader stays up across both fetches, because hideLoading sits in the block given to
     * TaskGroupRunner.run and not in either fetch.
     */
    override fun onCreate() {
        view?.showLoading(true)
        val callbacks = listOf(
                CompletionCallback { next -> fetchExpenses(next) }
                , CompletionCallback { next -> fetchUserSettings(next) }
        )

        TaskGroupRunner.run(callbacks) {
            view?.hideLoading()
        }
    }
}
