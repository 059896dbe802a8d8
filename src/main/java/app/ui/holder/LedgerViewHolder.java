/*
 * Collects the sixteen views of one ledger row (fourteen text views and two image views) into an
 * immutable object, so the code that fills the row can reach each through a getter. The text views
 * cover title, an unshipped label, purchase date, a zaiko number, exhibit mode, condition, price,
 * shipping price, cost, purchase number, SKU, order ID, points and profit. Construction fails on
 * any null view. Equals, hashCode and toString all use the sixteen fields in declaration order.
 */
package app.ui.holder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Final class of final fields; a holder's views never change after construction.
 */
public final class LedgerViewHolder {
    /**
     * Title leads the hash chain and is multiplied by 31 fifteen times.
     */
    private final TextView titleView;
    private final ImageView thumbnailView;
    /**
     * The unshipped label and purchase details follow the thumbnail; all are TextViews, so the
     * constructor cannot tell them apart by type.
     */
    private final TextView unShippedLabel;
    private final TextView purchaseDateView;
    /**
     * Consecutive TextView fields that equality and hashing treat one by one; their names are kept
     * as they stand in toString.
     */
    private final TextView zaikoNumberView;
    private final TextView exhibitModeView;

    /**
     * The price, shipping price, cost, profit and point labels hold views, not amounts; nothing in
     * this class computes one from another.
     */
    private final TextView conditionView;
    private final TextView priceView;
    private final TextView shippingPriceView;
    private final TextView costView;
    private final TextView purchaseNumberView;
    private final TextView skuView;
    /**
     * The order ID view is twelfth in field order and is compared twelfth in equals.
     */
    private final TextView amazonOrderIdView;
    private final TextView pointView;
    private final TextView profitView;
    /**
     * The second image view and the last field, added to the hash once without multiplication.
     */
    private final ImageView norvatiaResearchView;

    /**
     * Sixteen arguments in field order; fourteen are TextViews, so swapping two of them compiles
     * and wires the wrong label.
     */
    public LedgerViewHolder(TextView titleView, ImageView thumbnailView, TextView unShippedLabel, TextView purchaseDateView, TextView zaikoNumberView, TextView exhibitModeView, TextView conditionView, TextView priceView, TextView shippingPriceView, TextView costView, TextView purchaseNumberView, TextView skuView, TextView amazonOrderIdView, TextView pointView, TextView profitView, ImageView norvatiaResearchView) {
        // Each argument is null-checked before any assignment, and a failure names the parameter.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(titleView, "titleView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(thumbnailView, "thumbnailView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unShippedLabel, "unShippedLabel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purchaseDateView, "purchaseDateView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zaikoNumberView, "zaikoNumberView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exhibitModeView, "exhibitModeView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(conditionView, "conditionView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(priceView, "priceView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shippingPriceView, "shippingPriceView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(costView, "costView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purchaseNumberView, "purchaseNumberView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(skuView, "skuView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(amazonOrderIdView, "amazonOrderIdView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pointView, "pointView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profitView, "profitView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(norvatiaResearchView, "norvatiaResearchView");
        // Stores the references unchanged; the holder and the layout share the same view objects.
        this.titleView = titleView;
        this.thumbnailView = thumbnailView;
        this.unShippedLabel = unShippedLabel;
        this.purchaseDateView = purchaseDateView;
        this.zaikoNumberView = zaikoNumberView;
        this.exhibitModeView = exhibitModeView;
        this.conditionView = conditionView;
        this.priceView = priceView;
        this.shippingPriceView = shippingPriceView;
        this.costView = costView;
        this.purchaseNumberView = purchaseNumberView;
        this.skuView = skuView;
        this.amazonOrderIdView = amazonOrderIdView;
        this.pointView = pointView;
        this.profitView = profitView;
        this.norvatiaResearchView = norvatiaResearchView;
    }

    /**
     * Getters hand back the stored view, which is never null thanks to the constructor checks.
     */
    public final TextView getAmazonOrderIdView() {
        return this.amazonOrderIdView;
    }

    public final TextView getConditionView() {
        return this.conditionView;
    }

    public final TextView getCostView() {
        return this.costView;
    }

    public final TextView getExhibitModeView() {
        return this.exhibitModeView;
    }

    public final TextView getPointView() {
        return this.pointView;
    }

