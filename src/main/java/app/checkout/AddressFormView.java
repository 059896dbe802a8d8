/*
 * Declares calls to clear errors, fill the form from an UnverifiedAddress and show loading, on a
 * BasePresenter2 typed on AddressConfirmView. The nested AddressFormDefaults holds static helpers
 * that take the instance explicitly and forward each call to the matching BasePresenterHelper
 * method.
 */
package app.checkout;

import kotlin.jvm.internal.Intrinsics;
import net.dalsafen.pricetarandroid.model.realm.User;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import presenter.BasePresenter2;
import presenter.BasePresenter2.BasePresenterHelper;

public interface AddressFormView extends BasePresenter2<AddressConfirmView> {
    void clearErrors();
    void fillAddress(UnverifiedAddress address);
    void showLoading();


    final class AddressFormDefaults {

        @NotNull
        public static String buildAuthHeader(AddressFormView addressFormView) {
            return BasePresenterHelper.buildAuthHeader(addressFormView);
        }

        public static void logDebug(AddressFormView addressFormView, String message) {
            // Throws here when message is null, so this path never hands a null message on to
            // BasePresenterHelper.logDebug.
            Intrinsics.checkNotNullParameter(message, "message");
            BasePresenterHelper.logDebug(addressFormView, message);
        }

        @Nullable
        public static User getCurrentUser(AddressFormView addressFormView) {
            return BasePresenterHelper.getCurrentUser(addressFormView);
        }

        @Nullable
        public static String getUserId(AddressFormView addressFormView) {
            return BasePresenterHelper.getUserId(addressFormView);
        }
    }
}
