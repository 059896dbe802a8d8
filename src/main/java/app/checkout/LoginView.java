package app.checkout;

import net.dalsafen.pricetarandroid.model.realm.User;

/** The login screen: told when the login succeeded and the user was stored. */
public interface LoginView extends BaseView {
    void onLoginSucceeded(User user);

    /** LoginPresenter's name for the same callback. */
    default void showUser(User user) {
        onLoginSucceeded(user);
    }
}