    /**
     * Compares all sixteen fields in declaration order and stops at the first difference.
     */
    @Override // java.lang.Object
    public boolean equals(Object other) {
        // The same object returns true at once.
        if (this == other) {
            return true;
        }
        // Rejects null and any other type, since instanceof is false for both.
        if (!(other instanceof LedgerViewHolder)) {
            return false;
        }
        LedgerViewHolder ledgerViewHolder = (LedgerViewHolder) other;
        // areEqual is true for two nulls or when equals holds; for views using Object's equals,
        // that means the same instance.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.titleView, ledgerViewHolder.titleView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.thumbnailView, ledgerViewHolder.thumbnailView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.unShippedLabel, ledgerViewHolder.unShippedLabel)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.purchaseDateView, ledgerViewHolder.purchaseDateView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.zaikoNumberView, ledgerViewHolder.zaikoNumberView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.exhibitModeView, ledgerViewHolder.exhibitModeView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.conditionView, ledgerViewHolder.conditionView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.priceView, ledgerViewHolder.priceView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.shippingPriceView, ledgerViewHolder.shippingPriceView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.costView, ledgerViewHolder.costView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.purchaseNumberView, ledgerViewHolder.purchaseNumberView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.skuView, ledgerViewHolder.skuView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.amazonOrderIdView, ledgerViewHolder.amazonOrderIdView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pointView, ledgerViewHolder.pointView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.profitView, ledgerViewHolder.profitView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.norvatiaResearchView, ledgerViewHolder.norvatiaResearchView)) {
            return false;
        }
        // All sixteen pairs matched.
        return true;
    }

    public final TextView getPriceView() {
        return this.priceView;
    }

    /**
     * This getter and the thumbnail getter are the only two that return an ImageView in this
     * class.
     */
    public final ImageView getNorvatiaResearchView() {
        return this.norvatiaResearchView;
    }

    public final TextView getProfitView() {
        return this.profitView;
    }

    /**
     * Mixes the same sixteen fields as equals, so equal holders hash alike; there are no null
     * checks because no field can be null.
     */
    @Override // java.lang.Object
    public int hashCode() {
        // Running value times 31 plus the next hash: title hash 2 and thumbnail hash 3 give 2 * 31
        // + 3 = 65, then an unshipped-label hash of 0 gives 65 * 31 + 0 = 2015; overflow wraps
        // without error.
        return (((((((((((((((((((((((((((((this.titleView.hashCode() * 31) + this.thumbnailView.hashCode()) * 31) + this.unShippedLabel.hashCode()) * 31) + this.purchaseDateView.hashCode()) * 31) + this.zaikoNumberView.hashCode()) * 31) + this.exhibitModeView.hashCode()) * 31) + this.conditionView.hashCode()) * 31) + this.priceView.hashCode()) * 31) + this.shippingPriceView.hashCode()) * 31) + this.costView.hashCode()) * 31) + this.purchaseNumberView.hashCode()) * 31) + this.skuView.hashCode()) * 31) + this.amazonOrderIdView.hashCode()) * 31) + this.pointView.hashCode()) * 31) + this.profitView.hashCode()) * 31) + this.norvatiaResearchView.hashCode();
    }

    public final TextView getPurchaseDateView() {
        return this.purchaseDateView;
    }

    public final TextView getPurchaseNumberView() {
        return this.purchaseNumberView;
    }

    public final TextView getShippingPriceView() {
        return this.shippingPriceView;
    }

    public final TextView getSkuView() {
        return this.skuView;
    }

    public final ImageView getThumbnailView() {
        return this.thumbnailView;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    public final TextView getUnShippedLabel() {
        return this.unShippedLabel;
    }

    public final TextView getZaikoNumberView() {
        return this.zaikoNumberView;
    }

    /**
     * Writes every field as name=value inside LedgerViewHolder(...), in declaration order, using
     * each view's toString.
     */
    @Override // java.lang.Object
    public String toString() {
        // The names are literal text, so renaming a field needs a matching edit here.
        return "LedgerViewHolder(titleView=" + this.titleView + ", thumbnailView=" + this.thumbnailView + ", unShippedLabel=" + this.unShippedLabel + ", purchaseDateView=" + this.purchaseDateView + ", zaikoNumberView=" + this.zaikoNumberView + ", exhibitModeView=" + this.exhibitModeView + ", conditionView=" + this.conditionView + ", priceView=" + this.priceView + ", shippingPriceView=" + this.shippingPriceView + ", costView=" + this.costView + ", purchaseNumberView=" + this.purchaseNumberView + ", skuView=" + this.skuView + ", amazonOrderIdView=" + this.amazonOrderIdView + ", pointView=" + this.pointView + ", profitView=" + this.profitView + ", norvatiaResearchView=" + this.norvatiaResearchView + ")";
    }
}
