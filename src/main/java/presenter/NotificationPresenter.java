/*
 * Fetches notification info when onCreate runs and shows its badge on the attached view. The
 * request is enqueued asynchronously through a lazily created push-notice service; the callback
 * sorts the result into auth error, other failure or success, logging failures through LogSink
 * rather than telling the user. After onDestroy clears the view, the callback still runs but skips
 * every UI update.
 */
package presenter;

import app.checkout.BaseView;
import app.checkout.NotificationView;

import app.norvatia.LogSink;

import app.service.PushNoticeService;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import net.dalsafen.pricetarandroid.model.data.NotificationInfoResponse;
import net.dalsafen.pricetarandroid.model.realm.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NotificationPresenter implements BasePresenter2<NotificationView> {
    private NotificationView view;
    private final Lazy<PushNoticeService> serviceLazy;

    public NotificationPresenter(NotificationView view) {
        this.view = view;
        this.serviceLazy = LazyKt.lazy(NotificationServiceLoader.INSTANCE);
    }

    private final void loadNotificationInfo() {
        PushNoticeService service = getService();
        Intrinsics.checkNotNullExpressionValue(service, "service");
        // Only token and tag are passed; the other parameters are left to the service defaults.
        PushNoticeService.PushNoticeServiceDefaults.get(service, getAccessToken(), getRequestTag(), null, null, 12, null)
                .enqueue(new Callback<NotificationInfoResponse>() {
                    @Override
                    public void onFailure(Call<NotificationInfoResponse> call, Throwable throwable) {
                        // Transport failures are only logged; the view is not told.
                        LogSink.INSTANCE.log("fail get push notice");
                    }

                    @Override
                    public void onResponse(Call<NotificationInfoResponse> call, Response<NotificationInfoResponse> response) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        if (!response.isSuccessful()) {
                            LogSink.INSTANCE.log("fail get push notice");
                            return;
                        }
                        NotificationInfoResponse data = response.body();
                        if (data != null) {
                            NotificationPresenter presenter = NotificationPresenter.this;
                            // Non-short-circuit & evaluates both flags; this branch needs a failed
                            // meta that also flags an auth error, which routes to showAuthError
                            // instead of the log.
                            if (!data.getMeta().isSuccess() & data.getMeta().isAuthError()) {
                                BaseView baseView = presenter.getView();
                                if (baseView != null) {
                                    baseView.showAuthError();
                                    return;
                                }
                                return;
                            } else if (!data.getMeta().isSuccess()) {
                                LogSink.INSTANCE.log("fail get push notice");
                                return;
                            } else {
                                NotificationView view = presenter.getView();
                                if (view != null) {
                                    // The badge comes from the response data and is shown only
                                    // when meta reports success.
                                    view.showBadge(data.getData().getBadge());
                                }
                            }
                        }
                    }
                });
    }

    private final PushNoticeService getService() {
        return serviceLazy.getValue();
    }

    public final NotificationView getView() {
        return this.view;
    }

    public String getRequestTag() {
        return BasePresenter2.DefaultImpls.getRequestTag(this);
    }

    public String getAccessToken() {
        return BasePresenter2.DefaultImpls.getAccessToken(this);
    }

    @Override
    public void debugLog(String message) {
        BasePresenter2.DefaultImpls.debugLog(this, message);
    }

    @Override
    public User findUser() {
        return BasePresenter2.DefaultImpls.findUser(this);
    }

    /**
     * The sole entry point that starts a request; calling it twice issues two fetches.
     */
    public final void onCreate() {
        loadNotificationInfo();
    }

    @Override
    public void onDestroy() {
        // Clearing the view makes later callbacks skip every UI update.
        this.view = null;
    }
}
