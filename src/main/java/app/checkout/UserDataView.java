package app.checkout;

import net.dalsafen.pricetarandroid.model.data.UserData;

/** The user page: the user's data (rank) and links to the account and support pages. */
public interface UserDataView extends BaseView {
    void displayUserData(UserData userData);
}
