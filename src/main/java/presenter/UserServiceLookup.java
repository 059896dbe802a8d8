/*
 * Builds the user service that ShipFromAddressPresenter uses for the labelling setting, from the
 * Retrofit instance that RetrofitClients supplies. It is held lazily, so it runs once.
 */
package presenter;

import app.service.RetrofitClients;
import app.service.UserService;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

final class UserServiceLookup extends Lambda<UserService> implements Function0<UserService> {
    public static final UserServiceLookup INSTANCE = new UserServiceLookup();

    UserServiceLookup() {
        super(0);
    }

    @Override
    public final UserService invoke() {
        Retrofit retrofit = RetrofitClients.Factory.getRetrofit$default(RetrofitClients.factory, null, 1, null);
        // Throws at once if no Retrofit instance was returned.
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(UserService.class);
    }
}
