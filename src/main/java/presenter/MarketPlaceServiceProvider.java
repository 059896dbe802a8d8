/*
 * Supplies a ShippingService on demand: ShippingTrackingPresenter hands this singleton to
 * LazyKt.lazy, which calls invoke on first access to get the Retrofit client from the factory and
 * create the interface.
 */
package presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

import app.service.ClientFactory;
import app.service.ShippingService;

/** Lazily creates the marketplace shipping service from the shared Retrofit client. */
final class MarketPlaceServiceProvider extends Lambda<ShippingService> implements Function0<ShippingService> {
    public static final MarketPlaceServiceProvider INSTANCE = new MarketPlaceServiceProvider();

    MarketPlaceServiceProvider() {
        super(0);
    }

    @Override
    public final ShippingService invoke() {
        // Mask 1 leaves the null argument to the factory's own default.
        Retrofit retrofit = ClientFactory.ClientFactoryDefaults.createRetrofit$default(ClientFactory.factory, null, 1, null);
        return retrofit.create(ShippingService.class);
    }
}
