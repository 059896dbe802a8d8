/*
 * Builds the PushNoticeService for NoticeSettingPresenter's lazy field by creating the interface
 * on the Retrofit instance from the client factory.
 */
package presenter;

import app.service.PushNoticeService;
import app.service.RetrofitClients;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

final class NoticeServiceInitializer extends Lambda<PushNoticeService> implements Function0<PushNoticeService> {
    public static final NoticeServiceInitializer instance = new NoticeServiceInitializer();

    NoticeServiceInitializer() {
        super(0);
    }

    @Override
    public final PushNoticeService invoke() {
        Retrofit retrofit = RetrofitClients.ClientFactory.getRetrofit$default(RetrofitClients.factory, null, 1, null);
        // Throws if the factory returned null, so the first fetch fails instead of receiving a
        // null service.
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(PushNoticeService.class);
    }
}
