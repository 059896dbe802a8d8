/*
 * Factory object that LazyKt.lazy invokes once per presenter to create the push-notice service
 * proxy from the shared Retrofit client; checkNotNull throws a NullPointerException when the
 * factory returns no client.
 */
package presenter;

import app.service.PushNoticeService;
import app.service.RetrofitClients;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

final class NotificationServiceLoader extends Lambda<PushNoticeService> implements Function0<PushNoticeService> {
    public static final NotificationServiceLoader INSTANCE = new NotificationServiceLoader();

    NotificationServiceLoader() {
        super(0);
    }

    @Override
    public final PushNoticeService invoke() {
        Retrofit retrofit = RetrofitClients.ClientFactory.getRetrofit$default(RetrofitClients.factory, null, 1, null);
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(PushNoticeService.class);
    }
}
