/*
 * Declares cancel and error-message calls on a BasePresenter2 typed on CancelContract. The nested
 * MessageDialogDefaults holds static helpers that take the instance explicitly and forward each
 * call to the matching BasePresenterHelper method.
 */
package app.checkout;

import kotlin.jvm.internal.Intrinsics;
import net.dalsafen.pricetarandroid.model.realm.User;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import presenter.BasePresenter2;
import presenter.BasePresenter2.BasePresenterHelper;

public interface MessageDialogView extends BasePresenter2<CancelContract> {

     void cancel();

     void showErrorMessage(String msg);

    final class MessageDialogDefaults {
        @NotNull
        public static String buildAuthHeader(MessageDialogView messageDialogView) {
            return BasePresenterHelper.buildAuthHeader(messageDialogView);
        }

        public static void logDebug(MessageDialogView messageDialogView, String message) {
            // Throws here when message is null, so this path never hands a null message on to
            // BasePresenterHelper.logDebug.
            Intrinsics.checkNotNullParameter(message, "message");
            BasePresenterHelper.logDebug(messageDialogView, message);
        }

        @Nullable
        public static User getCurrentUser(MessageDialogView messageDialogView) {
            return BasePresenterHelper.getCurrentUser(messageDialogView);
        }

        @Nullable
        public static String getUserId(MessageDialogView messageDialogView) {
            return BasePresenterHelper.getUserId(messageDialogView);
        }
    }
}
