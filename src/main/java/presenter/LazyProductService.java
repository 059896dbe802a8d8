/*
 * Supplier for ProductPresenter's lazy product service: invoke creates an InventoryService2 from
 * the shared Retrofit client, throwing through the null check when the factory returns no client.
 */
package presenter;

import app.service.InventoryService2;
import app.service.RetrofitClients;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import retrofit2.Retrofit;

final class LazyProductService extends Lambda<InventoryService2> implements Function0<InventoryService2> {
    /**
     * Stateless, so this one instance is shared.
     */
    public static final LazyProductService INSTANCE = new LazyProductService();

    @Override
    public final InventoryService2 invoke() {
        Retrofit retrofit = RetrofitClients.Factory.getRetrofit$default(RetrofitClients.factory, null, 1, null);
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(InventoryService2.class);
    }

    LazyProductService() {
        super(0);
    }
}
