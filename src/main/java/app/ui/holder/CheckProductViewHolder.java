/*
 * Groups the twenty views of one product row into a single immutable object, so code that fills
 * the row can reach each view through a getter. There are twelve text views (title, type, number,
 * new and old prices, four commission labels, ranking and two labels) and eight image views (the
 * thumbnail, two watch-item images, four icon flags and a research icon). The constructor rejects
 * any null view. Equals, hashCode and toString each walk all twenty fields in declaration order,
 * so two holders are equal only when every slot holds an equal view.
 */
package app.ui.holder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The class is final, has only final fields and no setters, so the set of views is fixed once
 * built; a different layout needs a new holder.
 */
public final class CheckProductViewHolder {
    /**
     * First in the hash chain, so its hash is multiplied by 31 nineteen times before the result is
     * returned.
     */
    private final TextView titleView;

    /**
     * Three image views; the two watch-item images are separate slots and are compared and hashed
     * independently.
     */
    private final ImageView thumbnailView;
    private final ImageView watchItemImageReserved;
    private final ImageView watchItemImageExhibit;

    /**
     * The type and number labels sit between the images and the prices in every method that
     * follows field order.
     */
    private final TextView typeView;
    private final TextView numberView;

    /**
     * New and old price labels; like every field here they are view references, not the price
     * values themselves.
     */
    private final TextView newPriceView;
    private final TextView oldPriceView;
    /**
     * Commission labels come as two pairs, new and use, each with an Fba and a Jiko label; all
     * four are constructor arguments of the same type, so argument order alone decides which label
     * lands where.
     */
    private final TextView newFbaCommission;
    private final TextView newJikoCommission;
    private final TextView useFbaCommission;
    private final TextView useJikoCommission;
    private final TextView rankingView;
    /**
     * Four icon flags for new and used, each with a cart variant and a plain variant.
     */
    private final ImageView newCartIconFlag;
    private final ImageView newIconFlag;
    private final ImageView usedCartIconFlag;
    private final ImageView usedIconFlag;
    private final TextView largeLabelView;
    private final ImageView norvatiaResearchView;
    /**
     * Last in the hash chain, so its hash is added once with no multiplication by 31.
     */
    private final TextView alreadyExhibitLabelView;


    /**
     * Arguments follow field order exactly; because many share a type, swapping two of them still
     * compiles and silently wires the wrong view.
     */
    public CheckProductViewHolder(TextView titleView, ImageView thumbnailView, ImageView watchItemImageReserved, ImageView watchItemImageExhibit, TextView typeView, TextView numberView, TextView newPriceView, TextView oldPriceView, TextView newFbaCommission, TextView newJikoCommission, TextView useFbaCommission, TextView useJikoCommission, TextView rankingView, ImageView newCartIconFlag, ImageView newIconFlag, ImageView usedCartIconFlag, ImageView usedIconFlag, TextView largeLabelView, ImageView norvatiaResearchView, TextView alreadyExhibitLabelView) {
        // Every view is null-checked before any field is assigned; a null argument throws with the
        // parameter's name as message, so no holder with a missing view can exist.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(titleView, "titleView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(thumbnailView, "thumbnailView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(watchItemImageReserved, "watchItemImageReserved");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(watchItemImageExhibit, "watchItemImageExhibit");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typeView, "typeView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(numberView, "numberView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newPriceView, "newPriceView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldPriceView, "oldPriceView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newFbaCommission, "newFbaCommission");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newJikoCommission, "newJikoCommission");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(useFbaCommission, "useFbaCommission");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(useJikoCommission, "useJikoCommission");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rankingView, "rankingView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newCartIconFlag, "newCartIconFlag");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newIconFlag, "newIconFlag");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(usedCartIconFlag, "usedCartIconFlag");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(usedIconFlag, "usedIconFlag");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(largeLabelView, "largeLabelView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(norvatiaResearchView, "norvatiaResearchView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alreadyExhibitLabelView, "alreadyExhibitLabelView");
        // Stores the references as given without copying; the holder reads from the same views the
        // layout displays.
        this.titleView = titleView;
        this.thumbnailView = thumbnailView;
        this.watchItemImageReserved = watchItemImageReserved;
        this.watchItemImageExhibit = watchItemImageExhibit;
        this.typeView = typeView;
        this.numberView = numberView;
        this.newPriceView = newPriceView;
        this.oldPriceView = oldPriceView;
        this.newFbaCommission = newFbaCommission;
        this.newJikoCommission = newJikoCommission;
        this.useFbaCommission = useFbaCommission;
        this.useJikoCommission = useJikoCommission;
        this.rankingView = rankingView;
        this.newCartIconFlag = newCartIconFlag;
        this.newIconFlag = newIconFlag;
        this.usedCartIconFlag = usedCartIconFlag;
        this.usedIconFlag = usedIconFlag;
        this.largeLabelView = largeLabelView;
        this.norvatiaResearchView = norvatiaResearchView;
        this.alreadyExhibitLabelView = alreadyExhibitLabelView;
    }

