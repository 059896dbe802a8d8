/*
 * Shows one inventory item inside an inflated layout. bindInventory fills the title, thumbnail,
 * product code and size badges, then uses the graph-type setting to choose between a research
 * layout and a price-chart layout. bindResearchData fills the rank, type and offer-count fields
 * from a separate research result. The two mode helpers flip the same fixed set of child views
 * between VISIBLE and GONE, so one group is visible and the other hidden. Every child lookup goes
 * through _$_findCachedViewById, which keeps the findViewById results in _$_findViewCache.
 */
package net.dalsafen.pricetarandroid.view.include;

import app.norvatia.CropDetailTransformation;
import app.norvatia.ItemTypeLabels;
import app.norvatia.ProductUrls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.StringsKt;

import net.dalsafen.pricetarandroid.model.Inventory;
import net.dalsafen.pricetarandroid.model.SettingService;
import net.dalsafen.pricetarandroid.model.data.ResearchData;
import net.dalsafen.pricetarandroid.model.enum_.GraphType;
import net.dalsafen.pricetarandroid.model.enum_.ItemTurnoverRank;

import app.resources2.ResourceIds;

import image.PicassoProvider;

public final class IncludeInventoryView extends LinearLayout {
    /**
     * Child views keyed by resource id, filled lazily by _$_findCachedViewById and never cleared,
     * so each id is searched in the hierarchy once.
     */
    public Map<Integer, View> _$_findViewCache;

