/*
 * Shows a list of AmazonOrder values as RecyclerView rows, one row per order. onCreateViewHolder
 * inflates a row and hands the one shared click listener to its holder, and onBindViewHolder
 * passes the order at a position to the holder's bind, which fills status, date, ids, a SKU count
 * and up to eight thumbnails. The holder remembers the order last bound to it, and a tap on the
 * row reports that order. The list is held as passed, so changes to it need a RecyclerView notify
 * call.
 */
package adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import kotlin.collections.CollectionsKt;
import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.data.order.AmazonOrder;
import net.dalsafen.pricetarandroid.model.data.order.AmazonOrderItem;
import net.dalsafen.pricetarandroid.model.enum_.UnshippedOrderStatus;
import org.jetbrains.annotations.NotNull;

public final class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.OrderViewHolder> {

    private final Context context;
    private final List<AmazonOrder> orders;
    private final OnOrderClickListener listener;

    public interface OnOrderClickListener {

        void onOrderClick(AmazonOrder order);
    }

    public OrdersAdapter(@NotNull Context context, @NotNull List<AmazonOrder> list,
        @NotNull OnOrderClickListener onOrderClickListener) {
        this.context = context;
        this.orders = list;
        this.listener = onOrderClickListener;
    }

    @Override
    public void onBindViewHolder(@NotNull OrderViewHolder orderViewHolder, int i) {

        AmazonOrder order = orders.get(i);

        orderViewHolder.bind(order);
    }

    @NotNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NotNull final ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        final View inflate = LayoutInflater.from(viewGroup.getContext())
            .inflate(2131558541, viewGroup, false);
        return new OrderViewHolder(inflate, listener);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter; it looks up its views once at
     * creation and is reused for different orders as rows scroll.
     */
    public final class OrderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set only by bind, and read by the click handler at the moment of the tap.
         */
        @NotNull
        public AmazonOrder order;
        @NotNull
        private final TextView statusView;
        @NotNull
        private final TextView purchaseDateView;
        @NotNull
        private final TextView orderIdView;
        @NotNull
        private final TextView quantityView;
        @NotNull
        private final TextView shipAddressView;
        @NotNull
        private final TextView skuCountView;
        @NotNull
        private final List<ImageView> thumbnailViews;
        @NotNull
        private final TextView trackNumberView;

        public OrderViewHolder(@NotNull View view, @NotNull OnOrderClickListener onOrderClickListener1) {
            super(view);

            statusView = view.findViewById(2131362704);
            purchaseDateView = view.findViewById(2131362812);
            orderIdView = view.findViewById(2131361890);
            quantityView = view.findViewById(2131362414);
            shipAddressView = view.findViewById(2131362831);
            skuCountView = view.findViewById(2131362643);
            // Eight slots in display order; bind fills slot k from item k of the order.
            thumbnailViews = CollectionsKt.listOf(
                view.findViewById(R.id.thumbnail1View),
                view.findViewById(R.id.thumbnail2View),
                view.findViewById(R.id.thumbnail3View),
                view.findViewById(R.id.thumbnail4View),
                view.findViewById(R.id.thumbnail5View),
                view.findViewById(R.id.thumbnail6View),
                view.findViewById(R.id.thumbnail7View),
                view.findViewById(R.id.thumbnail8View));
            trackNumberView = view.findViewById(2131362497);

            // The order is fetched when the tap happens, so a recycled holder reports the order
            // bound most recently, not one from creation time.
            view.setOnClickListener(v -> {
                onOrderClickListener1.onOrderClick(getOrder());
            });
        }

        public final void bind(@NotNull AmazonOrder order) {
            setOrder(order);
            UnshippedOrderStatus statusEnum = order.getStatusEnum();
            int countSku = order.countSku();
            statusView.setText(statusEnum.getToDisplayName());
            // parseColor needs a colour string it understands, such as #RRGGBB; any other format
            // throws IllegalArgumentException.
            statusView.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor(statusEnum.getToDisplayColorRGB())));
            purchaseDateView.setText(order.getPurchaseDate());
            orderIdView.setText(order.getAmazonOrderId());
            quantityView.setText(order.getQuantityPurchased());
            shipAddressView.setText(order.getShipAddress1());
            final TextView skuCount = skuCountView;
            StringBuilder sb;
            int i;
            // 8件以内なら合計件数、超える場合はサムネイルに出ない残りの件数を表示する
            if (countSku <= 8) {
                sb = new StringBuilder();
                i = '\u8a08';
            } else {
                sb = new StringBuilder();
                i = '\u4ed6';
                // Example: 11 SKUs give the second prefix followed by 3SKU, while 5 SKUs give the
                // first prefix followed by 5SKU.
                countSku -= 8;
            }
            // The int is cast back to char, so the prefix is appended as a character rather than
            // as its numeric code.
            sb.append((char) i);
            sb.append(countSku);
            sb.append("SKU");
            skuCount.setText(sb.toString());
            // INVISIBLE rather than GONE keeps the view's space in the layout, so rows line up
            // whether or not a tracking number is needed.
            trackNumberView.setVisibility(order.isTrackNumberRequired() ? View.VISIBLE : View.INVISIBLE);

            // Loops over all eight slots, not just the items present, so slots left from a
            // previous order on this recycled holder get cleared.
            for (int i2 = 0; i2 < 8; i2++) {
                // getOrNull returns null past the end of the list; with 3 items, slots 3 to 7 take
                // the else branch.
                AmazonOrderItem amazonOrderItem = CollectionsKt.getOrNull(order.getItems(), i2);
                if (amazonOrderItem != null) {
                    Picasso.get().load(amazonOrderItem.getImageUrl())
                        .into(thumbnailViews.get(i2));
                } else {
                    // Cancelling first stops a still-running load for an earlier order from
                    // filling the slot after it is cleared.
                    Picasso.get().cancelRequest(thumbnailViews.get(i2));
                    thumbnailViews.get(i2).setImageDrawable(null);
                }
            }
        }

        @NotNull
        public final AmazonOrder getOrder() {
            return order;
        }

        public final void setOrder(@NotNull AmazonOrder amazonOrder) {
            order = amazonOrder;
        }
    }
}
