/*
 * Supplier for CheckProductPresenter's lazy delegate: invoke creates an InventoryService2 from the
 * shared Retrofit client, and the null check throws if the factory returns no client.
 */
package presenter;

import app.service.InventoryService2;
import app.service.RetrofitClients;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import retrofit2.Retrofit;

final class LazyCheckProductService extends Lambda<InventoryService2> implements Function0<InventoryService2> {
    /**
     * Holds no state, so a single instance is enough.
     */
    public static final LazyCheckProductService INSTANCE = new LazyCheckProductService();

    @Override
    public final InventoryService2 invoke() {
        Retrofit retrofit = RetrofitClients.Factory.getRetrofit$default(RetrofitClients.factory, null, 1, null);
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(InventoryService2.class);
    }

    LazyCheckProductService() {
        super(0);
    }
}
