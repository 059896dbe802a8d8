/*
 * Builds the shipment service that ShipmentCancelPresenter uses, from the Retrofit instance that
 * RetrofitClients supplies. It runs through a lazy holder, so it executes once per presenter.
 */
package presenter;

import app.service.RetrofitClients;
import app.service.ShipmentService;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

final class ServiceLookup extends Lambda<ShipmentService> implements Function0<ShipmentService> {
    public static final ServiceLookup INSTANCE = new ServiceLookup();

    ServiceLookup() {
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
