package presenter;

import app.checkout.BaseView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import net.dalsafen.pricetarandroid.model.realm.User;
import net.dalsafen.pricetarandroid.model.realm.UserWrapper;

/**
 * Behind BaseView.showRequiredDialog: makes sure the easy-trace modes that the screens need are
 * loaded. When they could not be loaded, EasyTraceModeDialogKt shows its message first; if no
 * user is stored at all, the screen then goes to login, because a login is required to load them.
 */
public final class RequiredPresenter implements BasePresenter2<BaseView> {
    private BaseView view;

    public RequiredPresenter(BaseView view) {
        this.view = view;
    }

    public final BaseView getView() {
        return this.view;
    }

    public final void onCreate() {
        BaseView currentView = this.view;
        if (currentView == null) {
            return;
        }
        EasyTraceModeDialogKt.showEasyTraceDialog(currentView, new RequiredResultListener());
    }

    @Override
    public User findUser() {
        return BasePresenterHelper.getCurrentUser(this);
    }

    @Override
    public void debugLog(String message) {
        BasePresenterHelper.logDebug(this, message);
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }

    /** Receives whether the modes were loaded from the server. */
    private final class RequiredResultListener extends Lambda<Unit> implements Function1<Boolean, Unit> {
        RequiredResultListener() {
            super(1);
        }

        @Override
        public Unit invoke(Boolean loaded) {
            if (!loaded && !UserWrapper.INSTANCE.present()) {
                BaseView currentView = getView();
                if (currentView != null) {
                    currentView.navigateToLogin();
                }
            }
            return Unit.INSTANCE;
        }
    }
}
