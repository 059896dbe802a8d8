package app.checkout;

import net.dalsafen.pricetarandroid.model.data.NoticeSetting;

/** Push-notice settings screen: shows the loaded setting and applies one changed entry. */
public interface NoticeSettingView extends BaseView {
    void onNoticeSettingLoaded(NoticeSetting noticeSetting);

    void onSettingChanged(String noticeType, int value);

    default void showNoticeSetting(NoticeSetting noticeSetting) {
        onNoticeSettingLoaded(noticeSetting);
    }

    default void applyNoticeSetting(String noticeType, int value) {
        onSettingChanged(noticeType, value);
    }
}