    public IncludeInventoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this._$_findViewCache = new LinkedHashMap<>();
        // Layout resource of this view
        LayoutInflater.from(context).inflate(2131558525, this);
    }

    /**
     * Research mode: hides the chart and the plain type and count segments, and shows the rank
     * label, icon, disclaimer and research-mode segments. showPriceViews sets each of these views
     * to the opposite state.
     */
    private final void showResearchViews() {
        ((ImageView) _$_findCachedViewById(ResourceIds.chart_image_view)).setVisibility(View.GONE);
        ((TextView) _$_findCachedViewById(ResourceIds.type_segment)).setVisibility(View.GONE);
        ((TextView) _$_findCachedViewById(ResourceIds.items_segment)).setVisibility(View.GONE);
        ((TextView) _$_findCachedViewById(ResourceIds.rank_label_str)).setVisibility(View.VISIBLE);
        ((TextView) _$_findCachedViewById(ResourceIds.type_segment_research)).setVisibility(View.VISIBLE);
        ((TextView) _$_findCachedViewById(ResourceIds.items_segment_research)).setVisibility(View.VISIBLE);
        ((TextView) _$_findCachedViewById(ResourceIds.sales_rank_label)).setVisibility(View.VISIBLE);
        ((ImageView) _$_findCachedViewById(ResourceIds.rank_icon_image)).setVisibility(View.VISIBLE);
        ((TextView) _$_findCachedViewById(ResourceIds.rank_str_text)).setVisibility(View.VISIBLE);
        ((TextView) _$_findCachedViewById(ResourceIds.rank_disclaimer_text_view)).setVisibility(View.VISIBLE);
    }

    private final void showPriceViews() {
        ((ImageView) _$_findCachedViewById(ResourceIds.chart_image_view)).setVisibility(View.VISIBLE);
        ((TextView) _$_findCachedViewById(ResourceIds.type_segment)).setVisibility(View.VISIBLE);
        ((TextView) _$_findCachedViewById(ResourceIds.items_segment)).setVisibility(View.VISIBLE);
        ((TextView) _$_findCachedViewById(ResourceIds.rank_label_str)).setVisibility(View.GONE);
        ((TextView) _$_findCachedViewById(ResourceIds.type_segment_research)).setVisibility(View.GONE);
        ((TextView) _$_findCachedViewById(ResourceIds.items_segment_research)).setVisibility(View.GONE);
        ((TextView) _$_findCachedViewById(ResourceIds.sales_rank_label)).setVisibility(View.GONE);
        ((ImageView) _$_findCachedViewById(ResourceIds.rank_icon_image)).setVisibility(View.GONE);
        ((TextView) _$_findCachedViewById(ResourceIds.rank_str_text)).setVisibility(View.GONE);
        ((TextView) _$_findCachedViewById(ResourceIds.rank_disclaimer_text_view)).setVisibility(View.GONE);
    }

    /**
     * Returns the cached view on a hit. On a miss it calls findViewById and stores only a non-null
     * result, so an id absent from the layout is searched again on every call and yields null.
     * Callers cast and dereference the result directly, so such an id fails with
     * NullPointerException.
     */
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this._$_findViewCache;
        View view = (View) map.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Reads the graph type and the API key through a new SettingService on each call, so a changed
     * setting takes effect on the next bind.
     */
    public final void bindInventory(PicassoProvider picassoProvider, Inventory inventory) {
        ((TextView) _$_findCachedViewById(ResourceIds.title_text_view)).setText(inventory.getTitle());
        String imagesmallurl = inventory.getImagesmallurl();
        // A null or empty small-image URL skips the load, and main_image_view keeps whatever image
        // it already holds.
        if (imagesmallurl != null) {
            if (!imagesmallurl.isEmpty()) {
                Picasso.get().load(inventory.getImagesmallurl()).into((ImageView) _$_findCachedViewById(ResourceIds.main_image_view));
            }
        }
        ((TextView) _$_findCachedViewById(ResourceIds.product_code)).setText(inventory.getCode());
        // Research mode only switches visibility here. The rank and counts come from
        // bindResearchData, which must be called separately.
        if (new SettingService().getGraphType() == GraphType.NORVATIA_RESEARCH) {
            showResearchViews();
        } else {
            String priceHistoryUrl = ProductUrls.INSTANCE.priceHistoryUrl(inventory.getCode(), new SettingService().getKeepaApiKey());
            // When priceHistoryUrl returns "", neither mode helper runs, so the rank and chart
            // views keep the visibility they had from the layout or from the previous bind.
            if (!Intrinsics.areEqual(priceHistoryUrl, "")) {
                picassoProvider.getPicasso().load(priceHistoryUrl).transform(new CropDetailTransformation()).into((ImageView) _$_findCachedViewById(ResourceIds.chart_image_view));
                showPriceViews();
            }
        }
        ((TextView) _$_findCachedViewById(ResourceIds.large_item_status)).setVisibility(inventory.getStatus().isLarge() ? View.VISIBLE : View.GONE);
        ((TextView) _$_findCachedViewById(ResourceIds.small_and_light_status)).setVisibility(inventory.isSmallAndLight() ? View.VISIBLE : View.GONE);
    }

    /**
     * The type label and offer counts are written to both the plain and the research-mode text
     * views, so the text is right whichever mode is visible.
     */
    public final void bindResearchData(Inventory inventory, ResearchData norvatiaResearchResult) {
        // An empty rank leaves the label text and colours untouched. Otherwise the rank must be a
        // decimal integer string, because Integer.parseInt throws NumberFormatException on
        // anything else. "%,d" groups digits for the default locale; for example "1234567" becomes
        // "1,234,567" with comma grouping.
        if (!Intrinsics.areEqual(norvatiaResearchResult.getSalesRank(), "")) {
            ((TextView) _$_findCachedViewById(ResourceIds.sales_rank_label)).setText(String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(Integer.parseInt(norvatiaResearchResult.getSalesRank()))}, 1)));
            ((TextView) _$_findCachedViewById(ResourceIds.sales_rank_label)).setTextColor(ItemTurnoverRank.Companion.itemPowerTextColor(norvatiaResearchResult.getItemTurnoverRank()));
            ((TextView) _$_findCachedViewById(ResourceIds.rank_str_text)).setTextColor(ItemTurnoverRank.Companion.itemPowerTextColor(norvatiaResearchResult.getItemTurnoverRank()));
        }
        // An empty turnover rank falls back to the RANK_NONE icon instead of passing "" to
        // itemPowerImage.
        if (!Intrinsics.areEqual(norvatiaResearchResult.getItemTurnoverRank(), "")) {
            ((ImageView) _$_findCachedViewById(ResourceIds.rank_icon_image)).setImageResource(ItemTurnoverRank.Companion.itemPowerImage(norvatiaResearchResult.getItemTurnoverRank()));
        } else {
            ((ImageView) _$_findCachedViewById(ResourceIds.rank_icon_image)).setImageResource(ItemTurnoverRank.RANK_NONE.getIconImage());
        }
        ((TextView) _$_findCachedViewById(ResourceIds.type_segment)).setText(ItemTypeLabels.INSTANCE.label(inventory.getType()));
        ((TextView) _$_findCachedViewById(ResourceIds.type_segment_research)).setText(ItemTypeLabels.INSTANCE.label(inventory.getType()));
        // "9999" marks offer counts that were not fetched
        if (Intrinsics.areEqual(norvatiaResearchResult.getNewNumber(), "9999") || Intrinsics.areEqual(norvatiaResearchResult.getOldNumber(), "9999")) {
            ((TextView) _$_findCachedViewById(ResourceIds.items_segment_research)).setText("データ未取得");
            ((TextView) _$_findCachedViewById(ResourceIds.items_segment)).setText("データ未取得");
        } else {
            // An empty count is shown as 0. For example, new "3" and old "" produce "新品(3)/中古(0)"
            // in both count views.
            int i = 0;
            int parseInt = !Intrinsics.areEqual(norvatiaResearchResult.getNewNumber(), "") ? Integer.parseInt(norvatiaResearchResult.getNewNumber()) : 0;
            if (!Intrinsics.areEqual(norvatiaResearchResult.getOldNumber(), "")) {
                i = Integer.parseInt(norvatiaResearchResult.getOldNumber());
            }
            ((TextView) _$_findCachedViewById(ResourceIds.items_segment_research)).setText("新品(" + parseInt + ")/中古(" + i + ")");
            ((TextView) _$_findCachedViewById(ResourceIds.items_segment)).setText("新品(" + parseInt + ")/中古(" + i + ")");
        }
    }
}
