/*
 * Singleton zero-argument function used as DefaultConditionPresenter's Lazy initializer. Each
 * invoke builds a Retrofit client from the shared RetrofitClients factory and fails through
 * checkNotNull if none is returned. It then creates the DefaultConditionNoteService implementation
 * from that client.
 */
package presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

import app.service.DefaultConditionNoteService;
import app.service.RetrofitClients;

final class DefaultConditionServiceFactory extends Lambda<DefaultConditionNoteService> implements Function0<DefaultConditionNoteService> {

    DefaultConditionServiceFactory() {
        super(0);
    }

    public static final DefaultConditionServiceFactory INSTANCE = new DefaultConditionServiceFactory();

    @Override
    public final DefaultConditionNoteService invoke() {
        final Retrofit retrofit = RetrofitClients.ClientFactory.createRetrofit$default(RetrofitClients.factory, null, 1, null);
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(DefaultConditionNoteService.class);
    }

}
