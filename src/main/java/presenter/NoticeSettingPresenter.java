/*
 * Loads the user's push notice setting and hands it to a NoticeSettingView. onCreate shows a
 * loading state and calls fetchNoticeSetting, which enqueues a request on a PushNoticeService
 * built on first use. Each callback path hides loading before anything else. Transport, HTTP and
 * meta failures are only logged, while an auth error goes to the view's onAuthError. onDestroy
 * nulls the view, so late results are dropped.
 */
package presenter;

import app.service.PushNoticeService;

import kotlin.Lazy;
import kotlin.LazyKt;

import net.dalsafen.pricetarandroid.model.data.NoticeSetting;
import net.dalsafen.pricetarandroid.model.data.NoticeSettingResponse;
import net.dalsafen.pricetarandroid.model.realm.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.checkout.BaseView;
import app.checkout.NoticeSettingView;

import app.norvatia.LogSink;

public final class NoticeSettingPresenter implements BasePresenter2<NoticeSettingView> {
    /**
     * Holds the PushNoticeService until fetchNoticeSetting first needs it.
     */
    private final Lazy serviceLazy;
    private NoticeSettingView view;

    public NoticeSettingPresenter(NoticeSettingView view) {
        this.view = view;
        this.serviceLazy = LazyKt.lazy(NoticeServiceInitializer.instance);
    }

    private final PushNoticeService getService() {
        return (PushNoticeService) this.serviceLazy.getValue();
    }

    private final void fetchNoticeSetting() {
        PushNoticeService service = getService();
        // 12: defaults for the two trailing optional parameters
        PushNoticeService.PushNoticeServiceDefaults.getSetting(service, getBaseUrl(), getEndpointPath(), null, null, 12, null).enqueue(new Callback<NoticeSettingResponse>() {
            @Override
            public void onFailure(Call<NoticeSettingResponse> call, Throwable t) {
                if (getView() != null) getView().hideLoading();
                // No dialog is shown here, so on failure the screen keeps no setting and the only
                // trace is the log line.
                LogSink.INSTANCE.log("fail get push notice");
            }

            @Override
            public void onResponse(Call<NoticeSettingResponse> call, Response<NoticeSettingResponse> response) {
                if (getView() != null) getView().hideLoading();
                if (!response.isSuccessful()) {
                    LogSink.INSTANCE.log("fail get push notice");
                    return;
                }
                NoticeSettingResponse body = response.body();
                if (body != null) {
                    NoticeSettingPresenter noticeSettingPresenter = NoticeSettingPresenter.this;
                    // An auth error counts only when meta also reports failure; it is routed to
                    // onAuthError and skips the logging below.
                    if (!body.getMeta().isSuccess() & body.getMeta().isAuthError()) {
                        BaseView baseView = noticeSettingPresenter.getView();
                        if (baseView != null) {
                            baseView.onAuthError();
                        }
                        return;
                    }
                    if (!body.getMeta().isSuccess()) {
                        LogSink.INSTANCE.log("fail get push notice");
                        return;
                    }
                    NoticeSettingView view = noticeSettingPresenter.getView();
                    if (view != null) {
                        // The setting is read from the response's data map under the key
                        // ANONYMOUS_DATA. A missing entry or a null view means showNoticeSetting
                        // is never called.
                        NoticeSetting noticeSetting = (NoticeSetting) body.getData().get("ANONYMOUS_DATA");
                        if (noticeSetting != null) {
                            view.showNoticeSetting(noticeSetting);
                        }
                    }
                }
            }
        });
    }

    public final NoticeSettingView getView() {
        return this.view;
    }

    @Override
    public User findUser() {
        return BasePresenter2.BasePresenterHelper.getCurrentUser(this);
    }

    public String getBaseUrl() {
        // Supplied as the first argument of getSetting, built by the helper's buildAuthHeader.
        return BasePresenter2.BasePresenterHelper.buildAuthHeader(this);
    }

    public String getEndpointPath() {
        // Supplied as the second argument of getSetting, taken from the helper's getUserId.
        return BasePresenter2.BasePresenterHelper.getUserId(this);
    }

    /**
     * The constructor sends nothing, so the setting loads only once this is called.
     */
    public final void onCreate() {
        NoticeSettingView view = this.view;
        if (view != null) {
            BaseView.LoadingViewHelper.showLoading$default(view, false, null, 3, null);
        }
        fetchNoticeSetting();
    }

    @Override
    public void debugLog(String message) {
        BasePresenter2.BasePresenterHelper.logDebug(this, message);
    }

    @Override
    public void onDestroy() {
        // After this, each callback finds a null view and skips its view calls.
        this.view = null;
    }
}
