/*
 * Binds one shipment-plan item into a row: title, SKU, expiration date, thumbnail and an optional
 * small-and-light tag, plus either an error overlay or an editable date. Factory.create finds the
 * row's child views. bind then fills them and picks one of three states: error, missing item size,
 * or editable. In the editable state ShipDatePicker turns the date view into a picker. Set the
 * listener before bind, because the picker captures it at bind time while the clear icon reads it
 * at click time.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import adapter.ShipmentItemListAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.data.ShipmentPlanItem;

public final class ShipmentConfirmViewHolder {
    /**
     * errorReason, guard, editableIndicator, smallAndLightTagView, checkedView and clearTextView
     * may be null when the layout lacks them, and every use of them in bind is null-checked.
     */
    private TextView errorReason;
    /**
     * Required. It holds the date text and, in the editable state, the picker's click listener.
     */
    private final TextView numberView;
    private DateSelectionListener<ShipmentPlanItem> onExpirationDateSetListener;
    private final ImageView thumbnailView;
    /**
     * Holds the item last bound or set through setShipmentItem; each bind overwrites it.
     */
    private ShipmentItemListAdapter.SkuItem shipmentItem;
    private final TextView skuView;
    private final TextView titleView;
    private final TextView smallAndLightTagView;
    private View guard;
    private ImageView editableIndicator;
    private final ImageView checkedView;
    private final View clearTextView;
    /**
     * The public Factory constructor takes a marker argument it ignores and only delegates to the
     * private one, so null is passed here.
     */
    public static final ShipmentConfirmViewHolder.Factory factory = new ShipmentConfirmViewHolder.Factory(null);

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ShipmentConfirmViewHolder create(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // titleView, skuView and itemThumbnail are required: a missing id fails with the
            // lookup expression in the message.
            View viewFindViewById = view.findViewById(R.id.titleView);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById, "view.findViewById(R.id.titleView)");
            TextView textView = (TextView) viewFindViewById;
            View viewFindViewById2 = view.findViewById(R.id.skuView);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "view.findViewById(R.id.skuView)");
            TextView textView2 = (TextView) viewFindViewById2;
            View viewFindViewById3 = view.findViewById(R.id.itemThumbnail);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "view.findViewById(R.id.itemThumbnail)");
            ImageView imageView = (ImageView) viewFindViewById3;
            // The tag is optional, and a layout without it yields null.
            TextView textView3 = (TextView) view.findViewById(R.id.smallAndLightTag);
            // numberView2 wins when present; numberView is looked up only when numberView2 is
            // absent, and that fallback is required.
            TextView textView4 = (TextView) view.findViewById(R.id.numberView2);
            if (textView4 == null) {
                View viewFindViewById4 = view.findViewById(R.id.numberView);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "view.findViewById(R.id.numberView)");
                textView4 = (TextView) viewFindViewById4;
            }
            // Mask 3072 is 1024 + 2048, so the item and listener arguments become null. The
            // small-and-light tag and clear icon, whose bits 8 and 256 are not set, pass through
            // as found, and the remaining looked-up views may be null.
            return new ShipmentConfirmViewHolder(textView, textView2, imageView, textView3, textView4, view.findViewById(R.id.guard), (TextView) view.findViewById(R.id.errorReason), (ImageView) view.findViewById(R.id.checkedView), view.findViewById(R.id.clearTextView), (ImageView) view.findViewById(R.id.editableIndicator), null, null, 3072, null);
        }
    }

    public final void bind(Context context, ShipmentPlanItem item) {
        View view;
        Intrinsics.checkNotNullParameter(context, "context");
        // The item is stored first so that the clear-icon branch below can read it back from
        // shipmentItem.
        this.shipmentItem = item;
        this.titleView.setText(item != null ? item.getTitle() : null);
        this.skuView.setText(item != null ? item.getSku() : null);
        TextView textView = this.numberView;
        LocalDate expirationDate;
        // No item, or no expiration date, leaves the date text null, which shows as empty.
        String strFormat = (item == null || (expirationDate = item.getExpirationDate()) == null) ? null : expirationDate.format(DateTimeFormatter.ISO_DATE);
        textView.setText(strFormat);
        // An empty image URL clears the thumbnail so a reused row does not keep an earlier image;
        // any other value is loaded into the thumbnail by Picasso.
        if (!Intrinsics.areEqual(item != null ? item.getIImagemediumurl() : null, "")) {
            Picasso picasso = Picasso.get();
            Intrinsics.checkNotNull(item);
            picasso.load(item.getIImagemediumurl()).into(this.thumbnailView);
        } else {
            this.thumbnailView.setImageDrawable(null);
        }
        TextView textView2 = this.smallAndLightTagView;
        if (textView2 != null) {
            // A hidden tag keeps its space, so the row layout does not shift.
            textView2.setVisibility(item.isSmallAndLight() ? View.VISIBLE : View.INVISIBLE);
        }
        // hasError is tested before hasNoItemSize, so an item with both conditions shows the error
        // reason.
        if (item.hasError()) {
            View view2 = this.guard;
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
            }
            // The item's own message wins; without one, a generic string resource is shown.
            if (item.getErrorReasonMessage() != null) {
                TextView textView3 = this.errorReason;
                if (textView3 != null) {
                    textView3.setText(item.getErrorReasonMessage());
                }
            } else {
                TextView textView4 = this.errorReason;
                if (textView4 != null) {
                    textView4.setText(R.string.error_something_wrong_contact_norvatia);
                }
            }
            // Both click listeners are removed so that a row left editable by an earlier bind can
            // no longer open the picker or clear the date.
            this.numberView.setOnClickListener(null);
            View view3 = this.clearTextView;
            if (view3 != null) {
                view3.setOnClickListener(null);
            }
        } else if (item.hasNoItemSize()) {
            View view4 = this.guard;
            if (view4 != null) {
                view4.setVisibility(View.VISIBLE);
            }
            // The missing-size state always shows a fixed string resource, never an item message.
            TextView textView5 = this.errorReason;
            if (textView5 != null) {
                textView5.setText(R.string.error_item_dimension_is_emtpy);
            }
            this.numberView.setOnClickListener(null);
            View view5 = this.clearTextView;
            if (view5 != null) {
                view5.setOnClickListener(null);
            }
        } else {
            View view6 = this.guard;
            if (view6 != null) {
                // GONE, so the overlay takes no space on valid rows.
                view6.setVisibility(View.GONE);
            }
            // The item is the picker's payload, so the listener learns which item changed. A null
            // expiration date makes the picker open 60 days ahead. The listener's current value is
            // captured now.
            ShipDatePicker.setDateChangeListener(this.numberView, item, this.onExpirationDateSetListener, item.getExpirationDate());
            final ShipmentItemListAdapter.SkuItem skuItem = this.shipmentItem;
            // shipmentItem was set to item at the top of bind, so this test passes for any
            // non-null item, and the icon's listener keeps the item captured here.
            if (skuItem != null && (skuItem instanceof ShipmentPlanItem) && (view = this.clearTextView) != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clickedView) {
                        ShipmentConfirmViewHolder.clearExpirationDate(ShipmentConfirmViewHolder.this, skuItem, clickedView);
                    }
                });
            }
        }
        ImageView imageView = this.checkedView;
        if (imageView != null) {
            item.getChecked();
            imageView.setVisibility(View.VISIBLE);
        }
        ImageView imageView2 = this.editableIndicator;
        if (imageView2 != null) {
            // INVISIBLE keeps the indicator's space reserved, on every bind.
            imageView2.setVisibility(View.INVISIBLE);
        }
    }

    public final ImageView getCheckedView() {
        return this.checkedView;
    }

    public final ImageView getEditableIndicator() {
        return this.editableIndicator;
    }

    public final TextView getErrorReason() {
        return this.errorReason;
    }

    /** Same view as getErrorReason(), under the name the list adapter reads. */
    public final TextView getErrorReasonView() {
        return this.errorReason;
    }

    public final View getClearTextView() {
        return this.clearTextView;
    }

    public final View getGuard() {
        return this.guard;
    }

    public final TextView getNumberView() {
        return this.numberView;
    }

    public final ShipmentItemListAdapter.SkuItem getShipmentItem() {
        return this.shipmentItem;
    }

    public final TextView getSkuView() {
        return this.skuView;
    }

    public final TextView getSmallAndLightTagView() {
        return this.smallAndLightTagView;
    }

    public final ImageView getThumbnailView() {
        return this.thumbnailView;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    /**
     * The picker only picks up the new listener at the next bind, while the clear icon uses it on
     * its next click.
     */
    public final void setOnExpirationDateSetListener(DateSelectionListener<ShipmentPlanItem> dateSelectionListener) {
        this.onExpirationDateSetListener = dateSelectionListener;
    }

    /**
     * Does not refresh any view, and the next bind replaces the value.
     */
    public final void setShipmentItem(ShipmentItemListAdapter.SkuItem skuItem) {
        this.shipmentItem = skuItem;
    }

    @Override
    public int hashCode() {
        // Uses the same h*31 + next folding in field order, with each nullable field contributing
        // 0 when null. The item and listener are included, so the hash changes after bind or a
        // setter call, and a holder used as a hash key would then be lost.
        int iHashCode = ((((this.titleView.hashCode() * 31) + this.skuView.hashCode()) * 31) + this.thumbnailView.hashCode()) * 31;
        TextView textView = this.smallAndLightTagView;
        int iHashCode2 = (((iHashCode + (textView == null ? 0 : textView.hashCode())) * 31) + this.numberView.hashCode()) * 31;
        View view = this.guard;
        int iHashCode3 = (iHashCode2 + (view == null ? 0 : view.hashCode())) * 31;
        TextView textView2 = this.errorReason;
        int iHashCode4 = (iHashCode3 + (textView2 == null ? 0 : textView2.hashCode())) * 31;
        ImageView imageView = this.checkedView;
        int iHashCode5 = (iHashCode4 + (imageView == null ? 0 : imageView.hashCode())) * 31;
        View view2 = this.clearTextView;
        int iHashCode6 = (iHashCode5 + (view2 == null ? 0 : view2.hashCode())) * 31;
        ImageView imageView2 = this.editableIndicator;
        int iHashCode7 = (iHashCode6 + (imageView2 == null ? 0 : imageView2.hashCode())) * 31;
        ShipmentItemListAdapter.SkuItem skuItem = this.shipmentItem;
        int iHashCode8 = (iHashCode7 + (skuItem == null ? 0 : skuItem.hashCode())) * 31;
        DateSelectionListener<ShipmentPlanItem> dateSelectionListener = this.onExpirationDateSetListener;
        return iHashCode8 + (dateSelectionListener != null ? dateSelectionListener.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShipmentConfirmViewHolder)) {
            return false;
        }
        ShipmentConfirmViewHolder shipmentConfirmViewHolder = (ShipmentConfirmViewHolder) other;
        // Compares all twelve fields with areEqual, including the mutable item and listener, so
        // two holders that are equal now may differ after a bind.
        return Intrinsics.areEqual(this.titleView, shipmentConfirmViewHolder.titleView) && Intrinsics.areEqual(this.skuView, shipmentConfirmViewHolder.skuView) && Intrinsics.areEqual(this.thumbnailView, shipmentConfirmViewHolder.thumbnailView) && Intrinsics.areEqual(this.smallAndLightTagView, shipmentConfirmViewHolder.smallAndLightTagView) && Intrinsics.areEqual(this.numberView, shipmentConfirmViewHolder.numberView) && Intrinsics.areEqual(this.guard, shipmentConfirmViewHolder.guard) && Intrinsics.areEqual(this.errorReason, shipmentConfirmViewHolder.errorReason) && Intrinsics.areEqual(this.checkedView, shipmentConfirmViewHolder.checkedView) && Intrinsics.areEqual(this.clearTextView, shipmentConfirmViewHolder.clearTextView) && Intrinsics.areEqual(this.editableIndicator, shipmentConfirmViewHolder.editableIndicator) && Intrinsics.areEqual(this.shipmentItem, shipmentConfirmViewHolder.shipmentItem) && Intrinsics.areEqual(this.onExpirationDateSetListener, shipmentConfirmViewHolder.onExpirationDateSetListener);
    }

    @Override
    public String toString() {
        TextView textView = this.titleView;
        TextView textView2 = this.skuView;
        ImageView imageView = this.thumbnailView;
        TextView textView3 = this.smallAndLightTagView;
        TextView textView4 = this.numberView;
        View view = this.guard;
        TextView textView5 = this.errorReason;
        ImageView imageView2 = this.checkedView;
        View view2 = this.clearTextView;
        ImageView imageView3 = this.editableIndicator;
        ShipmentItemListAdapter.SkuItem skuItem = this.shipmentItem;
        DateSelectionListener<ShipmentPlanItem> dateSelectionListener = this.onExpirationDateSetListener;
        return "ShipmentConfirmViewHolder(titleView=" + textView + ", skuView=" + textView2 + ", thumbnailView=" + imageView + ", smallAndLightTagView=" + textView3 + ", numberView=" + textView4 + ", guard=" + view + ", errorReason=" + textView5 + ", checkedView=" + imageView2 + ", clearTextView=" + view2 + ", editableIndicator=" + imageView3 + ", shipmentItem=" + skuItem + ", onExpirationDateSetListener=" + dateSelectionListener + ")";
    }

    /** Without clear icon, editable indicator, item and listener (all null, as the defaults). */
    public ShipmentConfirmViewHolder(TextView titleView, TextView skuView, ImageView thumbnailView, TextView smallAndLightTagView, TextView numberView, View guard, TextView errorReason, ImageView checkedView) {
        this(titleView, skuView, thumbnailView, smallAndLightTagView, numberView, guard, errorReason, checkedView, null, null, null, null);
    }

    /** Without editable indicator, item and listener (all null, as the defaults). */
    public ShipmentConfirmViewHolder(TextView titleView, TextView skuView, ImageView thumbnailView, TextView smallAndLightTagView, TextView numberView, View guard, TextView errorReason, ImageView checkedView, View clearTextView) {
        this(titleView, skuView, thumbnailView, smallAndLightTagView, numberView, guard, errorReason, checkedView, clearTextView, null, null, null);
    }

    // The bits of the mask mark the optional arguments that fall back to null.
    public ShipmentConfirmViewHolder(TextView textView, TextView textView2, ImageView imageView, TextView textView3, TextView textView4, View view, TextView textView5, ImageView imageView2, View view2, ImageView imageView3, ShipmentItemListAdapter.SkuItem skuItem, DateSelectionListener dateSelectionListener, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 8 covers the fourth argument (the small-and-light tag), and bits 256, 512, 1024 and
        // 2048 cover the ninth to twelfth. For example, mask 3072 nulls only the item and
        // listener. The marker argument is ignored.
        this(textView, textView2, imageView, (mask & 8) != 0 ? null : textView3, textView4, view, textView5, imageView2, (mask & 256) != 0 ? null : view2, (mask & 512) != 0 ? null : imageView3, (mask & 1024) != 0 ? null : skuItem, (mask & 2048) != 0 ? null : dateSelectionListener);
    }

    /**
     * Only titleView, skuView, thumbnailView and numberView are null-checked; the rest are stored
     * as given and may be null.
     */
    public ShipmentConfirmViewHolder(TextView titleView, TextView skuView, ImageView thumbnailView, TextView textView, TextView numberView, View view, TextView textView2, ImageView imageView, View view2, ImageView imageView2, ShipmentItemListAdapter.SkuItem skuItem, DateSelectionListener<ShipmentPlanItem> dateSelectionListener) {
        Intrinsics.checkNotNullParameter(titleView, "titleView");
        Intrinsics.checkNotNullParameter(skuView, "skuView");
        Intrinsics.checkNotNullParameter(thumbnailView, "thumbnailView");
        Intrinsics.checkNotNullParameter(numberView, "numberView");
        this.titleView = titleView;
        this.skuView = skuView;
        this.thumbnailView = thumbnailView;
        this.smallAndLightTagView = textView;
        this.numberView = numberView;
        this.guard = view;
        this.errorReason = textView2;
        this.checkedView = imageView;
        this.clearTextView = view2;
        this.editableIndicator = imageView2;
        this.shipmentItem = skuItem;
        this.onExpirationDateSetListener = dateSelectionListener;
    }

    private static final void clearExpirationDate(ShipmentConfirmViewHolder holder, ShipmentItemListAdapter.SkuItem shipmentItem, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(shipmentItem, "$shipmentItem");
        // Clearing empties the text and reports a null date for the item. The listener is read at
        // click time, so one set after bind is still used here.
        holder.numberView.setText("");
        DateSelectionListener<ShipmentPlanItem> dateSelectionListener = holder.onExpirationDateSetListener;
        if (dateSelectionListener != null) {
            // The cast holds because bind installs this click handler only when the item is a
            // ShipmentPlanItem.
            dateSelectionListener.onDateSelected((ShipmentPlanItem) shipmentItem, null);
        }
    }
}
