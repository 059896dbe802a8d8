/*
 * Gives presenters one surface for progress, dialogs, login redirects and URLs. Most methods are
 * defaults that funnel into a few abstract calls: showProgress, decrementProgress, hideProgress,
 * navigateToLogin, openUrl and the dialog calls inherited from DialogView. A screen implements
 * those few, and every alias reaches them, so changing an alias body changes what every caller of
 * that name sees. The two nested classes take the view as first argument plus an int mask and an
 * Object marker. The mask bits mark arguments left at their default; the helpers clear those
 * arguments before calling the view, and the marker is passed along but never read.
 */
package app.checkout;

import java.net.URL;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What every screen gives its presenters: the progress counter, dialogs, the login redirect and
 * URLs. The nested LoadingViewHelper and DefaultImpls hold the static default-argument forms the
 * presenters call (bit 2 of the mask: no blocking flag given, bit 4: no callback or text given).
 */
public interface BaseView extends DialogView {
    /**
     * The single entry for starting progress. Every showLoading and showProgress alias here, and
     * both helper classes, end in this call.
     */
    void showProgress(boolean shouldBlock, String message);

    /**
     * Non-blocking progress with no message, the same as showLoading().
     */
    default void showProgress() {
        showProgress(false, null);
    }

    /**
     * Counterpart of one showProgress call. In this interface only hideLoading calls it, and
     * setLoading reaches it through hideLoading when loading is false.
     */
    void decrementProgress();

    /**
     * Called by dismissDialog, so closing a dialog goes here rather than through the one-step
     * decrementProgress.
     */
    void hideProgress();

    /**
     * The four auth-failure aliases below (showAuthError, onAuthError, handleAuthError,
     * showUnauthorizedError) all end here, so a screen overrides this one method to handle every
     * one of those names.
     */
    void navigateToLogin();

    void showRequiredDialog();

    void openUrl(URL url);

    default void showLoading(boolean shouldBlock, String message) {
        showProgress(shouldBlock, message);
    }

    default void showLoading(boolean shouldBlock) {
        showProgress(shouldBlock, null);
    }

    default void showLoading() {
        showProgress(false, null);
    }

    /** Loading with a message resource; a screen that cannot show the message shows plain progress. */
    default void showLoading(boolean shouldBlock, int messageRes) {
        // shouldBlock is kept but messageRes is dropped, so the resource text reaches the screen
        // only if the screen overrides this overload.
        showProgress(shouldBlock, null);
    }

    /** One request finished: takes one count off the progress view. */
    default void hideLoading() {
        decrementProgress();
    }

    default void showAuthError() {
        navigateToLogin();
    }

    default void onAuthError() {
        navigateToLogin();
    }

    default void handleAuthError() {
        navigateToLogin();
    }

    default void showUnauthorizedError() {
        navigateToLogin();
    }

    /**
     * The String form goes to showMessageDialog and the resource form below goes to
     * showErrorDialog. Both keep isCancellable and callback exactly as given.
     */
    default void showConfirmDialog(String message, boolean isCancellable, Function0<Unit> callback) {
        showMessageDialog(message, isCancellable, callback);
    }

    default void showConfirmDialog(int messageRes, boolean isCancellable, Function0<Unit> callback) {
        showErrorDialog(messageRes, isCancellable, callback);
    }

    default void showError(int messageRes, boolean isCancellable, Function0<Unit> callback) {
        showErrorDialog(messageRes, isCancellable, callback);
    }

    /**
     * Equivalent to showError(messageRes, false, null): not cancellable and without a callback.
     */
    default void showError(int messageRes) {
        showErrorDialog(messageRes, false, null);
    }

    default void showErrorMessage(String message, boolean isCancellable, Function0<Unit> callback) {
        showMessageDialog(message, isCancellable, callback);
    }

    /**
     * String counterpart of showError(int): showMessageDialog with false and null.
     */
    default void showErrorMessage(String message) {
        showMessageDialog(message, false, null);
    }

    default void showMessage(String message, boolean isCancellable, Function0<Unit> callback) {
        showMessageDialog(message, isCancellable, callback);
    }

    /**
     * showSelection has no choice list of its own; it opens the same resource dialog as showError
     * with the same arguments.
     */
    default void showSelection(int messageRes, boolean isCancellable, Function0<Unit> callback) {
        showErrorDialog(messageRes, isCancellable, callback);
    }

    /** Closes the progress dialog a sheet or dialog asked this host to show. */
    default void dismissDialog() {
        // Goes to hideProgress, not decrementProgress, so it does not count down one request.
        hideProgress();
    }

