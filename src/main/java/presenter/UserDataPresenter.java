/*
 * Drives a user-data screen. onCreate shows loading and opens a trace-mode dialog; its callback
 * either sends the user to login or fetches their data from UserService and displays it. The
 * remaining methods open the user's login page, built from user id and endpoint, or a fixed
 * support page. The service is created lazily by UserServiceFactory, and onDestroy drops the view
 * so that later callbacks leave the UI alone.
 */
package presenter;

import app.checkout.UserDataView;

import java.net.MalformedURLException;
import java.net.URL;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.data.UserData;
import net.dalsafen.pricetarandroid.model.realm.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.service.UserService;

import app.norvatia.LoginUrlBuilder;

public final class UserDataPresenter implements BasePresenter2<UserDataView> {

    private UserDataView view;
    private final Lazy<UserService> serviceLazy = LazyKt.lazy(UserServiceFactory.INSTANCE);

    public UserDataPresenter(final UserDataView view) {
        this.view = view;
    }

    private UserService getUserService() {
        return serviceLazy.getValue();
    }

    private void loadUserData() {
        getUserService()
                .getUserInfo(getEndpoint(), getUserId())
                .enqueue(new Callback<UserData>() {
                    @Override
                    public void onResponse(final Call<UserData> call,
                                           final Response<UserData> response) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }

                        // Non-2xx responses and bodies whose status is not exactly "success" all
                        // end in the server-error message. A null status counts as a failure too,
                        // since equals is called on the literal.
                        if (!response.isSuccessful()) {
                            onFailure(call, new Exception());
                            return;
                        }

                        final UserData userData = response.body();
                        // A 2xx response with no body leaves the screen with loading hidden and
                        // nothing else shown.
                        if (userData == null) {
                            return;
                        }

                        if (!"success".equals(userData.getStatus())) {
                            onFailure(call, new Exception());
                            return;
                        }

                        renderUserData(userData);
                    }

                    @Override
                    public void onFailure(final Call<UserData> call, final Throwable t) {
                        if (getView() != null) {
                            getView().showError(R.string.server_error, false, null);
                        }
                    }
                });
    }

    public void onCreate() {
        if (getView() != null) {
            getView().showLoading(false, null);
        }

        // Without a view the dialog is not shown and no data is loaded.
        if (view == null) {
            return;
        }

        EasyTraceModeDialogKt.showEasyTraceDialog(view, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(final Boolean sessionValid) {
                // A false result sends the user to login without loading any data; a true result
                // starts loadUserData.
                if (!sessionValid) {
                    if (getView() == null) {
                        return Unit.INSTANCE;
                    }
                    getView().navigateToLogin();
                    return Unit.INSTANCE;
                }

                loadUserData();
                return Unit.INSTANCE;
            }
        });
    }

    private void renderUserData(final UserData userData) {
        if (view == null) {
            return;
        }
        view.displayUserData(userData);
    }

    public void openUserPage() {
        if (view == null) {
            return;
        }
        // LoginUrlBuilder turns the current user id and endpoint into the page to open.
        view.openUrl(LoginUrlBuilder.INSTANCE.loginUrl(getUserId(), getEndpoint()));
    }

    public void openSupportPage() {
        if (view == null) {
            return;
        }
        // The URL is a fixed literal. Its checked MalformedURLException is rethrown unchecked
        // instead of being declared by openSupportPage.
        try {
            view.openUrl(
                    new URL("https://supportbot-admin.userlocal.jp/pages/YOUR_PAGE_ID?&q=%E3%82%A2%E3%83%97%E3%83%AA%E3%81%AE%E8%B3%AA%E5%95%8F")
            );
        } catch (final MalformedURLException e) {
            throw sneakyThrow(e);
        }
    }

    public final UserDataView getView() {
        return view;
    }

    @Override
    public String getUserId() {
        return BasePresenter2.DefaultImpls.getUserId(this);
    }

    @Override
    public void debugLog(final String message) {
        BasePresenter2.DefaultImpls.debugLog(this, message);
    }

    @Override
    public User findUser() {
        return BasePresenter2.DefaultImpls.findUser(this);
    }

    @Override
    public String getEndpoint() {
        return BasePresenter2.DefaultImpls.getEndpoint(this);
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    // チェック例外を宣言せずにそのまま投げ直す
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original checked exception is
        // thrown as is. The RuntimeException return type lets callers write throw sneakyThrow(e),
        // so the compiler sees that branch end.
        throw (T) thrown;
    }
}
