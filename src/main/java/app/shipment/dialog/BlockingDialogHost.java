package app.shipment.dialog;

import kotlin.Unit;

import android.view.View;

import app.checkout.BaseView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import java.net.URL;

import net.dalsafen.pricetarandroid.view.include.UserBlockView;

public interface BlockingDialogHost<T extends BaseView> extends BaseView {

    /**
     * Shared behaviour for every host. Each method quietly does nothing when the host or progress
     * view is null.
     */
    final class BlockingDialogHostHelper {

        public static <T extends BaseView> void dismissHost(BlockingDialogHost<T> host) {
            T host2 = host.getHost();
            if (host2 == null) {
                return;
            }
            host2.dismissDialog();
        }

        public static <T extends BaseView> void hideProgress(BlockingDialogHost<T> host) {
            View progressView = host.getProgressView();
            if (progressView == null) {
                return;
            }
            // 4 is View.INVISIBLE. If there is no progress view, the method returns early and the
            // user block is left as it was.
            progressView.setVisibility(4);
            UserBlockView userBlockView = host.getUserBlockView();
            if (userBlockView == null) {
                return;
            }
            userBlockView.setBlocking(false);
        }

        public static <T extends BaseView> void showSelection(BlockingDialogHost<T> host, int messageType, boolean showNegative, Function0<Unit> handler) {
            T host2 = host.getHost();
            if (host2 == null) {
                return;
            }
            host2.showSelection(messageType, showNegative, handler);
        }

        public static <T extends BaseView> void showMessage(BlockingDialogHost<T> host, String messageText, boolean showNegative, Function0<Unit> handler) {
            // A null messageText throws here, before the host lookup, so it throws even when there
            // is no host.
            Intrinsics.checkNotNullParameter(messageText, "messageText");
            T host2 = host.getHost();
            if (host2 == null) {
                return;
            }
            host2.showMessage(messageText, showNegative, handler);
        }

        public static <T extends BaseView> void openUrl(BlockingDialogHost<T> host, URL url) {
            Intrinsics.checkNotNullParameter(url, "url");
            T host2 = host.getHost();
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
            // 0 is View.VISIBLE. When blocked is false, only the progress view is shown.
            progressView.setVisibility(0);
            if (blocked) {
                UserBlockView userBlockView = host.getUserBlockView();
                // When blocked is true, a user block view must exist, or checkNotNull throws.
                Intrinsics.checkNotNull(userBlockView);
                userBlockView.showMessageResource(messageResourceId);
            }
        }

        public static <T extends BaseView> void showUserBlockMessage(BlockingDialogHost<T> host, boolean blocked, String messageText) {
            View progressView = host.getProgressView();
            if (progressView == null) {
                return;
            }
            progressView.setVisibility(0);
            if (blocked) {
                UserBlockView userBlockView = host.getUserBlockView();
                Intrinsics.checkNotNull(userBlockView);
                userBlockView.showMessage(messageText);
            }
        }

    }

    View getProgressView();

    UserBlockView getUserBlockView();

    T getHost();
}
