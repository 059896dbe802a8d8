/*
 * Builds the OrdersService for ShippingTrackingPresenter: the singleton goes to LazyKt.lazy, which
 * calls invoke on first access to get the Retrofit client and create the interface.
 */
package presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

import app.service.ClientFactory;
import app.service.OrdersService;

/** Lazily creates the orders service from the shared Retrofit client. */
final class ShippingServiceProvider extends Lambda<OrdersService> implements Function0<OrdersService> {
    public static final ShippingServiceProvider INSTANCE = new ShippingServiceProvider();

    ShippingServiceProvider() {
        super(0);
    }

    @Override
    public final OrdersService invoke() {
        // Mask 1 leaves the null argument to the factory's own default.
        Retrofit retrofit = ClientFactory.ClientFactoryDefaults.createRetrofit$default(ClientFactory.factory, null, 1, null);
        return retrofit.create(OrdersService.class);
    }
}
