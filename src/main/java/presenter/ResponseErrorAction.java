/*
 * Reads the presenter's view when invoked rather than when built, so a dialog closed after
 * onDestroy calls nothing. Otherwise it forwards to the view's onDone and returns Unit.
 */
package presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ui.DoneListener;

// Action handed to the error dialog shown for an unsuccessful HTTP response.
final class ResponseErrorAction extends Lambda implements Function0 {
    final CustomModePresenter presenter;

    ResponseErrorAction(CustomModePresenter presenter) {
        super(0);
        this.presenter = presenter;
    }

    public final void notifyDone() {
        DoneListener view = this.presenter.getView();
        if (view != null) {
            view.onDone();
        }
    }

    @Override
    public final Object invoke() {
        notifyDone();
        return Unit.INSTANCE;
    }
}
