/*
 * Builds the inventory service from the Retrofit instance that RetrofitClients supplies.
 * InventoryPresenter wraps the single INSTANCE in a lazy holder, so this runs at most once per
 * presenter.
 */
package presenter;

import app.service.InventoryService;
import app.service.RetrofitClients;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

final class InventoryServiceLookup extends Lambda<InventoryService> implements Function0<InventoryService> {
    public static final InventoryServiceLookup INSTANCE = new InventoryServiceLookup();

    InventoryServiceLookup() {
        super(0);
    }

    @Override
    public final InventoryService invoke() {
        Retrofit retrofit = RetrofitClients.Factory.getRetrofit$default(RetrofitClients.factory, null, 1, null);
        // Throws at once if the factory returned no Retrofit instance.
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(InventoryService.class);
    }
}
