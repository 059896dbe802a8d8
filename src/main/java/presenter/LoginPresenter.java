/*
 * Logs a user in with email and password through a lazily created UserService, then stores the
 * result or shows why the login was refused. attemptLogin validates both fields first and calls
 * login only when neither is empty. login's callback passes the returned User to onLoginSuccess,
 * which acts on the status string in the body. openAccount opens a URL built from the user id and
 * auth header. As in the other presenters, onDestroy nulls the view and every view call is
 * guarded.
 */
package presenter;

import app.checkout.BaseView;
import app.checkout.LoginView;
import app.norvatia.LoginUrlBuilder;
import app.service.RetrofitClients;
import app.service.UserService;
import app.util2.RealmKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;

import io.realm.Realm;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.realm.User;
import net.dalsafen.pricetarandroid.model.realm.UserWrapper;
import net.dalsafen.pricetarandroid.model.realm.WatchedItemModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class LoginPresenter implements BasePresenter2<LoginView> {
    private LoginView view;
    /**
     * Creates the UserService through UserServiceInitializer on the first getService call and
     * reuses it afterwards.
     */
    private final Lazy serviceLazy;

    public LoginPresenter(LoginView view) {
        this.view = view;
        this.serviceLazy = LazyKt.lazy(UserServiceInitializer.INSTANCE);
    }

    /**
     * Singleton initializer: builds a Retrofit client with the factory defaults, fails if it is
     * null, and creates the UserService proxy.
     */
    static final class UserServiceInitializer extends Lambda<UserService> implements Function0<UserService> {
        public static final UserServiceInitializer INSTANCE = new UserServiceInitializer();

        UserServiceInitializer() {
            super(0);
        }

        @Override
        public final UserService invoke() {
            Retrofit retrofit = RetrofitClients.ClientFactory.create$default(RetrofitClients.factory, null, 1, null);
            Intrinsics.checkNotNull(retrofit);
            return (UserService) retrofit.create(UserService.class);
        }
    }

    private final UserService getService() {
        return (UserService) this.serviceLazy.getValue();
    }

    public final LoginView getView() {
        return this.view;
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }

    /**
     * The auth header from the shared helper; openAccount passes it to the URL builder.
     */
    public String getSourceTag() {
        return BasePresenter2.BasePresenterHelper.buildAuthHeader(this);
    }

    public String getUserId() {
        return BasePresenter2.BasePresenterHelper.getUserId(this);
    }

    @Override
    public void debugLog(String message) {
        BasePresenter2.BasePresenterHelper.logDebug(this, message);
    }

    @Override
    public User findUser() {
        return BasePresenter2.BasePresenterHelper.getCurrentUser(this);
    }

    /**
     * Static bridge that lets the anonymous callback in login reach the private onLoginSuccess.
     */
    public static final void handleLoginResponse(LoginPresenter presenter, User user, String mail) {
        presenter.onLoginSuccess(user, mail);
    }

    public final void attemptLogin(String mail, String password) {
        Intrinsics.checkNotNullParameter(mail, "mail");
        Intrinsics.checkNotNullParameter(password, "password");
        LoginView loginView = this.view;
        // A non-zero result is a string resource id for the error; 0 means the input is valid,
        // since Android resource ids are never 0.
        int errorIfInvalid = validateInput(mail, password);
        if (errorIfInvalid != 0) {
            if (loginView != null) {
                BaseView.LoadingViewHelper.showMessage$default(loginView, errorIfInvalid, false, null, 6, null);
                return;
            }
            return;
        }
        login(mail, password);
    }

    private final int validateInput(String mail, String password) {
        // Email is checked first, so when both fields are empty only the email message appears.
        if (mail.length() == 0) {
            return R.string.email_is_required;
        }
        if (password.length() == 0) {
            return R.string.password_is_required;
        }
        return 0;
    }

    // Stores the user on success, otherwise shows why the login was refused.
    private final void onLoginSuccess(User user, String mail) {
        // The status must equal "success" exactly. When the view is already null, nothing is
        // deleted or saved.
        if (Intrinsics.areEqual(user.getStatus(), "success")) {
            LoginView loginView = this.view;
            if (loginView != null) {
                UserWrapper wrapper = UserWrapper.INSTANCE;
                // Removes any previously stored user and every WatchedItemModel row before saving
                // the new user. The Realm instance is closed before the save.
                wrapper.deleteAll();
                Realm defaultInstance = Realm.getDefaultInstance();
                Intrinsics.checkNotNullExpressionValue(defaultInstance, "getDefaultInstance()");
                RealmKt.deleteAll(defaultInstance, WatchedItemModel.class);
                defaultInstance.close();
                wrapper.save(user, mail);
                loginView.showUser(user);
                return;
            }
            return;
        }
        // "lock out" gets its own message; any other status falls through to the not-found message
        // below.
        if (Intrinsics.areEqual(user.getStatus(), "lock out")) {
            LoginView lockedView = this.view;
            if (lockedView != null) {
                BaseView.LoadingViewHelper.showMessage$default(lockedView, R.string.lockout_error_msg, false, null, 6, null);
                return;
            }
            return;
        }
        LoginView failedView = this.view;
        if (failedView == null) {
            return;
        }
        BaseView.LoadingViewHelper.showMessage$default(failedView, R.string.email_and_password_not_found, false, null, 6, null);
    }

    /**
     * Does nothing when the view is null.
     */
    public final void openAccount() {
        LoginView loginView = this.view;
        if (loginView != null) {
            loginView.openUrl(LoginUrlBuilder.INSTANCE.loginUrl(getUserId(), getSourceTag()));
        }
    }

    private final void login(String mail, String password) {
        UserService service = getService();
        // The callback captures mail so that onLoginSuccess can store it with the user.
        Call<User> request = service.login(mail, password);
        request.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.isSuccessful()) {
                    User user = response.body();
                    // A successful HTTP response with a null body is ignored, with no message
                    // shown.
                    if (user != null) {
                        LoginPresenter.handleLoginResponse(LoginPresenter.this, user, mail);
                        return;
                    }
                    return;
                }
                // A non-2xx response shows the inventory-search-failed string, not a
                // login-specific one.
                LoginView view = LoginPresenter.this.getView();
                if (view != null) {
                    BaseView.LoadingViewHelper.showMessage$default(view, R.string.inventory_search_failed, false, null, 6, null);
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // A transport failure shows the email-and-password-not-found message.
                LoginView loginView = LoginPresenter.this.getView();
                if (loginView != null) {
                    BaseView.LoadingViewHelper.showMessage$default(loginView, R.string.email_and_password_not_found, false, null, 6, null);
                }
            }
        });
    }
}
