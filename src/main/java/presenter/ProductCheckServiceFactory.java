/*
 * Creates the InventoryService2 used by ProductCheckPresenter. invoke takes the shared Retrofit
 * instance from RetrofitClients with its default argument, fails with an exception if that is
 * null, and asks Retrofit to build the interface's implementation. It runs once per presenter
 * through a lazy holder.
 */
package presenter;

import app.service.InventoryService2;
import app.service.RetrofitClients;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

final class ProductCheckServiceFactory extends Lambda<InventoryService2> implements Function0<InventoryService2> {
    public static final ProductCheckServiceFactory INSTANCE = new ProductCheckServiceFactory();

    @Override
    public final InventoryService2 invoke() {
        Retrofit retrofit = RetrofitClients.Companion.getRetrofit$default(RetrofitClients.Companion, null, 1, null);
        // Throws if no Retrofit instance is available, so the service is never built from null.
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(InventoryService2.class);
    }

    ProductCheckServiceFactory() {
        super(0);
    }
}
