/*
 * Renders one product for purchase: bindProduct fills the title, images, prices, commissions,
 * flags and badges. It chooses the research or price-chart layout from the graph-type setting,
 * enables or disables the two action buttons, and builds a tappable restriction notice. The
 * restriction tap is forwarded to an optional OnClickCheckRestrictionListener, and the back
 * button's handler comes from setOnGoBackHandler. Child views are fetched through the memoising
 * _$_findCachedViewById. bindProduct can be called again for another product because every badge
 * and flag is set or cleared on each pass.
 */
package net.dalsafen.pricetarandroid.view.include;

import app.norvatia.CropDetailTransformation;
import app.norvatia.ItemTypeLabels;
import app.norvatia.ProductUrls;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.StringsKt;

import net.dalsafen.pricetarandroid.model.Product;
import net.dalsafen.pricetarandroid.model.SettingService;
import net.dalsafen.pricetarandroid.model.data.product.Restriction;
import net.dalsafen.pricetarandroid.model.data.product.RestrictionSummary;
import net.dalsafen.pricetarandroid.model.enum_.GraphType;
import net.dalsafen.pricetarandroid.model.enum_.ItemTurnoverRank;

import app.resources2.ResourceIds;

import image.PicassoProvider;

public final class IncludeProductView extends LinearLayout {
    /**
     * Lazily filled id-to-view cache used by _$_findCachedViewById; entries are never removed.
     */
    public Map<Integer, View> _$_findViewCache;
    /**
     * Optional; when it is null, tapping the restriction notice does nothing.
     */
    private OnClickCheckRestrictionListener onClickCheckRestriction;

    public interface OnClickCheckRestrictionListener {
        void onCheckRestriction();
    }

