/*
 * Builds the InventoryService for CustomModePresenter's lazy field by creating the interface on
 * the Retrofit instance from the client factory.
 */
package presenter;

import app.service.InventoryService;
import app.service.RetrofitClients;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

final class CustomModeServiceInitializer extends Lambda<InventoryService> implements Function0<InventoryService> {
    public static final CustomModeServiceInitializer instance = new CustomModeServiceInitializer();

    CustomModeServiceInitializer() {
        super(0);
    }

    @Override
    public final InventoryService invoke() {
        Retrofit retrofit = RetrofitClients.ClientFactory.getRetrofit$default(RetrofitClients.factory, null, 1, null);
        // Throws if the factory returned null, so the first request fails instead of receiving a
        // null service.
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(InventoryService.class);
    }
}
