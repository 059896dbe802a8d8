/*
 * Creates the PushNoticeService used by PushNoticePresenter. invoke gets the shared Retrofit
 * instance from RetrofitClients, throws if it is null, and asks Retrofit to build the interface's
 * implementation. The presenter's lazy holder calls it once.
 */
package presenter;

import app.service.PushNoticeService;
import app.service.RetrofitClients;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

final class PushServiceFactory extends Lambda<PushNoticeService> implements Function0<PushNoticeService> {
    public static final PushServiceFactory INSTANCE = new PushServiceFactory();

    @Override
    public final PushNoticeService invoke() {
        Retrofit retrofit = RetrofitClients.Companion.getRetrofit$default(RetrofitClients.Companion, null, 1, null);
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(PushNoticeService.class);
    }
    PushServiceFactory() {
        super(0);
    }
}
