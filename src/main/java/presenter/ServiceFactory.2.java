package presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import retrofit2.Retrofit;
import app.service.RetrofitClients;
import app.service.ShipmentService;

final class ServiceFactory extends Lambda<ShipmentService> implements Function0<ShipmentService> {
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    ServiceFactory() {
        super(0);
    }

    @Override
    public final ShipmentService invoke() {
        Retrofit retrofit = RetrofitClients.ClientFactory.getClient$default(RetrofitClients.factory, null, 1, null);
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(ShipmentService.class);
    }
}
