/*
 * Holds two stateless zero-argument function singletons that create Retrofit service proxies on
 * demand. The outer one builds the PricetarbinService that ShipmentAddressPresenter passes to
 * kotlin.LazyKt.lazy, so it runs once per presenter, at that presenter's first service access. The
 * nested Shipment does the same for ShipmentService, but gets its Retrofit through
 * getClient$default instead of createRetrofit.
 */
package presenter;

import app.service.PricetarbinService;
import app.service.RetrofitClients;
import app.service.ShipmentService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import retrofit2.Retrofit;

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
    public final PricetarbinService invoke() {
        retrofit2.Retrofit retrofit = RetrofitClients.ClientFactory.createRetrofit(RetrofitClients.factory, null, 1, null);
        kotlin.jvm.internal.Intrinsics.checkNotNull(retrofit);
        return retrofit.create(PricetarbinService.class);
    }

    /** The same kind of factory for the ShipmentService (PdfOrderPresenter2's lazy service). */
    static final class Shipment extends Lambda<ShipmentService> implements Function0<ShipmentService> {
        public static final Shipment INSTANCE = new Shipment();

        Shipment() {
            super(0);
        }

        @Override
        public final ShipmentService invoke() {
            Retrofit retrofit = RetrofitClients.ClientFactory.getClient$default(RetrofitClients.factory, null, 1, null);
            // Throws a NullPointerException when the client lookup returns null, before create is
            // reached.
            Intrinsics.checkNotNull(retrofit);
            return retrofit.create(ShipmentService.class);
        }
    }
}
