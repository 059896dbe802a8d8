/*
 * Builds the shipment service used for label PDFs from the Retrofit instance that RetrofitClients
 * supplies. LabelPdfPresenter holds INSTANCE in a lazy holder, so this runs once on first use.
 */
package presenter;

import app.service.RetrofitClients;
import app.service.ShipmentService;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

final class LabelServiceLookup extends Lambda<ShipmentService> implements Function0<ShipmentService> {
    public static final LabelServiceLookup INSTANCE = new LabelServiceLookup();

    LabelServiceLookup() {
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
