package app.checkout

import net.dalsafen.pricetarandroid.R

/**
 * A screen whose loads can fail and be tried again: the error dialogs carry the retry action, run
 * when the user confirms the dialog.
 */
interface RetryView : BaseView {
    fun onRetry()

    /** No network connection: shows the connection error message. */
    fun showNoneConnection() = showErrorDialog(R.string.err_network, false, null)

    fun showError(messageRes: Int, onRetry: () -> Unit) = showErrorDialog(messageRes, true, onRetry)

    fun showErrorMessage(message: String, onRetry: () -> Unit) = showMessageDialog(message, true, onRetry)
}
