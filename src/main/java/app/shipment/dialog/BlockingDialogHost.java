/*
 * Contract for dialogs that draw their own progress and user block views but pass everything else
 * to a host view of type T. Implementers supply the progress view, the user block view and the
 * host. The nested helper holds the shared static logic, which both the default methods and the
 * implementers' explicit overrides call. Progress calls act only when a progress view exists, and
 * host-bound calls (messages, selections, URLs, dismissal, login, error dialogs) are dropped when
 * getHostView returns null.
 */
package app.shipment.dialog;

import kotlin.Unit;

import android.view.View;

import app.checkout.BaseView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import java.net.URL;

import net.dalsafen.pricetarandroid.view.include.UserBlockView;

public interface BlockingDialogHost<T extends BaseView> extends BaseView {

    final class BlockingDialogHostHelper {

        /**
         * Calls dismissDialog on the host, not on this dialog; with no host, nothing happens.
         */
        public static <T extends BaseView> void dismissHost(BlockingDialogHost<T> host) {
            T host2 = host.getHostView();
            if (host2 == null) {
                return;
            }
            host2.dismissDialog();
        }

        /**
         * View.INVISIBLE hides the progress view but keeps its layout space.
         */
        public static <T extends BaseView> void hideProgress(BlockingDialogHost<T> host) {
            View progressView = host.getProgressView();
            if (progressView == null) {
                return;
            }
            // If there is no progress view, the method returns early and the user block is left
            // as it was.
            progressView.setVisibility(View.INVISIBLE);
            UserBlockView userBlockView = host.getUserBlockView();
            if (userBlockView == null) {
                return;
            }
            // After progress is hidden, the user block, if the layout has one, is switched out of
            // blocking mode.
            userBlockView.setBlocking(false);
        }

        public static <T extends BaseView> void showSelection(BlockingDialogHost<T> host, int messageType, boolean showNegative, Function0<Unit> handler) {
            T host2 = host.getHostView();
            if (host2 == null) {
                return;
            }
            host2.showSelection(messageType, showNegative, handler);
        }

        public static <T extends BaseView> void showMessage(BlockingDialogHost<T> host, String messageText, boolean showNegative, Function0<Unit> handler) {
            // The null check on messageText runs before the host check, so a null text throws even
            // when there is no host.
            Intrinsics.checkNotNullParameter(messageText, "messageText");
            T host2 = host.getHostView();
            if (host2 == null) {
                return;
            }
            host2.showMessage(messageText, showNegative, handler);
        }

        public static <T extends BaseView> void openUrl(BlockingDialogHost<T> host, URL url) {
            // As in showMessage, a null url throws before the host is checked.
            Intrinsics.checkNotNullParameter(url, "url");
            T host2 = host.getHostView();
            if (host2 == null) {
                return;
            }
            host2.openUrl(url);
        }

        public static <T extends BaseView> void showUserBlock(BlockingDialogHost<T> host, boolean blocked, int messageResourceId) {
            View progressView = host.getProgressView();
            if (progressView == null) {
                return;
            }
            // When blocked is false, only the progress view is shown.
            progressView.setVisibility(View.VISIBLE);
            if (blocked) {
                UserBlockView userBlockView = host.getUserBlockView();
                // With blocked true, a user block view is required; checkNotNull throws when the
                // layout has none.
                Intrinsics.checkNotNull(userBlockView);
                userBlockView.showMessageResource(messageResourceId);
            }
        }

        /**
         * Same flow as showUserBlock, but it shows a literal message string instead of a string
         * resource.
         */
        public static <T extends BaseView> void showUserBlockMessage(BlockingDialogHost<T> host, boolean blocked, String messageText) {
            View progressView = host.getProgressView();
            if (progressView == null) {
                return;
            }
            progressView.setVisibility(View.VISIBLE);
            if (blocked) {
                UserBlockView userBlockView = host.getUserBlockView();
                Intrinsics.checkNotNull(userBlockView);
                userBlockView.showMessage(messageText);
            }
        }

    }

    /**
     * May be null; the progress helpers then return without touching the user block view.
     */
    View getProgressView();

    UserBlockView getUserBlockView();

    /**
     * May return null; every helper and default method that forwards to the host checks for that
     * first.
     */
    T getHostView();

    default void showUserBlock(boolean blocked, int messageResourceId) {
        BlockingDialogHostHelper.showUserBlock(this, blocked, messageResourceId);
    }

    default void showUserBlockMessage(boolean blocked, String messageText) {
        BlockingDialogHostHelper.showUserBlockMessage(this, blocked, messageText);
    }

    /**
     * Shows this dialog's progress view; a blocking request also shows the message on the user
     * block view when the layout has one.
     */
    @Override
    default void showProgress(boolean shouldBlock, String message) {
        // Checking for the user block view here keeps the helper's checkNotNull from throwing:
        // with shouldBlock true and no user block view, only the progress view is shown.
        BlockingDialogHostHelper.showUserBlockMessage(this, shouldBlock && getUserBlockView() != null, message);
    }

    @Override
    default void hideProgress() {
        BlockingDialogHostHelper.hideProgress(this);
    }

    // The dialog keeps no request count: one finished request hides its progress view.
    @Override
    default void decrementProgress() {
        hideProgress();
    }

    @Override
    default void openUrl(URL url) {
        BlockingDialogHostHelper.openUrl(this, url);
    }

    // Login, the required dialog and message dialogs belong to the host.
    @Override
    default void navigateToLogin() {
        // With no host, the request is dropped silently; the same holds for the three delegating
        // methods below.
        T host = getHostView();
        if (host != null) {
            host.navigateToLogin();
        }
    }

    @Override
    default void showRequiredDialog() {
        T host = getHostView();
        if (host != null) {
            host.showRequiredDialog();
        }
    }

    @Override
    default void showMessageDialog(String messageText, boolean isCancellable, Function0<Unit> callback) {
        T host = getHostView();
        if (host != null) {
            host.showMessageDialog(messageText, isCancellable, callback);
        }
    }

    @Override
    default void showErrorDialog(int messageRes, boolean isCancellable, Function0<Unit> callback) {
        T host = getHostView();
        if (host != null) {
            host.showErrorDialog(messageRes, isCancellable, callback);
        }
    }
}
