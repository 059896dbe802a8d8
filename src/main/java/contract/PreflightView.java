package contract;

import app.checkout.BaseView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The preflight sheet: confirms the plan and closes once it passed. */
public interface PreflightView extends BaseView {
    /** The plan was confirmed: the caller is told and the sheet closes. */
    void onPreflightPassed();

    void showUserBlock(boolean blocked, int messageResourceId);

    void showSelection(int messageRes, boolean showNegative, Function0<Unit> handler);

    /** Loading with a message that blocks the sheet. */
    default void showLoading(boolean shouldBlock, int messageRes) {
        showUserBlock(shouldBlock, messageRes);
    }

    /** A message with OK (and Cancel when cancellable); action runs on OK. */
    default void showActionDialog(int messageRes, boolean isCancellable, Function0<Unit> action) {
        showSelection(messageRes, isCancellable, action);
    }

    default void closeScreen() {
        onPreflightPassed();
    }
}
