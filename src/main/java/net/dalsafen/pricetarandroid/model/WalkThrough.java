/*
 * Holds the "what's new" pages shown for each app version as an ordered map from a version string
 * to its list of pages, and builds the page list for the newest version. lastDisplayWalkVersion
 * picks the last key in declaration order. getLastContent looks that key up, copies its list and
 * puts a fixed cover page in front of it. The map is built once per instance and never changed, so
 * both methods give the same result on every call.
 */
package net.dalsafen.pricetarandroid.model;

import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.List;
import java.util.Map;

public final class WalkThrough {
    /**
     * MapsKt.mapOf with several pairs keeps insertion order, and lastDisplayWalkVersion relies on
     * that: the newest version is whichever pair is written last, not the highest number. Keys are
     * plain strings, so "1.11" and "1.40" are never compared with "1.8". A new version must be
     * appended at the end to become the one shown.
     */
    private final Map<String, List<WalkThroughContent>> displayWalkThroughVersion = MapsKt.mapOf(
            TuplesKt.to(
                    "1.6",
                    CollectionsKt.listOf(
                            new WalkThroughContent(
                                    "在庫画面から詳細検索",
                                    "在庫画面の虫眼鏡ボタンから在庫の詳細検索を行えるようになりました。 \n" +
                                            "web版と同等の検索が可能です",
                                    2131231021,
                                    600,
                                    1000,
                                    0, 0, 0, 0
                            ),
                            new WalkThroughContent(
                                    "モノレートグラフ",
                                    "バーコード検索時に表示させるグラフの種類をkeepa、モノレートから選べるようになりました。ユーザーページのグラフの種類から設定可能です。",
                                    2131231022,
                                    600,
                                    1000,
                                    0, 0, 0, 0
                            )
                    )
            ),
            TuplesKt.to(
                    "1.7",
                    CollectionsKt.listOf(
                            new WalkThroughContent(
                                    "中古写真の登録",
                                    "出品時に中古写真の登録が可能になりました。アイコンをタップし写真を選択後出品するボタンで出品を行なってください。",
                                    2131231027,
                                    600,
                                    1000,
                                    0, 0, 0, 0
                            ),
                            new WalkThroughContent(
                                    "出品時にFBA追加納品",
                                    "検索・出品画面からFBA追加納品が可能になりました。バーコード読み込みやキーワード検索結果からも追加納品を行うことが可能です。",
                                    2131231028,
                                    600,
                                    1000,
                                    0, 0, 0, 0
                            )
                    )
            ),
            TuplesKt.to(
                    "1.8",
                    CollectionsKt.listOf(
                            new WalkThroughContent(
                                    "売上集計",
                                    "売上ページの右上から今月の売上集計が確認できるようになりました。売上集計のほか在庫集計もご確認いただけます。",
                                    2131231029,
                                    600,
                                    800,
                                    0, 0, 0, 0
                            )
                    )
            ),
            TuplesKt.to(
                    "1.11",
                    CollectionsKt.listOf(
                            new WalkThroughContent(
                                    "外部バーコードスキャン",
                                    "商品スキャン画面で外部バーコードスキャンが利用可能となりました。Bluetoothなどので接続されたバーコードスキャナで商品検索を行うことができます",
                                    2131231020,
                                    600,
                                    800,
                                    0, 0, 0, 0
                            )
                    )
            ),
            TuplesKt.to(
                    "1.40",
                    CollectionsKt.listOf(
                            new WalkThroughContent(
                                    "プライスターリサーチ",
                                    "プライスターリサーチご利用いただけるようになりました。販売スピードを参照することでスムーズに仕入れ判断が行えます。ユーザーページのリサーチ機能からプライスターリサーチとKeepaのお好きな方をご利用いただけます。",
                                    2131230933,
                                    600,
                                    800,
                                    0, 0, 0, 0
                            )
                    )
            ),
            TuplesKt.to(
                    "1.79",
                    CollectionsKt.listOf(
                            new WalkThroughContent(
                                    "ホーム画面が新たに追加されました！",
                                    "ダッシュボードページではその日の売上やグラフ、データや在庫情報などが確認できます。",
                                    2131231023,
                                    600,
                                    1040,
                                    0, 0, 0, 0
                            ),
                            new WalkThroughContent(
                                    "月間売上は過去のデータも確認可能に",
                                    "集計期間で選択した月の売上データが確認できます。",
                                    2131231024,
                                    600,
                                    1040,
                                    0, 0, 0, 0
                            ),
                            new WalkThroughContent(
                                    "Pステータスではプライスターが集計した独自のデータが閲覧できます",
                                    "ランキングやキャラクター診断などが確認できます。また手軽にtwitterなどにシェアすることも可能です。",
                                    2131231025,
                                    600,
                                    1040,
                                    0, 0, 0, 0
                            ),
                            new WalkThroughContent(
                                    "ユーザーページはホーム画面の歯車アイコンからアクセスに",
                                    "これまで下のタブからアクセスしていたユーザーページは、ホーム画面の歯車アイコンからのアクセスに変更になりました。",
                                    2131231026,
                                    600,
                                    1040,
                                    0, 0, 0, 0
                            )
                    )
            )
    );

    /**
     * Creates a fresh cover page object on each call, so lists returned by separate getLastContent
     * calls never share it.
     */
    private final WalkThroughContent firstPageContent() {
        return new WalkThroughContent("", "アップデートのお知らせ", 2131231030, 540, 960, 0, 0, 0, 0);
    }

    /**
     * Returns the cover page followed by the pages of the newest version. With the current map
     * that is the cover plus the four "1.79" entries, five items in all. Each call builds a new
     * list, so a caller may modify it without touching the map.
     */
    public final List<WalkThroughContent> getLastContent() {
        String version = lastDisplayWalkVersion();
        // getValue throws if the key is absent, but the key comes from the map's own key set, so
        // this lookup always succeeds.
        List<WalkThroughContent> list = MapsKt.getValue(displayWalkThroughVersion, version);
        // The stored list comes from listOf and is read-only, so inserting into it directly would
        // fail. Copying it first also keeps the shared map entry unchanged.
        List mutableList = CollectionsKt.toMutableList(list);
        mutableList.add(0, firstPageContent());
        return mutableList;
    }

    /**
     * Takes the last element of the key set, which for this insertion-ordered map is the version
     * declared last, currently "1.79". last throws on an empty collection, which cannot happen
     * while the map has entries.
     */
    public final String lastDisplayWalkVersion() {
        return CollectionsKt.last(displayWalkThroughVersion.keySet());
    }

}
