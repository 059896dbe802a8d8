package presenter;

import app.service.PricetarbinService;
import app.service.RetrofitClients;

/**
 * サーバーサービスを生成する。
 */
final class AvailabilityServiceFactory extends c3.j_2<PricetarbinService> implements b3.a_2<PricetarbinService> {
    
    /** インスタンス（シングルトン） */
    public static final AvailabilityServiceFactory INSTANCE =
            new AvailabilityServiceFactory();
    
    AvailabilityServiceFactory() {
        super(0);
    }
    
    @Override
    public final PricetarbinService b() {
        // Each call builds a new client from RetrofitClients.factory. Nothing is kept here, so
        // sharing one instance depends on the caller.
        v4.r_2 retrofit = RetrofitClients.ClientFactory.createRetrofit(RetrofitClients.factory, null, 1, null);
        c3.i_2.c(retrofit);
        return retrofit.d(PricetarbinService.class);
    }
}
