/*
 * A RecyclerView adapter that shows a list of Shipment objects as ShipmentSummaryViewHolder rows.
 * Each row gets a status label and colour, a timestamp, an id, a count, a city, up to eight SKU
 * lines with a count label, and up to eight thumbnails loaded with Picasso. onCreateViewHolder
 * stores the parent's context, and onBindViewHolder then uses it to look up the status colour. The
 * click and long-click listeners must be attached before any row is tapped, because their getters
 * throw while they are unset. The list passed to the constructor is kept by reference, and
 * markDeleted and toggleLongClickState change its elements in place.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import app.ui.holder.ShipmentSummaryViewHolder;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import net.dalsafen.pricetarandroid.model.Shipment;
import net.dalsafen.pricetarandroid.model.data.SkuData;

public final class ShipmentListAdapter extends RecyclerView.Adapter<ShipmentSummaryViewHolder> {

    /**
     * The list is kept exactly as passed in; getItemCount reads its size, so any change made to it
     * from outside needs a matching notify call on the adapter.
     */
    private List<Shipment> shipments;
    /**
     * Set in onCreateViewHolder; getContext throws if it is read before any holder has been
     * created.
     */
    public Context context;
    /**
     * Stays null until attachListener or setListener runs; a row click before then throws inside
     * getListener.
     */
    public OnItemClickListener listener;
    public OnItemLongClickListener longListener;

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final void setListener(OnItemClickListener onItemClickListener) {
        Intrinsics.checkNotNullParameter(onItemClickListener, "<set-?>");
        this.listener = onItemClickListener;
    }

    public final void setLongListener(OnItemLongClickListener onItemLongClickListener) {
        Intrinsics.checkNotNullParameter(onItemLongClickListener, "<set-?>");
        this.longListener = onItemLongClickListener;
    }

    public ShipmentListAdapter(List<Shipment> shipments) {
        Intrinsics.checkNotNullParameter(shipments, "shipments");
        this.shipments = shipments;
    }
    // marks the item as "deleted"
    public final void markDeleted(int index) {
        // Removes the shipment and puts the same object back at the same index, so the list's size
        // and order end unchanged; only the status changes, and notifyItemChanged redraws that one
        // row. An out-of-range index throws in get before anything is changed.
        Shipment shipment = shipments.get(index);
        shipments.remove(index);
        shipment.setStatus("DELETED");
        shipments.add(index, shipment);
        this.notifyItemChanged(index);
    }

    /**
     * Fixed order of the eight thumbnail slots; bindThumbnails pairs slot i with the i-th SKU in
     * the list.
     */
    private final List<ImageView> getThumbnailViews(ShipmentSummaryViewHolder shipmentSummaryViewHolder) {
        return CollectionsKt.listOf(
            new ImageView[] {
                shipmentSummaryViewHolder.getThumbnail1View(),
                shipmentSummaryViewHolder.getThumbnail2View(),
                shipmentSummaryViewHolder.getThumbnail3View(),
                shipmentSummaryViewHolder.getThumbnail4View(),
                shipmentSummaryViewHolder.getThumbnail5View(),
                shipmentSummaryViewHolder.getThumbnail6View(),
                shipmentSummaryViewHolder.getThumbnail7View(),
                shipmentSummaryViewHolder.getThumbnail8View()
            }
        );
    }

    /**
     * Goes through all eight slots. A slot past the end of the SKU list is hidden and cleared, a
     * SKU with a non-blank URL is loaded by Picasso, and a SKU with a null or blank URL gets a
     * fixed drawable. For example, with 3 SKUs slots 0 to 2 are visible and slots 3 to 7 are
     * invisible.
     */
    private final void bindThumbnails(ShipmentSummaryViewHolder shipmentSummaryViewHolder, List<SkuData> skuDataList) {
        int i = 0;
        for (Object obj : getThumbnailViews(shipmentSummaryViewHolder)) {
            int nextIndex = i + 1;
            // This guard on the index counter only fires if i wraps past Integer.MAX_VALUE, which
            // eight slots never reach.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ImageView imageView = (ImageView) obj;
            // getOrNull returns null when i is past the end of the list, and that null is what
            // hides the slot.
            SkuData skuData = (SkuData) CollectionsKt.getOrNull(skuDataList, i);
            // Cancels any earlier load still pending on this recycled view, so a slow older
            // request cannot overwrite the image bound now.
            Picasso.get().cancelRequest(imageView);
            if (skuData == null) {
                // INVISIBLE keeps the slot's layout space, so the visible thumbnails do not shift
                // position.
                imageView.setVisibility(View.INVISIBLE);
                imageView.setImageDrawable(null);
            } else {
                String imageUrl = skuData.getImageUrl();
                if (imageUrl != null && !StringsKt.isBlank(imageUrl)) {
                    imageView.setVisibility(View.VISIBLE);
                    Picasso.get().load(skuData.getImageUrl()).into(imageView);
                } else {
                    // no image URL: show the default thumbnail
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(2131230984);
                }
            }
            i = nextIndex;
        }
    }

    /**
     * Fills one row from the shipment at position and attaches click handlers to the row's root
     * view.
     */
    @Override
    @SuppressLint(value = {"SetTextI18n"})
    public void onBindViewHolder(ShipmentSummaryViewHolder shipmentSummaryViewHolder, int position) {
        Intrinsics.checkNotNullParameter(shipmentSummaryViewHolder, "holder");
        Shipment shipment = this.shipments.get(position);
        Shipment.ShipmentStatus shipmentStatus = shipment.getShipmentStatus();
        shipmentSummaryViewHolder.getStatusView().setText(shipmentStatus.toWord());
        // getContext throws unless onCreateViewHolder has already stored a context.
        shipmentSummaryViewHolder.getStatusView().setBackgroundTintList(this.getContext().getResources().getColorStateList(shipmentStatus.getColor()));
        shipmentSummaryViewHolder.getTimeStampView().setText(shipment.getTimestamp());
        shipmentSummaryViewHolder.getShipmentIdView().setText(shipment.getShipmentId());
        shipmentSummaryViewHolder.getNumberView().setText(shipment.getNumberSum());
        shipmentSummaryViewHolder.getToCityView().setText(shipment.getToCity());
        List<SkuData> skuList = shipment.getSkuList();
        String sku = "";
        // Writes one line per SKU, each starting with a dot and ending with a newline. With more
        // than eight SKUs, the loop stops at the first SKU whose code equals the eighth SKU's
        // code: 10 distinct SKUs give eight lines, and fewer lines appear if an earlier SKU shares
        // the eighth's code.
        for (SkuData skuData : skuList) {
            sku = sku + "." + skuData.getSku() + "\n";
            if (skuList.size() > 8 && Intrinsics.areEqual(skuList.get(7).getSku(), skuData.getSku())) break;
        }
        shipmentSummaryViewHolder.getSkuView().setText(sku);
        // Above eight SKUs the label shows the overflow (size minus 8) and the total, so 11 SKUs
        // show 3 and 11; otherwise it shows only the total.
        if (skuList.size() > 8) {
            shipmentSummaryViewHolder.getSkuNumberView().setText("\u4ed6" + (skuList.size() - 8) + "\u70b9 / \u8a08" + skuList.size() + "\u70b9");
        } else {
            shipmentSummaryViewHolder.getSkuNumberView().setText("\u8a08" + skuList.size() + "\u70b9");
        }
        this.bindThumbnails(shipmentSummaryViewHolder, skuList);
        // Setting click listeners.
        shipmentSummaryViewHolder.getRootView().setOnClickListener(view -> onRootClick(this, shipment, view));
        shipmentSummaryViewHolder.getRootView().setOnLongClickListener(view -> {
            return onRootLongClick(this, shipmentSummaryViewHolder, position, view);
        });
    }

    /**
     * Passes the click on together with the captured shipment; throws through getListener if no
     * click listener has been attached.
     */
    private static final void onRootClick(ShipmentListAdapter shipmentListAdapter, Shipment shipment, View view) {
        Intrinsics.checkNotNullParameter(shipmentListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(shipment, "$shipment");
        shipmentListAdapter.getListener().onItemClick(view, shipment);
    }

    /**
     * Returns the long listener's result, which tells the view whether the long click was
     * consumed.
     */
    private static final boolean onRootLongClick(ShipmentListAdapter shipmentListAdapter, ShipmentSummaryViewHolder shipmentSummaryViewHolder, int position, View view) {
        Intrinsics.checkNotNullParameter(shipmentListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(shipmentSummaryViewHolder, "$holder");
        return shipmentListAdapter.getLongListener().onItemLongClick(view, shipmentSummaryViewHolder, position);
    }

    /**
     * Inflates the row without attaching it to the parent, since RecyclerView adds it itself, and
     * stores the parent's context; each new holder overwrites the stored context.
     */
    @Override
    public ShipmentSummaryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from((Context)viewGroup.getContext())
            .inflate(2131558556, viewGroup, false);
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        this.setContext(context);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ShipmentSummaryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.shipments.size();
    }

    /**
     * Throws an uninitialized-property exception instead of returning null, so the final return is
     * never reached.
     */
    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        return null;
    }

    /**
     * Throws instead of returning null until a click listener has been attached.
     */
    public final OnItemClickListener getListener() {
        OnItemClickListener listener = this.listener;
        if (listener != null) {
            return listener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listener");
        return null;
    }

    /**
     * Throws instead of returning null until a long-click listener has been attached.
     */
    public final OnItemLongClickListener getLongListener() {
        OnItemLongClickListener longListener = this.longListener;
        if (longListener != null) {
            return longListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("longListener");
        return null;
    }

    /**
     * Returns the list the adapter holds, not a copy, so changes made through it affect the rows
     * shown.
     */
    public final List<Shipment> getShipments() {
        return this.shipments;
    }

    // Toggles the item's long-click state
    public final void toggleLongClickState(int index) {
        // Flips the shipment's long-click flag in place; unlike markDeleted it does not notify the
        // adapter, so the row only shows the change after the caller notifies or the row is
        // rebound.
        Shipment shipment = this.shipments.get(index);
        shipment = this.shipments.get(index);
        shipment.setLongClickState(shipment.getLongClickState() ^ true);
    }

    /**
     * Does the same as setListener, with a null check under the name "listener".
     */
    public final void attachListener(OnItemClickListener onItemClickListener) {
        Intrinsics.checkNotNullParameter(onItemClickListener, "listener");
        this.setListener(onItemClickListener);
    }

    public final void attachLongListener(OnItemLongClickListener onItemLongClickListener) {
        Intrinsics.checkNotNullParameter(onItemLongClickListener, "listener");
        this.setLongListener(onItemLongClickListener);
    }

    /**
     * Receives the tapped row's view and the shipment bound to that row.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, Shipment shipment);
    }

    /**
     * Receives the view, the holder and the position captured at bind time; the boolean it returns
     * becomes the long-click result.
     */
    public static interface OnItemLongClickListener {
        public boolean onItemLongClick(View view, ShipmentSummaryViewHolder shipmentSummaryViewHolder, int position);
    }
}
