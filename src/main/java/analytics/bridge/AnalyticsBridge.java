package analytics.bridge;

import android.os.Bundle;

public interface AnalyticsBridge {
    /**
     * 指定したイベントのリスナを登録する
     * @param origin イベントを発行するサービスを表す文字列（"fiam", "crash", "clx"）
     * @param listener 登録するリスナ
     * @return リスナを登録できた場合はトークン, できなかった場合はnull
     */
    ListenerToken registerListener(String origin, EventListener listener);

    /**
     * ユーザーのプロパティを設定する
     * @param origin 発行元
     * @param name プロパティの名前
     * @param value プロパティの値
     */
    void setUserProperty(String origin, String name, Object value);

    /**
     * イベントを記録する
     * @param origin 発行元
     * @param name イベントの名前
     * @param params イベントに記録するデータ
     */
    void logEvent(String origin, String name, Bundle params);

    /**
     * Marker type. registerListener returns an instance on success and null otherwise.
     */
    interface ListenerToken {
    }

    /**
     * AnalyticsBridgeのイベントを受け取るリスナ
     */
    interface EventListener {
        /**
         * Receives events for the origin the listener was registered under.
         */
        void onEvent(int id, Bundle extras);
    }
}
