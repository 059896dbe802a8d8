/*
 * Creates the InventoryService2 used by ReservePresenter. invoke gets the shared Retrofit instance
 * from RetrofitClients, throws if it is null, and builds the interface's implementation. INSTANCE
 * is set in a static block and handed to a lazy holder, which calls invoke once.
 */
package presenter;

import app.service.InventoryService2;
import app.service.RetrofitClients;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

final class ReserveServiceFactory extends Lambda<InventoryService2> implements Function0<InventoryService2> {
    public static final ReserveServiceFactory INSTANCE;

    @Override
    public final InventoryService2 invoke() {
        Retrofit retrofit = RetrofitClients.Companion.getRetrofit$default(RetrofitClients.Companion, null, 1, null);
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(InventoryService2.class);
    }

    static {
        // Set when the class is initialised, before any presenter can read it.
        INSTANCE = new ReserveServiceFactory();
    }
    ReserveServiceFactory() {
        super(0);
    }
}
