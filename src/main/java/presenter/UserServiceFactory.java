/*
 * Singleton zero-argument function used as UserDataPresenter's Lazy initializer. It builds a
 * Retrofit client from the shared RetrofitClients factory, fails through checkNotNull if none is
 * returned, and creates the UserService implementation.
 */
package presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

import app.service.RetrofitClients;
import app.service.UserService;

final class UserServiceFactory extends Lambda<UserService> implements Function0<UserService> {

    UserServiceFactory() {
        super(0);
    }

    public static final UserServiceFactory INSTANCE = new UserServiceFactory();

    @Override
    public final UserService invoke() {
        final Retrofit retrofit = RetrofitClients.ClientFactory.createRetrofit$default(RetrofitClients.factory, null, 1, null);
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(UserService.class);
    }

}