    final class LoadingViewHelper {
        private LoadingViewHelper() {
        }

        /**
         * Bit 2 set forces false, otherwise the given value is kept. For example, mask 2 with
         * value true gives false, and mask 0 with true gives true.
         */
        private static boolean blocking(boolean value, int mask) {
            return (mask & 2) == 0 && value;
        }

        /**
         * Bit 4 set replaces the callback with null. For example, mask 6 drops both the flag,
         * through blocking, and the callback.
         */
        private static Function0<Unit> callback(Function0<Unit> value, int mask) {
            return (mask & 4) == 0 ? value : null;
        }

        /**
         * Here the bits differ from the dialog helpers: bit 1 clears shouldBlock and bit 2 clears
         * message. For example, mask 3 with true and "x" calls showProgress(false, null), while
         * mask 0 passes both unchanged.
         */
        public static void showProgress(BaseView view, boolean shouldBlock, String message, int mask, Object marker) {
            view.showProgress((mask & 1) == 0 && shouldBlock, (mask & 2) == 0 ? message : null);
        }

        public static void showLoading$default(BaseView view, boolean shouldBlock, String message, int mask, Object marker) {
            showProgress(view, shouldBlock, message, mask, marker);
        }

        public static void showLoading(BaseView view, boolean shouldBlock, String message, int mask, Object marker) {
            showProgress(view, shouldBlock, message, mask, marker);
        }

        public static void showLoadingDialog(BaseView view, boolean shouldBlock, String message, int mask, Object marker) {
            showProgress(view, shouldBlock, message, mask, marker);
        }

        /** setLoading(view, false, …) ends one request; true, or the default, starts one. */
        public static void setLoading$default(BaseView view, boolean loading, String message, int mask, Object marker) {
            // Delegates unchanged, so the $default name and the plain name share the mask rule in
            // setLoading.
            setLoading(view, loading, message, mask, marker);
        }

        /**
         * Bit 1 set means loading was left at its default, which counts as starting a request. For
         * example, mask 1 with loading false still calls showProgress(true, message), and mask 0
         * with false calls hideLoading. The start branch always blocks.
         */
        public static void setLoading(BaseView view, boolean loading, String message, int mask, Object marker) {
            if ((mask & 1) != 0 || loading) {
                view.showProgress(true, (mask & 2) == 0 ? message : null);
            } else {
                view.hideLoading();
            }
        }

        public static void showMessage$default(BaseView view, int messageRes, boolean isCancellable, Function0<Unit> callback, int mask, Object marker) {
            // For example, mask 6 calls showErrorDialog(messageRes, false, null), while mask 0
            // passes isCancellable and callback through.
            view.showErrorDialog(messageRes, blocking(isCancellable, mask), callback(callback, mask));
        }

        public static void showMessage$default(BaseView view, String message, boolean isCancellable, Function0<Unit> callback, int mask, Object marker) {
            // String twin of the resource form above, routed to showMessageDialog with the same
            // mask rules.
            view.showMessageDialog(message, blocking(isCancellable, mask), callback(callback, mask));
        }

        public static void showMessage(BaseView view, int messageRes, boolean isCancellable, Function0<Unit> callback, int mask, Object marker) {
            // This and the aliases below it only rename a call into one of the two
            // showMessage$default bodies. Resource ids go to the first and strings to the second,
            // so mask handling for dialogs lives in those two methods.
            showMessage$default(view, messageRes, isCancellable, callback, mask, marker);
        }

        public static void showMessage(BaseView view, String message, boolean isCancellable, Function0<Unit> callback, int mask, Object marker) {
            showMessage$default(view, message, isCancellable, callback, mask, marker);
        }

        public static void showMessageResource(BaseView view, int messageRes, boolean isCancellable, Function0<Unit> callback, int mask, Object marker) {
            showMessage$default(view, messageRes, isCancellable, callback, mask, marker);
        }

        public static void showMessageRes(BaseView view, int messageRes, boolean isCancellable, Function0<Unit> callback, int mask, Object marker) {
            showMessage$default(view, messageRes, isCancellable, callback, mask, marker);
        }

        public static void showResDialog(BaseView view, int messageRes, boolean isCancellable, Function0<Unit> callback, int mask, Object marker) {
            showMessage$default(view, messageRes, isCancellable, callback, mask, marker);
        }

        public static void showAlertResource(BaseView view, int messageRes, boolean isCancellable, Function0<Unit> callback, int mask, Object marker) {
            showMessage$default(view, messageRes, isCancellable, callback, mask, marker);
        }

