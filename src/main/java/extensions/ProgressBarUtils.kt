package extensions

import com.kofigyan.stateprogressbar.StateProgressBar

/**
 * Zero-based index of the bar's current state (state ONE is step 0), the page index the wizard
 * screens use.
 */
fun getCurrentState(progressBar: StateProgressBar): Int = progressBar.currentStateNumber - 1
