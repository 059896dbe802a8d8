/*
 * Bundles the twenty-three views of one inventory row (eighteen text views, four image views and
 * one view group) into a single immutable object whose getters hand each view to the code that
 * fills the row. The views cover tags, title, item image, SKU, a notice badge with a count, a
 * selling status, a price and six value labels. Construction rejects any null view. Equals,
 * hashCode and toString then read all twenty-three fields in declaration order, and equals and
 * hashCode agree because both use the same fields.
 */
package app.ui.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Final with final fields only; nothing here changes a reference after construction.
 */
public final class InventoryViewHolder {
    /**
     * Image view first in field order, so it leads the hash chain and is compared first in equals.
     */
    private final ImageView imageCartBoxWinner;
    /**
     * The only ViewGroup field, declared with the broader type so any container can be passed; it
     * goes through the same null check, comparison and hashing as the text and image views.
     */
    private final ViewGroup productTagContainer;
    /**
     * Three tag labels; each is its own argument and field, separate from the container view.
     */
    private final TextView tagLargeItem;
    private final TextView tagKongoZaiko;
    private final TextView tagSmallAndLight;
    /**
     * Title, item image and SKU sit mid-chain; as the sixth of 23 fields, the title hash is
     * multiplied by 31 seventeen times.
     */
    private final TextView titleView;
    private final ImageView itemImage;
    private final TextView skuView;
    /**
     * The badge image and count are independent fields; the holder does not tie the count's text
     * to the image.
     */
    private final ImageView badgeNotice;
    private final TextView badgeCount;
    /**
     * The selling status and the four tags after it are declared apart from the first three tags,
     * so field order here, not tag grouping, sets their place in equals, hashCode and toString.
     */
    private final TextView statusSelling;
    private final TextView tagStopSales;
    private final TextView tagNoItemSize;
    private final TextView tagUnsold30days;
    private final TextView tagNoStopper;

    /**
     * An image view placed among the text fields; it is hashed as the sixteenth term.
     */
    private final ImageView norvatiaResearchView;
    /**
     * A price label followed by six value labels, all TextViews, so constructor argument order
     * alone decides which label gets which view.
     */
    private final TextView priceView;
    private final TextView valueDeliveryType;
    private final TextView valueCondition;
    private final TextView valuePriceTrackType;
    private final TextView valuePoint;
    private final TextView valueInventoryCount;
    /**
     * Last field, added to the hash once with no multiplication.
     */
    private final TextView valueDaysFromLastSold;


    /**
     * Twenty-three arguments in field order; a mix-up between any two of the eighteen TextView
     * arguments compiles without complaint.
     */
    public InventoryViewHolder(ImageView imageCartBoxWinner, ViewGroup productTagContainer, TextView tagLargeItem, TextView tagKongoZaiko, TextView tagSmallAndLight, TextView titleView, ImageView itemImage, TextView skuView, ImageView badgeNotice, TextView badgeCount, TextView statusSelling, TextView tagStopSales, TextView tagNoItemSize, TextView tagUnsold30days, TextView tagNoStopper, ImageView norvatiaResearchView, TextView priceView, TextView valueDeliveryType, TextView valueCondition, TextView valuePriceTrackType, TextView valuePoint, TextView valueInventoryCount, TextView valueDaysFromLastSold) {
        // Null checks for all arguments run first, each naming its parameter, and throw before any
        // field is set.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageCartBoxWinner, "imageCartBoxWinner");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productTagContainer, "productTagContainer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tagLargeItem, "tagLargeItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tagKongoZaiko, "tagKongoZaiko");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tagSmallAndLight, "tagSmallAndLight");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(titleView, "titleView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemImage, "itemImage");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(skuView, "skuView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(badgeNotice, "badgeNotice");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(badgeCount, "badgeCount");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(statusSelling, "statusSelling");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tagStopSales, "tagStopSales");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tagNoItemSize, "tagNoItemSize");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tagUnsold30days, "tagUnsold30days");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tagNoStopper, "tagNoStopper");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(norvatiaResearchView, "norvatiaResearchView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(priceView, "priceView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(valueDeliveryType, "valueDeliveryType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(valueCondition, "valueCondition");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(valuePriceTrackType, "valuePriceTrackType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(valuePoint, "valuePoint");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(valueInventoryCount, "valueInventoryCount");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(valueDaysFromLastSold, "valueDaysFromLastSold");
        // References are stored as passed; the holder never copies the views.
        this.imageCartBoxWinner = imageCartBoxWinner;
        this.productTagContainer = productTagContainer;
        this.tagLargeItem = tagLargeItem;
        this.tagKongoZaiko = tagKongoZaiko;
        this.tagSmallAndLight = tagSmallAndLight;
        this.titleView = titleView;
        this.itemImage = itemImage;
        this.skuView = skuView;
        this.badgeNotice = badgeNotice;
        this.badgeCount = badgeCount;
        this.statusSelling = statusSelling;
        this.tagStopSales = tagStopSales;
        this.tagNoItemSize = tagNoItemSize;
        this.tagUnsold30days = tagUnsold30days;
        this.tagNoStopper = tagNoStopper;
        this.norvatiaResearchView = norvatiaResearchView;
        this.priceView = priceView;
        this.valueDeliveryType = valueDeliveryType;
        this.valueCondition = valueCondition;
        this.valuePriceTrackType = valuePriceTrackType;
        this.valuePoint = valuePoint;
        this.valueInventoryCount = valueInventoryCount;
        this.valueDaysFromLastSold = valueDaysFromLastSold;
    }

