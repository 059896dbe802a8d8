/*
 * Creates the ShipmentService used by ShipmentPresenter. invoke gets the shared Retrofit instance
 * from RetrofitClients, throws if it is null, and asks Retrofit for the interface's
 * implementation. The presenter's lazy holder calls it only once.
 */
package presenter;

import app.service.RetrofitClients;
import app.service.ShipmentService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

final class ShipmentServiceFactory extends Lambda<ShipmentService> implements Function0<ShipmentService> {
    public static final ShipmentServiceFactory INSTANCE = new ShipmentServiceFactory();

    @Override
    public final ShipmentService invoke() {
        Retrofit retrofit = RetrofitClients.Companion.getRetrofit$default(RetrofitClients.Companion, null, 1, null);
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(ShipmentService.class);
    }
    ShipmentServiceFactory() {
        super(0);
    }
}
