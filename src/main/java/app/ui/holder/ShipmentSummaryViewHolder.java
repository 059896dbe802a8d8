/*
 * Holds the child views of one RecyclerView row that summarizes a shipment: the status,
 * shipmentId, timeStamp, number, toCity, sku and skuNumber text views, plus eight thumbnail image
 * views. The constructor finds all fifteen children once, so later binding reads fields instead of
 * searching the view tree again. Nothing here sets any content; callers fill the views through the
 * getters.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import net.dalsafen.pricetarandroid.R;

/**
 * Extends RecyclerView.ViewHolder, so the row view passed in also becomes the holder's item view.
 */
public final class ShipmentSummaryViewHolder extends RecyclerView.ViewHolder {
    /**
     * All fields are final and set once in the constructor, and none can be null after it returns.
     */
    private final TextView numberView;

    private final TextView shipmentIdView;

    private final TextView skuNumberView;

    private final TextView skuView;

    private final TextView statusView;

    /**
     * The eight thumbnail fields map one-to-one to the ids thumbnail1View through thumbnail8View,
     * so the slot order is fixed by those ids.
     */
    private final ImageView thumbnail1View;

    private final ImageView thumbnail2View;

    private final ImageView thumbnail3View;

    private final ImageView thumbnail4View;

    private final ImageView thumbnail5View;

    private final ImageView thumbnail6View;

    private final ImageView thumbnail7View;

    private final ImageView thumbnail8View;

    private final TextView timeStampView;

    private final TextView toCityView;

    /**
     * The same view passed to super, kept for getView and getRootView.
     */
    private final View view;

    public ShipmentSummaryViewHolder(View view2) {
        // Java requires the super call first, so the null check on the view runs only after the
        // base constructor has received it.
        super(view2);
        Intrinsics.checkNotNullParameter(view2, "view");
        this.view = view2;
        // Each lookup is required: a missing id fails here with the lookup expression in the
        // message, and the cast fails if the id belongs to a view of another type.
        View viewFindViewById = view2.findViewById(R.id.statusView);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "view.findViewById(R.id.statusView)");
        this.statusView = (TextView) viewFindViewById;
        View viewFindViewById2 = view2.findViewById(R.id.shipmentIdView);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "view.findViewById(R.id.shipmentIdView)");
        this.shipmentIdView = (TextView) viewFindViewById2;
        View viewFindViewById3 = view2.findViewById(R.id.timeStampView);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "view.findViewById(R.id.timeStampView)");
        this.timeStampView = (TextView) viewFindViewById3;
        View viewFindViewById4 = view2.findViewById(R.id.numberView);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "view.findViewById(R.id.numberView)");
        this.numberView = (TextView) viewFindViewById4;
        View viewFindViewById5 = view2.findViewById(R.id.toCityView);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "view.findViewById(R.id.toCityView)");
        this.toCityView = (TextView) viewFindViewById5;
        View viewFindViewById6 = view2.findViewById(R.id.skuView);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "view.findViewById(R.id.skuView)");
        this.skuView = (TextView) viewFindViewById6;
        View viewFindViewById7 = view2.findViewById(R.id.skuNumberView);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById7, "view.findViewById(R.id.skuNumberView)");
        this.skuNumberView = (TextView) viewFindViewById7;
        // The thumbnails are looked up in slot order, 1 to 8, each with the same required check.
        View viewFindViewById8 = view2.findViewById(R.id.thumbnail1View);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById8, "view.findViewById(R.id.thumbnail1View)");
        this.thumbnail1View = (ImageView) viewFindViewById8;
        View viewFindViewById9 = view2.findViewById(R.id.thumbnail2View);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById9, "view.findViewById(R.id.thumbnail2View)");
        this.thumbnail2View = (ImageView) viewFindViewById9;
        View viewFindViewById10 = view2.findViewById(R.id.thumbnail3View);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById10, "view.findViewById(R.id.thumbnail3View)");
        this.thumbnail3View = (ImageView) viewFindViewById10;
        View viewFindViewById11 = view2.findViewById(R.id.thumbnail4View);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById11, "view.findViewById(R.id.thumbnail4View)");
        this.thumbnail4View = (ImageView) viewFindViewById11;
        View viewFindViewById12 = view2.findViewById(R.id.thumbnail5View);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById12, "view.findViewById(R.id.thumbnail5View)");
        this.thumbnail5View = (ImageView) viewFindViewById12;
        View viewFindViewById13 = view2.findViewById(R.id.thumbnail6View);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById13, "view.findViewById(R.id.thumbnail6View)");
        this.thumbnail6View = (ImageView) viewFindViewById13;
        View viewFindViewById14 = view2.findViewById(R.id.thumbnail7View);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById14, "view.findViewById(R.id.thumbnail7View)");
        this.thumbnail7View = (ImageView) viewFindViewById14;
        View viewFindViewById15 = view2.findViewById(R.id.thumbnail8View);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById15, "view.findViewById(R.id.thumbnail8View)");
        this.thumbnail8View = (ImageView) viewFindViewById15;
    }

    /**
     * Every getter returns the view found at construction, the same instance on each call.
     */
    public final TextView getNumberView() {
        return this.numberView;
    }

    public final TextView getShipmentIdView() {
        return this.shipmentIdView;
    }

    public final TextView getSkuNumberView() {
        return this.skuNumberView;
    }

    public final TextView getSkuView() {
        return this.skuView;
    }

    public final TextView getStatusView() {
        return this.statusView;
    }

    /**
     * Thumbnail getters follow the slot numbering, so getThumbnail1View returns the first slot.
     */
    public final ImageView getThumbnail1View() {
        return this.thumbnail1View;
    }

    public final ImageView getThumbnail2View() {
        return this.thumbnail2View;
    }

    public final ImageView getThumbnail3View() {
        return this.thumbnail3View;
    }

    public final ImageView getThumbnail4View() {
        return this.thumbnail4View;
    }

    public final ImageView getThumbnail5View() {
        return this.thumbnail5View;
    }

    public final ImageView getThumbnail6View() {
        return this.thumbnail6View;
    }

    public final ImageView getThumbnail7View() {
        return this.thumbnail7View;
    }

    public final ImageView getThumbnail8View() {
        return this.thumbnail8View;
    }

    public final TextView getTimeStampView() {
        return this.timeStampView;
    }

    public final TextView getToCityView() {
        return this.toCityView;
    }

    /** The row's root view (same as getView()), which takes the row's clicks. */
    public final View getRootView() {
        return this.view;
    }

    public final View getView() {
        return this.view;
    }
}
