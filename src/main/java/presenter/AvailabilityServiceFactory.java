/*
 * Supplies the PricetarbinService behind ShipmentAvailabilityPresenter's lazy field. It is a
 * stateless zero-argument function singleton, and its invoke gets a Retrofit instance from
 * RetrofitClients and returns a proxy for the service interface.
 */
package presenter;

import app.service.PricetarbinService;
import app.service.RetrofitClients;

/**
 * サーバーサービスを生成する。
 */
final class AvailabilityServiceFactory extends kotlin.jvm.internal.Lambda<PricetarbinService> implements kotlin.jvm.functions.Function0<PricetarbinService> {
    
    /** インスタンス（シングルトン） */
    public static final AvailabilityServiceFactory INSTANCE =
            new AvailabilityServiceFactory();
    
    AvailabilityServiceFactory() {
        super(0);
    }
    
    @Override
    public final PricetarbinService invoke() {
        retrofit2.Retrofit retrofit = RetrofitClients.ClientFactory.createRetrofit(RetrofitClients.factory, null, 1, null);
        // Throws a NullPointerException rather than let a null Retrofit reach create.
        kotlin.jvm.internal.Intrinsics.checkNotNull(retrofit);
        return retrofit.create(PricetarbinService.class);
    }
}
