/*
 * Supplier for a kotlin lazy delegate: invoke builds an AccountService from the shared Retrofit
 * client and fails the null check if the factory returns none.
 */
package presenter;

import service.AccountService;
import app.service.RetrofitClients;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import retrofit2.Retrofit;

final class LazyAccountService extends Lambda<AccountService> implements Function0<AccountService> {
    /**
     * Stateless, so one instance serves every lazy delegate built from it.
     */
    public static final LazyAccountService INSTANCE = new LazyAccountService();

    @Override
    public final AccountService invoke() {
        Retrofit retrofit = RetrofitClients.Factory.getRetrofit$default(RetrofitClients.factory, null, 1, null);
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(AccountService.class);
    }

    LazyAccountService() {
        super(0);
    }
}
