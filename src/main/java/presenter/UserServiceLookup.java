package presenter;

import app.service.RetrofitClients;
import app.service.UserService;

import b3.Function0;

import c3.Intrinsics;
import c3.Lambda;

import v4.Retrofit;

/**
 * Factory for ShipFromAddressPresenter's user-service Lazy. It creates the UserService from the
 * shared Retrofit on first use.
 */
final class UserServiceLookup extends Lambda<UserService> implements Function0<UserService> {
    public static final UserServiceLookup INSTANCE = new UserServiceLookup();

    UserServiceLookup() {
        super(0);
    }

    @Override
    public final UserService invoke() {
        Retrofit retrofit = RetrofitClients.Factory.getRetrofit$default(RetrofitClients.factory, null, 1, null);
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(UserService.class);
    }
}
