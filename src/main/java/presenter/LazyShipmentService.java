/*
 * Supplier for LabellingPresenter's lazy shipment service: invoke creates a ShipmentService from
 * the shared Retrofit client and throws through the null check if the factory returns none.
 */
package presenter;

import app.service.RetrofitClients;
import app.service.ShipmentService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import retrofit2.Retrofit;

/**
 * Called at most once per lazy delegate.
 */
final class LazyShipmentService extends Lambda<ShipmentService> implements Function0<ShipmentService> {
    public static final LazyShipmentService INSTANCE = new LazyShipmentService();

    @Override
    public final ShipmentService invoke() {
        Retrofit retrofit = RetrofitClients.Factory.getRetrofit$default(RetrofitClients.factory, null, 1, null);
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(ShipmentService.class);
    }

    LazyShipmentService() {
        super(0);
    }
}
