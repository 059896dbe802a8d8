/*
 * Supplies the ShipmentService for a lazy holder: each invoke builds a default Retrofit client and
 * creates a service proxy from it.
 */
package presenter;

import app.service.RetrofitClients;
import app.service.ShipmentService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import retrofit2.Retrofit;

final class ServiceInitializer extends Lambda<ShipmentService> implements Function0<ShipmentService> {

    public static final ServiceInitializer INSTANCE = new ServiceInitializer();

    ServiceInitializer() {
        super(0);
    }

    @Override
    public final ShipmentService invoke() {
        // mask 1: the first argument takes its default value
        Retrofit retrofit = RetrofitClients.Factory.create$default(RetrofitClients.factory, null, 1, null);
        // Throws NullPointerException if the factory returned null, so a null service is never
        // returned.
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(ShipmentService.class);
    }

}
