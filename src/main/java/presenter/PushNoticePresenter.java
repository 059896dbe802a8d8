/*
 * Turns a notice-type switch on or off on the server and, once the server agrees, applies the
 * change to the NoticeSettingView. updateNotice shows loading and turns the boolean into 1 or 0.
 * The callback hides loading, then logs failures, routes auth errors to the view, or applies the
 * setting. The setting applied comes from the request values, not from the response.
 */
package presenter;

import app.service.PushNoticeService;

import app.checkout.BaseView;
import app.checkout.NoticeSettingView;
import app.norvatia.LogSink;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.realm.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PushNoticePresenter implements BasePresenter2<NoticeSettingView> {

    private NoticeSettingView view;
    private final Lazy serviceLazy;

    public PushNoticePresenter(NoticeSettingView view) {
        this.view = view;
        this.serviceLazy = LazyKt.lazy(PushServiceFactory.INSTANCE);
    }

    public final NoticeSettingView getView() {
        return this.view;
    }

    public final void updateNotice(String type, boolean enabled) {
        Intrinsics.checkNotNullParameter(type, "type");
        NoticeSettingView currentView = this.view;

        if (currentView != null) {
            BaseView.LoadingViewHelper.showLoading$default(currentView, false, null, 3, null);
        }
        // For example, enabled true sends 1 and false sends 0. The same int is later passed to
        // applyNoticeSetting.
        int flag = enabled ? 1 : 0;
        this.requestPushNotice(type, flag);
    }

    private void requestPushNotice(String noticeType, int flag) {
        PushNoticeService service = this.getService();
        Intrinsics.checkNotNullExpressionValue(service, "service");
        String userKey = this.getUserKey();
        String authToken = this.getAuthToken();
        // The call is built through the interface's defaults helper with the two credentials, the
        // type and the flag.
        Call<NewPostResponse> callbackCall = PushNoticeService.PushNoticeServiceDefaults.setSetting(service, userKey,
             authToken, noticeType, flag, null, null, 48, null);
        callbackCall.enqueue(new Callback<NewPostResponse>() {
            @Override
            public void onFailure(Call<NewPostResponse> call, Throwable t) {
                // Transport failures end the loading and are logged; the view's setting is left unchanged.
                if (getView() != null) getView().hideLoading();
                LogSink.Companion.log("fail get push notice");
            }

            @Override
            public void onResponse(Call<NewPostResponse> call, Response<NewPostResponse> response) {
                Intrinsics.checkNotNullParameter(response, "response");
                // Loading is hidden for every response before any outcome is chosen.
                if (getView() != null) getView().hideLoading();

                if (!response.isSuccessful()) {
                    // A non-2xx status is only logged; the view keeps its previous setting.
                    LogSink.Companion.log("fail get push notice");
                } else {
                    NewPostResponse result = response.body();
                    // ボディが無い場合も設定は反映する
                    if (result != null) {
                        // The auth branch needs meta to be non-success and an auth error. Both
                        // operands are evaluated, since & does not short-circuit, but the result
                        // matches &&. The return skips applying the setting.
                        if (!result.getMeta().isSuccess() & result.getMeta().isAuthError()) {
                            BaseView baseView = getView();
                            if (baseView != null) {
                                baseView.handleAuthError();
                            }
                            return;
                        }
                        // Any other non-success meta is logged and also leaves the setting
                        // unapplied.
                        if (!result.getMeta().isSuccess()) {
                            LogSink.Companion.log("fail get push notice");
                            return;
                        }
                    }
                    // Reached on success meta or on a null body, and in both cases the requested
                    // type and flag are applied.
                    NoticeSettingView view = getView();
                    if (view != null) {
                        view.applyNoticeSetting(noticeType, flag);
                    }
                }
            }

        });
    }

    private PushNoticeService getService() {
        return (PushNoticeService)this.serviceLazy.getValue();
    }

    public String getAuthToken() {
        return BasePresenterHelper.getUserId(this);
    }
    public String getUserKey() {
        return BasePresenterHelper.buildAuthHeader(this);
    }

    @Override
    public void debugLog(String line) {
        BasePresenterHelper.logDebug(this, line);
    }

    @Override
    public User findUser() {
        return BasePresenterHelper.getCurrentUser(this);
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }
}
