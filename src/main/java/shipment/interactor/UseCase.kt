/*
 * Runs a suspend use case on a coroutine scope and brackets it with start and finish calls on the
 * caller's handler. CallbackWrapper forwards handler events to another handler and adds a finish
 * hook after each response or failure.
 */
package shipment.interactor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface
import presenter.ApiCallback
import retrofit2.Call
import retrofit2.Response

/**
 * Without an argument, each instance gets its own scope on the main dispatcher.
 */
abstract class UseCase<T: NewResponseFormatInterface, Params>(private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)) {

    abstract suspend  fun run (params: Params, handler: ResultCallback<T>): Unit

    fun execute(params: Params, handler: ResultCallback<T>) {
        // start, run and onFinish execute in order on the same coroutine. onFinish waits for run
        // to return and is skipped if run throws.
        coroutineScope.launch {
            handler.start()
            run(params, handler)
            handler.onFinish()
        }
    }
    interface ResultCallback<T:NewResponseFormatInterface> : ApiCallback<T> {

        fun start()

    }

    /** Delegates to [impl] and invokes [onFinishCallback] once a response or failure has been handled. */
    class CallbackWrapper<T1:NewResponseFormatInterface> (private val impl: ResultCallback<T1>,
        private val onFinishCallback: () -> Unit
    ): UseCase.ResultCallback<T1> {

        override fun start() {
            impl.start()
        }

        override fun onFinish() {
            impl.onFinish()
        }

        override fun onErrors(response: T1) {
            impl.onErrors(response)
        }

        override fun onFailedResponse(nrfi: T1?) {
            impl.onFailedResponse(nrfi)
        }

        override fun onStart() {
            impl.onStart()
        }

        override fun onSuccess(response: T1) {
            impl.onSuccess(response)
        }

        override fun onNetworkError() {
            impl.onNetworkError()
        }

        override fun onAuthError() {
            impl.onAuthError()
        }

        /**
         * super here calls ApiCallback's default onFailure, not impl's, and the hook runs after it
         * returns. onResponse below follows the same rule.
         */
        override fun onFailure(call: Call<T1>?, t: Throwable?) {
            super.onFailure(call, t)
            onFinishCallback()
        }

        override fun onResponse(call: Call<T1>?, response: Response<T1>) {
            super.onResponse(call, response)
            onFinishCallback()
        }

    }
}