        public static void showError$default(BaseView view, int messageRes, boolean isCancellable, Function0<Unit> callback, int mask, Object marker) {
            showMessage$default(view, messageRes, isCancellable, callback, mask, marker);
        }

        public static void showError(BaseView view, int messageRes, boolean isCancellable, Function0<Unit> callback, int mask, Object marker) {
            showMessage$default(view, messageRes, isCancellable, callback, mask, marker);
        }

        /** Error dialog for a string resource, not cancellable, no callback. */
        public static void showError(BaseView view, int messageRes) {
            // No mask: behaves like the masked form called with mask 6.
            view.showErrorDialog(messageRes, false, null);
        }

        public static void showErrorDialog$default(BaseView view, int messageRes, boolean isCancellable, Function0<Unit> callback, int mask, Object marker) {
            showMessage$default(view, messageRes, isCancellable, callback, mask, marker);
        }

        public static void showErrorMessage$default(BaseView view, int messageRes, boolean isCancellable, Function0<Unit> callback, int mask, Object marker) {
            showMessage$default(view, messageRes, isCancellable, callback, mask, marker);
        }

        public static void showErrorMessage$default(BaseView view, String message, boolean isCancellable, Function0<Unit> callback, int mask, Object marker) {
            showMessage$default(view, message, isCancellable, callback, mask, marker);
        }

        public static void showErrorMessage(BaseView view, String message, boolean isCancellable, Function0<Unit> callback, int mask, Object marker) {
            showMessage$default(view, message, isCancellable, callback, mask, marker);
        }

        public static void showMessageText(BaseView view, String message, boolean isCancellable, Function0<Unit> callback, int mask, Object marker) {
            showMessage$default(view, message, isCancellable, callback, mask, marker);
        }

        public static void showTextDialog(BaseView view, String message, boolean isCancellable, Function0<Unit> callback, int mask, Object marker) {
            showMessage$default(view, message, isCancellable, callback, mask, marker);
        }

        public static void showErrorText$default(BaseView view, String message, boolean isCancellable, Function0<Unit> callback, int mask, Object marker) {
            showMessage$default(view, message, isCancellable, callback, mask, marker);
        }

        public static void showAlertMessage(BaseView view, String message, boolean isCancellable, Function0<Unit> callback, int mask, Object marker) {
            showMessage$default(view, message, isCancellable, callback, mask, marker);
        }
    }

    /** The same helpers under the name Kotlin gives an interface's default bodies. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /**
         * Every method in this class forwards to LoadingViewHelper with the same mask and marker,
         * so changing a mask rule there changes both helper classes.
         */
        public static void showMessage$default(BaseView view, int messageRes, boolean isCancellable, Function0<Unit> callback, int mask, Object marker) {
            LoadingViewHelper.showMessage$default(view, messageRes, isCancellable, callback, mask, marker);
        }

        public static void showMessage$default(BaseView view, String message, boolean isCancellable, Function0<Unit> callback, int mask, Object marker) {
            LoadingViewHelper.showMessage$default(view, message, isCancellable, callback, mask, marker);
        }

        public static void showMessage(BaseView view, String message, boolean isCancellable, Function0<Unit> callback, int mask, Object marker) {
            LoadingViewHelper.showMessage$default(view, message, isCancellable, callback, mask, marker);
        }

        public static void showMessage(BaseView view, int messageRes, boolean isCancellable, Function0<Unit> callback, int mask, Object marker) {
            LoadingViewHelper.showMessage$default(view, messageRes, isCancellable, callback, mask, marker);
        }

        public static void showAlert$default(BaseView view, int messageRes, boolean isCancellable, Function0<Unit> callback, int mask, Object marker) {
            LoadingViewHelper.showMessage$default(view, messageRes, isCancellable, callback, mask, marker);
        }

        public static void showAlert$default(BaseView view, String message, boolean isCancellable, Function0<Unit> callback, int mask, Object marker) {
            LoadingViewHelper.showMessage$default(view, message, isCancellable, callback, mask, marker);
        }

        /**
         * Loading and progress defaults use the progress mask layout (bit 1 for blocking, bit 2
         * for the message), not the dialog layout.
         */
        public static void showLoading$default(BaseView view, boolean shouldBlock, String message, int mask, Object marker) {
            LoadingViewHelper.showProgress(view, shouldBlock, message, mask, marker);
        }

        public static void showProgress$default(BaseView view, boolean shouldBlock, String message, int mask, Object marker) {
            LoadingViewHelper.showProgress(view, shouldBlock, message, mask, marker);
        }
    }
}
