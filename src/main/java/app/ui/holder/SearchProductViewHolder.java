/*
 * Bundles the seven views of one search-result product row (title, thumbnail, two reserve buttons,
 * two labels and the norvatiaResearchView image) so that callers fetch them through getters
 * instead of looking them up again. Every view is required and fixed at construction. Nothing here
 * writes to the views. equals, hashCode and toString are all built from the seven references.
 */
package app.ui.holder;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class SearchProductViewHolder {
    /**
     * All fields are final and cannot be null once the constructor returns, so the getters and
     * hashCode need no null checks.
     */
    private final TextView alreadyExhibitLabelView;
    private final TextView largeLabelView;
    private final ImageView norvatiaResearchView;
    private final Button reserveButton;
    private final Button reserveFbaButton;
    private final ImageView thumbnailView;
    private final TextView titleView;

    /**
     * Each argument is checked before any field is assigned, so a null view fails here with that
     * parameter's name in the message and no half-built holder is ever created.
     */
    public SearchProductViewHolder(TextView titleView, ImageView thumbnailView, Button reserveButton, Button reserveFbaButton, TextView largeLabelView, TextView alreadyExhibitLabelView, ImageView norvatiaResearchView) {
        Intrinsics.checkNotNullParameter(titleView, "titleView");
        Intrinsics.checkNotNullParameter(thumbnailView, "thumbnailView");
        Intrinsics.checkNotNullParameter(reserveButton, "reserveButton");
        Intrinsics.checkNotNullParameter(reserveFbaButton, "reserveFbaButton");
        Intrinsics.checkNotNullParameter(largeLabelView, "largeLabelView");
        Intrinsics.checkNotNullParameter(alreadyExhibitLabelView, "alreadyExhibitLabelView");
        Intrinsics.checkNotNullParameter(norvatiaResearchView, "norvatiaResearchView");
        this.titleView = titleView;
        this.thumbnailView = thumbnailView;
        this.reserveButton = reserveButton;
        this.reserveFbaButton = reserveFbaButton;
        this.largeLabelView = largeLabelView;
        this.alreadyExhibitLabelView = alreadyExhibitLabelView;
        this.norvatiaResearchView = norvatiaResearchView;
    }

    public final TextView getAlreadyExhibitLabelView() {
        return this.alreadyExhibitLabelView;
    }

    public final TextView getLargeLabelView() {
        return this.largeLabelView;
    }

    public final ImageView getNorvatiaResearchView() {
        return this.norvatiaResearchView;
    }

    public final Button getReserveButton() {
        return this.reserveButton;
    }

    public final Button getReserveFbaButton() {
        return this.reserveFbaButton;
    }

    public final ImageView getThumbnailView() {
        return this.thumbnailView;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    @Override
    public int hashCode() {
        // Folds the seven view hashes in field order as h = h*31 + next, and int overflow wraps
        // silently. If every view hashed to 1, the result would be
        // 1+31+961+29791+923521+28629151+887503681 = 917087137. Order matters: swapping two views
        // of the same type changes the hash.
        return (((((((((((this.titleView.hashCode() * 31) + this.thumbnailView.hashCode()) * 31) + this.reserveButton.hashCode()) * 31) + this.reserveFbaButton.hashCode()) * 31) + this.largeLabelView.hashCode()) * 31) + this.alreadyExhibitLabelView.hashCode()) * 31) + this.norvatiaResearchView.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // The same instance short-circuits before any field is compared.
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchProductViewHolder)) {
            return false;
        }
        SearchProductViewHolder searchProductViewHolder = (SearchProductViewHolder) other;
        // Holders are equal only when all seven pairs match under areEqual, which are the same
        // fields hashCode folds, so equal holders always hash alike.
        return Intrinsics.areEqual(this.titleView, searchProductViewHolder.titleView) && Intrinsics.areEqual(this.thumbnailView, searchProductViewHolder.thumbnailView) && Intrinsics.areEqual(this.reserveButton, searchProductViewHolder.reserveButton) && Intrinsics.areEqual(this.reserveFbaButton, searchProductViewHolder.reserveFbaButton) && Intrinsics.areEqual(this.largeLabelView, searchProductViewHolder.largeLabelView) && Intrinsics.areEqual(this.alreadyExhibitLabelView, searchProductViewHolder.alreadyExhibitLabelView) && Intrinsics.areEqual(this.norvatiaResearchView, searchProductViewHolder.norvatiaResearchView);
    }

    @Override
    public String toString() {
        TextView textView = this.titleView;
        ImageView imageView = this.thumbnailView;
        Button button = this.reserveButton;
        Button button2 = this.reserveFbaButton;
        TextView textView2 = this.largeLabelView;
        TextView textView3 = this.alreadyExhibitLabelView;
        ImageView imageView2 = this.norvatiaResearchView;
        // Fields appear in constructor order, each rendered by the view's own toString.
        return "SearchProductViewHolder(titleView=" + textView + ", thumbnailView=" + imageView + ", reserveButton=" + button + ", reserveFbaButton=" + button2 + ", largeLabelView=" + textView2 + ", alreadyExhibitLabelView=" + textView3 + ", norvatiaResearchView=" + imageView2 + ")";
    }
}