    /**
     * Getters return the stored references, which the constructor guaranteed are non-null.
     */
    public final TextView getBadgeCount() {
        return this.badgeCount;
    }

    public final ImageView getBadgeNotice() {
        return this.badgeNotice;
    }

    public final ImageView getImageCartBoxWinner() {
        return this.imageCartBoxWinner;
    }

    public final ImageView getItemImage() {
        return this.itemImage;
    }

    public final TextView getPriceView() {
        return this.priceView;
    }

    /**
     * Field-by-field comparison in declaration order that stops at the first mismatch; since no
     * field is null, areEqual here reduces to each view's equals.
     */
    @Override
    public boolean equals(Object other) {
        // An identity match returns true before any field is read.
        if (this == other) {
            return true;
        }
        // Also covers null, since instanceof on null is false.
        if (!(other instanceof InventoryViewHolder)) {
            return false;
        }
        InventoryViewHolder inventoryViewHolder = (InventoryViewHolder) other;
        // For views keeping Object's equals, this succeeds only when both holders reference the
        // same image view.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.imageCartBoxWinner, inventoryViewHolder.imageCartBoxWinner)) {
            return false;
        }
        // The container is compared through its own equals, as a single object like the other
        // fields.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.productTagContainer, inventoryViewHolder.productTagContainer)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tagLargeItem, inventoryViewHolder.tagLargeItem)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tagKongoZaiko, inventoryViewHolder.tagKongoZaiko)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tagSmallAndLight, inventoryViewHolder.tagSmallAndLight)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.titleView, inventoryViewHolder.titleView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.itemImage, inventoryViewHolder.itemImage)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.skuView, inventoryViewHolder.skuView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.badgeNotice, inventoryViewHolder.badgeNotice)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.badgeCount, inventoryViewHolder.badgeCount)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.statusSelling, inventoryViewHolder.statusSelling)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tagStopSales, inventoryViewHolder.tagStopSales)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tagNoItemSize, inventoryViewHolder.tagNoItemSize)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tagUnsold30days, inventoryViewHolder.tagUnsold30days)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tagNoStopper, inventoryViewHolder.tagNoStopper)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.norvatiaResearchView, inventoryViewHolder.norvatiaResearchView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.priceView, inventoryViewHolder.priceView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.valueDeliveryType, inventoryViewHolder.valueDeliveryType)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.valueCondition, inventoryViewHolder.valueCondition)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.valuePriceTrackType, inventoryViewHolder.valuePriceTrackType)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.valuePoint, inventoryViewHolder.valuePoint)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.valueInventoryCount, inventoryViewHolder.valueInventoryCount)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.valueDaysFromLastSold, inventoryViewHolder.valueDaysFromLastSold)) {
            return false;
        }
        // Reached only after all twenty-three pairs matched.
        return true;
    }

    public final ImageView getNorvatiaResearchView() {
        return this.norvatiaResearchView;
    }

    /**
     * Returns the container typed as ViewGroup; callers needing a specific layout type must cast.
     */
    public final ViewGroup getProductTagContainer() {
        return this.productTagContainer;
    }

    public final TextView getSkuView() {
        return this.skuView;
    }

    /**
     * Uses the same twenty-three fields as equals, which keeps equal holders on equal hashes;
     * fields are never null, so no null branch is needed.
     */
    @Override // java.lang.Object
    public int hashCode() {
        // Running value times 31 plus the next hash: cart-box image hash 4 and container hash 9
        // give 4 * 31 + 9 = 133, then a large-item tag hash of 1 gives 133 * 31 + 1 = 4124;
        // overflow wraps silently.
        return (((((((((((((((((((((((((((((((((((((((((((this.imageCartBoxWinner.hashCode() * 31) + this.productTagContainer.hashCode()) * 31) + this.tagLargeItem.hashCode()) * 31) + this.tagKongoZaiko.hashCode()) * 31) + this.tagSmallAndLight.hashCode()) * 31) + this.titleView.hashCode()) * 31) + this.itemImage.hashCode()) * 31) + this.skuView.hashCode()) * 31) + this.badgeNotice.hashCode()) * 31) + this.badgeCount.hashCode()) * 31) + this.statusSelling.hashCode()) * 31) + this.tagStopSales.hashCode()) * 31) + this.tagNoItemSize.hashCode()) * 31) + this.tagUnsold30days.hashCode()) * 31) + this.tagNoStopper.hashCode()) * 31) + this.norvatiaResearchView.hashCode()) * 31) + this.priceView.hashCode()) * 31) + this.valueDeliveryType.hashCode()) * 31) + this.valueCondition.hashCode()) * 31) + this.valuePriceTrackType.hashCode()) * 31) + this.valuePoint.hashCode()) * 31) + this.valueInventoryCount.hashCode()) * 31) + this.valueDaysFromLastSold.hashCode();
    }

    public final TextView getStatusSelling() {
        return this.statusSelling;
    }

    public final TextView getTagKongoZaiko() {
        return this.tagKongoZaiko;
    }

    public final TextView getTagLargeItem() {
        return this.tagLargeItem;
    }

    public final TextView getTagNoItemSize() {
        return this.tagNoItemSize;
    }

    public final TextView getTagNoStopper() {
        return this.tagNoStopper;
    }

    public final TextView getTagSmallAndLight() {
        return this.tagSmallAndLight;
    }

    public final TextView getTagStopSales() {
        return this.tagStopSales;
    }

    public final TextView getTagUnsold30days() {
        return this.tagUnsold30days;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    public final TextView getValueCondition() {
        return this.valueCondition;
    }

    public final TextView getValueDaysFromLastSold() {
        return this.valueDaysFromLastSold;
    }

    public final TextView getValueDeliveryType() {
        return this.valueDeliveryType;
    }

    /**
     * Renders all fields as name=value inside InventoryViewHolder(...) using each view's own
     * toString.
     */
    @Override // java.lang.Object
    public String toString() {
        // Field names are written into the string literally, so renaming a field leaves the old
        // name here unless this string is edited too.
        return "InventoryViewHolder(imageCartBoxWinner=" + this.imageCartBoxWinner + ", productTagContainer=" + this.productTagContainer + ", tagLargeItem=" + this.tagLargeItem + ", tagKongoZaiko=" + this.tagKongoZaiko + ", tagSmallAndLight=" + this.tagSmallAndLight + ", titleView=" + this.titleView + ", itemImage=" + this.itemImage + ", skuView=" + this.skuView + ", badgeNotice=" + this.badgeNotice + ", badgeCount=" + this.badgeCount + ", statusSelling=" + this.statusSelling + ", tagStopSales=" + this.tagStopSales + ", tagNoItemSize=" + this.tagNoItemSize + ", tagUnsold30days=" + this.tagUnsold30days + ", tagNoStopper=" + this.tagNoStopper + ", norvatiaResearchView=" + this.norvatiaResearchView + ", priceView=" + this.priceView + ", valueDeliveryType=" + this.valueDeliveryType + ", valueCondition=" + this.valueCondition + ", valuePriceTrackType=" + this.valuePriceTrackType + ", valuePoint=" + this.valuePoint + ", valueInventoryCount=" + this.valueInventoryCount + ", valueDaysFromLastSold=" + this.valueDaysFromLastSold + ")";
    }

    public final TextView getValueInventoryCount() {
        return this.valueInventoryCount;
    }

    public final TextView getValuePoint() {
        return this.valuePoint;
    }

    /**
     * Like every getter here, returns the field unchanged, so callers write into the very view the
     * row shows.
     */
    public final TextView getValuePriceTrackType() {
        return this.valuePriceTrackType;
    }
}