    public IncludeProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this._$_findViewCache = new LinkedHashMap<>();
        // Layout resource of this view
        LayoutInflater.from(context).inflate(2131558529, this);
    }

    /**
     * Research mode hides the history chart and the plain segments and shows the rank group.
     * showPriceViews sets each of these views to the opposite state.
     */
    private final void showResearchViews() {
        ((ImageView) _$_findCachedViewById(ResourceIds.product_history_image_view)).setVisibility(View.GONE);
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
        ((ImageView) _$_findCachedViewById(ResourceIds.product_history_image_view)).setVisibility(View.VISIBLE);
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
     * INVISIBLE rather than GONE keeps the chart's space in the layout while it is hidden.
     */
    private final void hideProductImage() {
        ((ImageView) _$_findCachedViewById(ResourceIds.product_history_image_view)).setVisibility(View.INVISIBLE);
    }

    // Default-argument bridge: bit 3 of the mask means z was omitted
    public static void bindProduct$default(IncludeProductView includeProductView, PicassoProvider picassoProvider, Product product, Restriction restriction, boolean z, int i, Object obj) {
        // For example, mask 8 forces z to false, while mask 0 passes the caller's z through. No
        // other argument has a default.
        if ((i & 8) != 0) {
            z = false;
        }
        includeProductView.bindProduct(picassoProvider, product, restriction, z);
    }

    /**
     * Binds with the back button hidden, as bindProduct$default does when the flag is omitted.
     */
    public final void bindProduct(PicassoProvider picassoProvider, Product product, Restriction restriction) {
        bindProduct(picassoProvider, product, restriction, false);
    }

    /**
     * Reads the field when the tap happens, so a listener set after bindProduct is still called.
     */
    private static final void onRestrictionTextClick(IncludeProductView includeProductView, View view) {
        OnClickCheckRestrictionListener onClickCheckRestrictionListener = includeProductView.onClickCheckRestriction;
        if (onClickCheckRestrictionListener != null) {
            onClickCheckRestrictionListener.onCheckRestriction();
        }
    }

    /**
     * Hits come from the cache. Misses fall back to findViewById and store only non-null views, so
     * an unknown id returns null and the casting callers throw NullPointerException.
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
     * Both buttons get the same tint resource and become unclickable. enableButtons restores a
     * separate tint for each button.
     */
    public final void disableButtons() {
        ((Button) _$_findCachedViewById(ResourceIds.buyAmazonWithCartButton)).setBackgroundTintList(getResources().getColorStateList(2131099712));
        ((Button) _$_findCachedViewById(ResourceIds.buyAmazonWithCartButton)).setEnabled(false);
        ((Button) _$_findCachedViewById(ResourceIds.stockButton)).setBackgroundTintList(getResources().getColorStateList(2131099712));
        ((Button) _$_findCachedViewById(ResourceIds.stockButton)).setEnabled(false);
    }

    public final void enableButtons() {
        ((Button) _$_findCachedViewById(ResourceIds.buyAmazonWithCartButton)).setBackgroundTintList(getResources().getColorStateList(2131099749));
        ((Button) _$_findCachedViewById(ResourceIds.buyAmazonWithCartButton)).setEnabled(true);
        ((Button) _$_findCachedViewById(ResourceIds.stockButton)).setBackgroundTintList(getResources().getColorStateList(2131099711));
        ((Button) _$_findCachedViewById(ResourceIds.stockButton)).setEnabled(true);
    }

    public final OnClickCheckRestrictionListener getOnClickCheckRestriction() {
        return this.onClickCheckRestriction;
    }

    /**
     * z decides whether the toolbar back button is shown. Its click handler is set separately
     * through setOnGoBackHandler.
     */
    public final void bindProduct(PicassoProvider picassoProvider, Product product, Restriction restriction, boolean z) {
        // The chart is hidden first. It becomes visible again only through showPriceViews, so with
        // an empty history URL it stays INVISIBLE and the previous product's chart is not shown.
        hideProductImage();
        ((TextView) _$_findCachedViewById(ResourceIds.title_text_view)).setText(product.getTitle());
        String imagesmallurl = product.getImagesmallurl();
        if (imagesmallurl != null) {
            if (!imagesmallurl.isEmpty()) {
                Picasso.get().load(product.getImagesmallurl()).into((ImageView) _$_findCachedViewById(ResourceIds.main_image_view));
            }
        }
        ((TextView) _$_findCachedViewById(ResourceIds.type_segment)).setText(ItemTypeLabels.INSTANCE.label(product.getType()));
        ((TextView) _$_findCachedViewById(ResourceIds.type_segment_research)).setText(ItemTypeLabels.INSTANCE.label(product.getType()));
        ((TextView) _$_findCachedViewById(ResourceIds.items_segment)).setText(product.numberText());
        ((TextView) _$_findCachedViewById(ResourceIds.items_segment_research)).setText(product.numberText());
        ((TextView) _$_findCachedViewById(ResourceIds.new_price_fba0)).setText(product.currentPrice());
        ((TextView) _$_findCachedViewById(ResourceIds.new_price_fba0_research)).setText(product.currentUsedPrice());
        ((TextView) _$_findCachedViewById(ResourceIds.new_price_fba1_commission)).setText(product.currentNewPriceCommissionFba1());
        ((TextView) _$_findCachedViewById(ResourceIds.new_price_fba0_commission)).setText(product.currentNewPriceCommissionFba0());
        ((TextView) _$_findCachedViewById(ResourceIds.used_fba1_commission)).setText(product.currentUsePriceCommissionFba1());
        ((TextView) _$_findCachedViewById(ResourceIds.used_fba0_commission)).setText(product.currentUsePriceCommissionFba0());
        ((TextView) _$_findCachedViewById(ResourceIds.product_code)).setText(product.getCode());
        // Skipped when the rank is empty. Otherwise the rank must parse as an int, and a
        // non-numeric rank throws NumberFormatException. "%,d" formats it with locale digit
        // grouping, for example 1234567 to "1,234,567".
        if (!Intrinsics.areEqual(product.getSalesRank(), "")) {
            ((TextView) _$_findCachedViewById(ResourceIds.sales_rank_label)).setText(String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(Integer.parseInt(product.getSalesRank()))}, 1)));
            ((TextView) _$_findCachedViewById(ResourceIds.sales_rank_label)).setTextColor(ItemTurnoverRank.Companion.itemPowerTextColor(product.getItemTurnoverRank()));
            ((TextView) _$_findCachedViewById(ResourceIds.rank_str_text)).setTextColor(ItemTurnoverRank.Companion.itemPowerTextColor(product.getItemTurnoverRank()));
        }
        ((ImageView) _$_findCachedViewById(ResourceIds.rank_icon_image)).setImageResource(ItemTurnoverRank.Companion.itemPowerImage(product.getItemTurnoverRank()));
        // Flag icon resource chosen by Product.resourceIconFlagNum from the current new price and
        // getNewprice_FBA. The next flag uses the current used price and getOldprice_FBA, and is
        // shown in the research-named view.
        int resourceIconFlagNum = product.resourceIconFlagNum(product.currentPrice(), product.getNewprice_FBA());
        ((ImageView) _$_findCachedViewById(ResourceIds.price_flag_up_fba0)).setImageResource(resourceIconFlagNum);
        int resourceIconFlagNum2 = product.resourceIconFlagNum(product.currentUsedPrice(), product.getOldprice_FBA());
        ((ImageView) _$_findCachedViewById(ResourceIds.price_flag_up_fba0_research)).setImageResource(resourceIconFlagNum2);
        // Cart flag drawable for prices equal to the cart price
        if (product.checkSameCartPrice(product.currentPrice())) {
            ((ImageView) _$_findCachedViewById(ResourceIds.cart_price_flag_fba0)).setImageResource(2131230861);
        } else {
            ((ImageView) _$_findCachedViewById(ResourceIds.cart_price_flag_fba0)).setImageDrawable(null);
        }
        // Clearing with a null drawable removes the flag left by a previous product when this
        // price no longer matches the cart price.
        if (product.checkSameCartPrice(product.currentUsedPrice())) {
            ((ImageView) _$_findCachedViewById(ResourceIds.cart_price_flag_fba0_research)).setImageResource(2131230861);
        } else {
            ((ImageView) _$_findCachedViewById(ResourceIds.cart_price_flag_fba0_research)).setImageDrawable(null);
        }
        // The setting is re-read through a new SettingService on each bind, as in the inventory
        // view.
        if (new SettingService().getGraphType() == GraphType.NORVATIA_RESEARCH) {
            showResearchViews();
        } else {
            String priceHistoryUrl = ProductUrls.INSTANCE.priceHistoryUrl(product.getCode(), new SettingService().getKeepaApiKey());
            if (!Intrinsics.areEqual(priceHistoryUrl, "")) {
                picassoProvider.getPicasso().load(priceHistoryUrl).transform(new CropDetailTransformation()).into((ImageView) _$_findCachedViewById(ResourceIds.product_history_image_view));
                showPriceViews();
            }
        }
        // A reserved or already exhibited product gets both action buttons disabled; any other
        // product re-enables them, so a reused view never keeps the old state.
        if (product.isReservedOrExhibited()) {
            disableButtons();
        } else {
            enableButtons();
        }
        // INVISIBLE keeps the badge's space, so the neighbouring views do not shift between
        // products.
        if (product.isLargeItemStatus()) {
            ((TextView) _$_findCachedViewById(ResourceIds.large_item_status)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) _$_findCachedViewById(ResourceIds.large_item_status)).setVisibility(View.INVISIBLE);
        }
        // Only the exact string "1" shows the badge. Intrinsics.areEqual is null-safe, so a null
        // or any other value hides it.
        if (Intrinsics.areEqual(product.getAlreadyExhibitItem(), "1")) {
            ((TextView) _$_findCachedViewById(ResourceIds.already_exhibited_status)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) _$_findCachedViewById(ResourceIds.already_exhibited_status)).setVisibility(View.INVISIBLE);
        }
        RestrictionSummary restrictionSummary = restriction.getRestrictionSummary();
        // The first two properties of the summary, used as two independent restriction flags. Each
        // flag that is true adds its own string resource.
        boolean component1 = restrictionSummary.component1();
        boolean component2 = restrictionSummary.component2();
        // For example, with both flags true the list holds two labels joined as "A/B", which
        // become the single argument of the title format string. With one flag, only that label is
        // inserted.
        if (component1 || component2) {
            ArrayList arrayList = new ArrayList();
            if (component1) {
                String string = getContext().getString(2131821125);
                arrayList.add(string);
            }
            if (component2) {
                String string2 = getContext().getString(2131821126);
                arrayList.add(string2);
            }
            TextView textView = (TextView) _$_findCachedViewById(ResourceIds.restriction_title_text_view);
            String string3 = getContext().getString(2131821124);
            // Prefix, postfix, limit, truncation and transform get Kotlin's defaults ("", "", -1, "...", null),
            // so the result is the labels joined only by "/".
            String format = String.format(string3, Arrays.copyOf(new Object[]{CollectionsKt.joinToString(arrayList, "/", "", "", -1, "...", null)}, 1));
            textView.setText(format);
            ((TextView) _$_findCachedViewById(ResourceIds.restriction_title_text_view)).setVisibility(View.VISIBLE);
            ((TextView) _$_findCachedViewById(ResourceIds.restriction_title_text_view)).setOnClickListener(clicked -> onRestrictionTextClick(this, clicked));
        } else {
            ((TextView) _$_findCachedViewById(ResourceIds.restriction_title_text_view)).setVisibility(View.GONE);
        }
        ((TextView) _$_findCachedViewById(ResourceIds.toolbar_back_button)).setVisibility(z ? View.VISIBLE : View.GONE);
    }

    /**
     * May be set before or after bindProduct, because onRestrictionTextClick reads it when the tap
     * happens.
     */
    public final void setOnClickCheckRestriction(OnClickCheckRestrictionListener onClickCheckRestrictionListener) {
        this.onClickCheckRestriction = onClickCheckRestrictionListener;
    }

    /**
     * The handler is attached whatever the back button's visibility; whether the button shows
     * depends on z in bindProduct.
     */
    public final void setOnGoBackHandler(View.OnClickListener onClickListener) {
        ((TextView) _$_findCachedViewById(ResourceIds.toolbar_back_button)).setOnClickListener(onClickListener);
    }
}