    /**
     * Getters return the stored view itself, so changes made through it show on screen, and they
     * never return null given the constructor checks.
     */
    public final TextView getAlreadyExhibitLabelView() {
        return this.alreadyExhibitLabelView;
    }

    public final TextView getLargeLabelView() {
        return this.largeLabelView;
    }

    public final ImageView getNewCartIconFlag() {
        return this.newCartIconFlag;
    }

    public final TextView getNewFbaCommission() {
        return this.newFbaCommission;
    }

    public final ImageView getNewIconFlag() {
        return this.newIconFlag;
    }

    /**
     * Compares field by field in declaration order and returns false at the first pair that
     * differs, so later fields are not examined once a mismatch is found.
     */
    @Override // java.lang.Object
    public boolean equals(Object other) {
        // The same instance short-circuits to true without touching any field.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here; the class is final, so
        // no subclass can make the comparison one-sided.
        if (!(other instanceof CheckProductViewHolder)) {
            return false;
        }
        CheckProductViewHolder checkProductViewHolder = (CheckProductViewHolder) other;
        // areEqual is true when both are null or when the first equals the second; for Android
        // views that keep Object's equals, this means the very same view instance.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.titleView, checkProductViewHolder.titleView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.thumbnailView, checkProductViewHolder.thumbnailView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.watchItemImageReserved, checkProductViewHolder.watchItemImageReserved)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.watchItemImageExhibit, checkProductViewHolder.watchItemImageExhibit)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.typeView, checkProductViewHolder.typeView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.numberView, checkProductViewHolder.numberView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.newPriceView, checkProductViewHolder.newPriceView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.oldPriceView, checkProductViewHolder.oldPriceView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.newFbaCommission, checkProductViewHolder.newFbaCommission)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.newJikoCommission, checkProductViewHolder.newJikoCommission)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.useFbaCommission, checkProductViewHolder.useFbaCommission)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.useJikoCommission, checkProductViewHolder.useJikoCommission)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.rankingView, checkProductViewHolder.rankingView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.newCartIconFlag, checkProductViewHolder.newCartIconFlag)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.newIconFlag, checkProductViewHolder.newIconFlag)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.usedCartIconFlag, checkProductViewHolder.usedCartIconFlag)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.usedIconFlag, checkProductViewHolder.usedIconFlag)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.largeLabelView, checkProductViewHolder.largeLabelView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.norvatiaResearchView, checkProductViewHolder.norvatiaResearchView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.alreadyExhibitLabelView, checkProductViewHolder.alreadyExhibitLabelView)) {
            return false;
        }
        // Reached only when all twenty pairs matched.
        return true;
    }

    public final TextView getNewJikoCommission() {
        return this.newJikoCommission;
    }

    public final TextView getNewPriceView() {
        return this.newPriceView;
    }

    public final TextView getNumberView() {
        return this.numberView;
    }

    /**
     * Consistent with equals because it mixes the same twenty fields; reordering the fields would
     * change hash values but not which holders are equal.
     */
    @Override // java.lang.Object
    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash: title hash
        // 5 and thumbnail hash 7 give 5 * 31 + 7 = 162, then a reserved-image hash of 2 gives 162
        // * 31 + 2 = 5024, and so on; int overflow just wraps.
        return (((((((((((((((((((((((((((((((((((((this.titleView.hashCode() * 31) + this.thumbnailView.hashCode()) * 31) + this.watchItemImageReserved.hashCode()) * 31) + this.watchItemImageExhibit.hashCode()) * 31) + this.typeView.hashCode()) * 31) + this.numberView.hashCode()) * 31) + this.newPriceView.hashCode()) * 31) + this.oldPriceView.hashCode()) * 31) + this.newFbaCommission.hashCode()) * 31) + this.newJikoCommission.hashCode()) * 31) + this.useFbaCommission.hashCode()) * 31) + this.useJikoCommission.hashCode()) * 31) + this.rankingView.hashCode()) * 31) + this.newCartIconFlag.hashCode()) * 31) + this.newIconFlag.hashCode()) * 31) + this.usedCartIconFlag.hashCode()) * 31) + this.usedIconFlag.hashCode()) * 31) + this.largeLabelView.hashCode()) * 31) + this.norvatiaResearchView.hashCode()) * 31) + this.alreadyExhibitLabelView.hashCode();
    }

    public final TextView getOldPriceView() {
        return this.oldPriceView;
    }

    public final ImageView getNorvatiaResearchView() {
        return this.norvatiaResearchView;
    }

    public final TextView getRankingView() {
        return this.rankingView;
    }

    public final ImageView getThumbnailView() {
        return this.thumbnailView;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    public final TextView getTypeView() {
        return this.typeView;
    }

    public final TextView getUseFbaCommission() {
        return this.useFbaCommission;
    }

    public final TextView getUseJikoCommission() {
        return this.useJikoCommission;
    }

    public final ImageView getUsedCartIconFlag() {
        return this.usedCartIconFlag;
    }

    public final ImageView getUsedIconFlag() {
        return this.usedIconFlag;
    }

    public final ImageView getWatchItemImageExhibit() {
        return this.watchItemImageExhibit;
    }

    public final ImageView getWatchItemImageReserved() {
        return this.watchItemImageReserved;
    }

    /**
     * Lists every field as name=value inside CheckProductViewHolder(...), in declaration order.
     */
    @Override // java.lang.Object
    public String toString() {
        // Each view is turned into text by its own toString, so the output is only as informative
        // as those strings, and the field names are literal text that a rename would not update.
        return "CheckProductViewHolder(titleView=" + this.titleView + ", thumbnailView=" + this.thumbnailView + ", watchItemImageReserved=" + this.watchItemImageReserved + ", watchItemImageExhibit=" + this.watchItemImageExhibit + ", typeView=" + this.typeView + ", numberView=" + this.numberView + ", newPriceView=" + this.newPriceView + ", oldPriceView=" + this.oldPriceView + ", newFbaCommission=" + this.newFbaCommission + ", newJikoCommission=" + this.newJikoCommission + ", useFbaCommission=" + this.useFbaCommission + ", useJikoCommission=" + this.useJikoCommission + ", rankingView=" + this.rankingView + ", newCartIconFlag=" + this.newCartIconFlag + ", newIconFlag=" + this.newIconFlag + ", usedCartIconFlag=" + this.usedCartIconFlag + ", usedIconFlag=" + this.usedIconFlag + ", largeLabelView=" + this.largeLabelView + ", norvatiaResearchView=" + this.norvatiaResearchView + ", alreadyExhibitLabelView=" + this.alreadyExhibitLabelView + ")";
    }
}
