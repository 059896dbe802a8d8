package presenter;

import app.service.PricetarbinService;
import app.service.RetrofitClients;

/**
 * 配送業務サービスを生成する。
 */
final class ServiceFactory extends kotlin.jvm.internal.Lambda<PricetarbinService> implements kotlin.jvm.functions.Function0<PricetarbinService> {
    
    /** インスタンス（シングルトン） */
    public static final ServiceFactory INSTANCE =
            new ServiceFactory();
    
    ServiceFactory() {
        super(0);
    }
    
    @Override
    public final PricetarbinService b() {
        // Each call builds a new client from RetrofitClients.factory. Nothing is cached here, so
        // any sharing is up to the caller.
        retrofit2.Retrofit retrofit = RetrofitClients.ClientFactory.createRetrofit(RetrofitClients.factory, null, 1, null);
        kotlin.jvm.internal.Intrinsics.checkNotNull(retrofit);
        return retrofit.d(PricetarbinService.class);
    }
}
