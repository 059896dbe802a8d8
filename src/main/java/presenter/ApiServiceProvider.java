/*
 * Supplies the InventoryService behind the presenter's lazy field. The shared instance is handed
 * to LazyKt.lazy, and on first use invoke builds Retrofit from the shared client factory and
 * creates the service interface.
 */
package presenter;

import app.service.InventoryService;
import app.service.RetrofitClients;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

final class ApiServiceProvider extends Lambda<InventoryService> implements Function0<InventoryService> {
    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    ApiServiceProvider() {
        super(0);
    }

    @Override
    public final InventoryService invoke() {
        Retrofit retrofit = RetrofitClients.ClientFactory.getRetrofit$default(RetrofitClients.factory, null, 1, null);
        // Throws at this point if the factory returns no Retrofit, rather than handing back a null
        // service.
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(InventoryService.class);
    }
}
