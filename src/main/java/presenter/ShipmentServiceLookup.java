/*
 * Builds the shipment service that ShipFromAddressPresenter uses for address posts, from the
 * Retrofit instance that RetrofitClients supplies. It is held lazily, so it runs once per
 * presenter.
 */
package presenter;

import app.service.RetrofitClients;
import app.service.ShipmentService;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

final class ShipmentServiceLookup extends Lambda<ShipmentService> implements Function0<ShipmentService> {
    public static final ShipmentServiceLookup INSTANCE = new ShipmentServiceLookup();

    ShipmentServiceLookup() {
        super(0);
    }

    @Override
    public final ShipmentService invoke() {
        Retrofit retrofit = RetrofitClients.Factory.getRetrofit$default(RetrofitClients.factory, null, 1, null);
        // Throws at once if no Retrofit instance was returned.
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(ShipmentService.class);
    }
}
