/*
 * Supplier for LabellingPresenter's lazy user service: invoke creates a UserService from the
 * shared Retrofit client and throws through the null check if the factory returns none.
 */
package presenter;

import app.service.RetrofitClients;
import app.service.UserService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import retrofit2.Retrofit;

/**
 * Holds no state, so a single instance is enough.
 */
final class LazyUserService extends Lambda<UserService> implements Function0<UserService> {
    public static final LazyUserService INSTANCE = new LazyUserService();

    @Override
    public final UserService invoke() {
        Retrofit retrofit = RetrofitClients.Factory.getRetrofit$default(RetrofitClients.factory, null, 1, null);
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(UserService.class);
    }

    LazyUserService() {
        super(0);
    }
}
