package app.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The dialog part of BaseView: an HTML message dialog and a string-resource error dialog, each with
 * an optional callback.
 */
public interface DialogView {
    void showMessageDialog(String messageText, boolean isCancellable, Function0<Unit> callback);

    void showErrorDialog(int messageRes, boolean isCancellable, Function0<Unit> callback);
}
