package app.checkout;

import net.dalsafen.pricetarandroid.model.data.NotificationInfo;

/** Receives the unread-notice counts for the bottom navigation badges. */
public interface NotificationView extends BaseView {
    void onNotificationReceived(NotificationInfo notificationInfo);

    /** The presenter's name for the same callback: the unread counts for the badges. */
    default void showBadge(NotificationInfo notificationInfo) {
        onNotificationReceived(notificationInfo);
    }
}
