/*
 * Singleton zero-argument function that ExhibitPresenter's Lazy calls to build its service. It
 * creates a Retrofit client from the shared RetrofitClients factory, fails through checkNotNull if
 * none is returned, and creates the InventoryService2 implementation.
 */
package presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

import app.service.InventoryService2;
import app.service.RetrofitClients;

final class ExhibitServiceFactory extends Lambda<InventoryService2> implements Function0<InventoryService2> {

    ExhibitServiceFactory() {
        super(0);
    }

    public static final ExhibitServiceFactory INSTANCE = new ExhibitServiceFactory();

    @Override
    public final InventoryService2 invoke() {
        final Retrofit retrofit = RetrofitClients.ClientFactory.createRetrofit$default(RetrofitClients.factory, null, 1, null);
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(InventoryService2.class);
    }

}
