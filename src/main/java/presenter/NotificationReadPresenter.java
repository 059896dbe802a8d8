/*
 * Marks the user's notices as read on the server when onCreate runs. The lazily created
 * push-notice service enqueues the call with the shared access token and request tag, and
 * ReadCallback handles the reply by logging unsuccessful responses; nothing is shown on the view.
 */
package presenter;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.checkout.NotificationReadView;
import app.service.PushNoticeService;

import net.dalsafen.pricetarandroid.model.realm.User;

public final class NotificationReadPresenter implements BasePresenter2<NotificationReadView> {
    private NotificationReadView view;
    private final Lazy<PushNoticeService> serviceLazy;

    public NotificationReadPresenter(NotificationReadView view) {
        this.view = view;
        // ReadServiceLoader supplies the proxy on the first getService call.
        this.serviceLazy = LazyKt.lazy(ReadServiceLoader.INSTANCE);
    }

    private final void markNotificationRead() {
        // Fire-and-forget: ReadCallback ignores transport failures and only logs responses outside
        // the HTTP success range.
        getService().markNoticesRead(getAccessToken(), getRequestTag()).enqueue(new ReadCallback());
    }

    private final PushNoticeService getService() {
        return serviceLazy.getValue();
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

    public final void onCreate() {
        markNotificationRead();
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }
}
