/*
 * Shows purchased inventory as one flat list in which each day contributes a summary header
 * followed by that day's item rows. loadDays and loadDay build the items list, getItemViewType
 * tells headers (1) from item rows (2), onCreateViewHolder picks the matching layout and holder,
 * and onBindViewHolder writes the formatted values into the holder's views. removeItem drops one
 * item row and notifies the view, while the load methods change items without notifying, so the
 * caller must refresh after them. Taps on item rows go to the listener given to setListener.
 */
package adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import androidx.core.content.ContextCompat;
import kotlin.text.StringsKt;
import app.util2.IntFormatKt;
import app.util2.StringKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.data.inventory.ItemPurchased;
import net.dalsafen.pricetarandroid.model.data.inventory.ItemStatus;
import net.dalsafen.pricetarandroid.model.data.inventory.PurchasedItemsForDay;
import net.dalsafen.pricetarandroid.model.data.inventory.PurchasingSummary;
import org.jetbrains.annotations.NotNull;

public final class SummaryAdapter extends RecyclerView.Adapter<SummaryAdapter.ListHolder> {

    /**
     * Used to resolve format strings and colours while binding.
     */
    @NotNull
    private final Context context;
    /**
     * Null until setListener is called; taps on item rows do nothing while it is null.
     */
    private OnItemClickListener listener;
    /**
     * The flattened rows in display order; positions given by RecyclerView index straight into
     * this list.
     */
    private final List<ListItem> items;

    public interface OnItemClickListener {

        void onItemClick(ItemPurchased item);
    }

    /**
     * Marker type shared by the two row kinds so both fit in items; getItemViewType and
     * onBindViewHolder tell them apart with instanceof.
     */
    private interface ListItem {

    }

    /**
     * Header row for one day, holding its date and the totals shown above that day's items.
     */
    private static final class SummaryItem implements ListItem {

        @NotNull
        private final LocalDate date;
        @NotNull
        private final PurchasingSummary summary;

        public SummaryItem(@NotNull final LocalDate localDate, @NotNull final PurchasingSummary purchasingSummary) {
            date = localDate;
            summary = purchasingSummary;
        }

        @NotNull
        public final LocalDate getDate() {
            return date;
        }

        @NotNull
        public final PurchasingSummary getSummary() {
            return summary;
        }

        @NotNull
        @Override
        public String toString() {
            return "Summary(date=" + date + ", summary=" + summary + ')';
        }

        /**
         * Value equality on both date and summary, consistent with hashCode, which combines them
         * as date hash times 31 plus summary hash.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof SummaryItem)) {
                return false;
            }
            SummaryItem summaryItem = (SummaryItem) object;
            if (!Objects.equals(date, summaryItem.date)) {
                return false;
            }
            if (!Objects.equals(summary, summaryItem.summary)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return (date.hashCode() * 31) + summary.hashCode();
        }
    }

    /**
     * Row for one purchased item; equality and hash delegate wholly to the wrapped item.
     */
    private static final class PurchasedItemRow implements ListItem {

        @NotNull
        private final ItemPurchased item;

        public PurchasedItemRow(@NotNull final ItemPurchased itemPurchased) {
            item = itemPurchased;
        }

        @NotNull
        public final ItemPurchased getItem() {
            return item;
        }

        @Override
        public String toString() {
            return "Item(item=" + item + ')';
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof PurchasedItemRow)) {
                return false;
            }
            PurchasedItemRow purchasedItemRow = (PurchasedItemRow) object;
            return Objects.equals(item, purchasedItemRow.item);
        }

        @Override
        public int hashCode() {
            return item.hashCode();
        }
    }

    public SummaryAdapter(@NotNull final Context context1) {
        context = context1;
        this.items = new ArrayList<>();
    }

    /**
     * With z true the current rows are replaced, with z false the new days are appended after
     * them. For each pair the header goes in first, then the day's items in the order sortedItems
     * returns; two days with 2 and 0 items give header, item, item, header.
     */
    public final void loadDays(@NotNull List<Pair<LocalDate, PurchasedItemsForDay>> list, final boolean z) {
        if (z) {
            this.items.clear();
        }

        // The loop uses the raw Pair type, so both components are cast back to the types the
        // parameter declares.
        for (Pair pair : list) {

            LocalDate localDate = (LocalDate) pair.component1();
            PurchasedItemsForDay day = (PurchasedItemsForDay) pair.component2();
            this.items.add(new SummaryItem(localDate, day.getSummary()));

            List<ListItem> list1 = this.items;
            Iterable iterable = day.sortedItems();
            // Pre-sizes the buffer to the source's size when it is a Collection, otherwise to 10.
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Object next : iterable) {
                ItemPurchased itemPurchased = (ItemPurchased) next;
                arrayList.add(new PurchasedItemRow(itemPurchased));
            }
            // Items are appended right after their own header, so each day's rows stay together.
            list1.addAll(arrayList);
        }
    }

    @Override
    public void onBindViewHolder(@NotNull ListHolder listHolder, final int i) {
        final ListItem listItem = this.items.get(i);
        if (listHolder instanceof SummaryViewHolder) {
            if (listItem instanceof SummaryItem) {
                SummaryViewHolder summaryViewHolder = (SummaryViewHolder) listHolder;
                summaryViewHolder.getTitleView().setText(JapaneseDateFormatter.formatDate(((SummaryItem) listItem).getDate(), this.context, 2131820701));
                TextView costView = summaryViewHolder.getCostView();
                // The summary's totals are boxed, so a null cost, price, total or profit would
                // throw when unboxed below.
                Long valueOf = ((SummaryItem) listItem).getSummary().getCost();
                // Each amount goes through formatThousands and then formatString with a resource
                // id; cost, price and profit share one resource, while the count and the
                // profitability each use their own.
                costView.setText(StringKt.formatString(IntFormatKt.formatThousands((long) valueOf.longValue()), this.context, 2131820880));
                TextView priceView = summaryViewHolder.getPriceView();
                Long valueOf2 = ((SummaryItem) listItem).getSummary().getPrice();
                priceView.setText(StringKt.formatString(IntFormatKt.formatThousands((long) valueOf2.longValue()), this.context, 2131820880));
                TextView totalNumberView = summaryViewHolder.getTotalNumberView();
                Integer valueOf3 = ((SummaryItem) listItem).getSummary().getTotalNumber();
                totalNumberView.setText(StringKt.formatString(IntFormatKt.formatThousands(valueOf3.intValue()), this.context, 2131820878));
                TextView profitView = summaryViewHolder.getProfitView();
                Long valueOf4 = ((SummaryItem) listItem).getSummary().getProfit();
                profitView.setText(StringKt.formatString(IntFormatKt.formatThousands((long) valueOf4.longValue()), this.context, 2131820880));
                // Profitability becomes text through String.valueOf as is, without
                // formatThousands.
                summaryViewHolder.getProfitabilityView().setText(StringKt.formatString(String.valueOf(((SummaryItem) listItem).getSummary().getProfitability()), this.context, 2131820879));
                return;
            }
            // A header holder given a non-header row keeps whatever it showed before.
            return;
        }
        if ((listHolder instanceof ItemViewHolder) && (listItem instanceof PurchasedItemRow)) {
            String imageUrl = ((PurchasedItemRow) listItem).getItem().getImageUrl();
            // A null or blank URL shows the placeholder, also on a recycled row.
            if (imageUrl != null && !StringsKt.isBlank(imageUrl)) {
                Picasso.get().load(((PurchasedItemRow) listItem).getItem().getImageUrl()).into(((ItemViewHolder) listHolder).getImageView());
            } else {
                // Cancelling stops an earlier load into this recycled view from replacing the
                // placeholder later.
                Picasso.get().cancelRequest(((ItemViewHolder) listHolder).getImageView());
                ((ItemViewHolder) listHolder).getImageView().setImageResource(R.drawable.norvatia_noimage);
            }
            ItemViewHolder itemViewHolder = (ItemViewHolder) listHolder;
            itemViewHolder.getNameView().setText(((PurchasedItemRow) listItem).getItem().getTitle());
            itemViewHolder.getSkuView().setText(((PurchasedItemRow) listItem).getItem().getSku());
            // Cost, price and profit are cast to long for formatThousands, while the count uses
            // the int form.
            itemViewHolder.getCostView().setText(StringKt.formatString(IntFormatKt.formatThousands((long) ((PurchasedItemRow) listItem).getItem().getCost()), this.context, 2131820880));
            itemViewHolder.getPriceView().setText(StringKt.formatString(IntFormatKt.formatThousands((long) ((PurchasedItemRow) listItem).getItem().getPrice()), this.context, 2131820880));
            itemViewHolder.getNumberView().setText(StringKt.formatString(IntFormatKt.formatThousands(((PurchasedItemRow) listItem).getItem().getNumber()), this.context, 2131820878));
            itemViewHolder.getProfitView().setText(StringKt.formatString(IntFormatKt.formatThousands((long) ((PurchasedItemRow) listItem).getItem().getProfit()), this.context, 2131820880));
            itemViewHolder.getProfitabilityView().setText(StringKt.formatString(String.valueOf(((PurchasedItemRow) listItem).getItem().getProfitability()), this.context, 2131820879));
            // The status decides both the tag text and its tint: one colour resource when isPublic
            // is true, another otherwise.
            ItemStatus asItemStatus = ((PurchasedItemRow) listItem).getItem().asItemStatus();
            itemViewHolder.getStatusTagView().setText(asItemStatus.getLabel());
            itemViewHolder.getStatusTagView().setBackgroundTintList(ColorStateList.valueOf(asItemStatus.isPublic() ? ContextCompat.getColor(this.context, 2131099937) : ContextCompat.getColor(this.context, 2131099935)));

            // リスナーはクリック時点のものを使う
            listHolder.itemView.setOnClickListener(view -> {
                // The handler captures this bind's row and is replaced on every bind, so a
                // recycled view reports the item it currently shows.
                OnItemClickListener onItemClickListener = this.listener;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(((PurchasedItemRow) listItem).getItem());
                }
            });
        }
    }

    @NotNull
    @Override
    public ListHolder onCreateViewHolder(@NotNull final ViewGroup viewGroup, final int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // Type 1 gets the header layout; every other type, in practice 2, gets the item layout.
        if (i == 1) {
            View view = layoutInflater.inflate(2131558519, viewGroup, false);
            return new SummaryViewHolder(view);
        } else {
            View view = layoutInflater.inflate(2131558532, viewGroup, false);
            return new ItemViewHolder(view);
        }
    }

    /**
     * Finds the first item row whose purchasedItemId equals the given item's and removes it;
     * header rows are skipped by the instanceof check, and an unknown id leaves the list
     * unchanged. Only the item row goes, and the day's header row and its totals stay as they are.
     * Example: with rows header, id 7, id 9, removing id 9 finds index 2, which is removed and
     * reported through notifyItemRemoved(2).
     */
    public final void removeItem(@NotNull final ItemPurchased itemPurchased) {
        // i counts positions as the loop advances and ends as the match index, or -1 when the
        // iterator runs out.
        int i = 0;

        Iterator it = this.items.iterator();
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            ListItem listItem = (ListItem) it.next();
            if (listItem instanceof PurchasedItemRow && ((PurchasedItemRow) listItem).getItem().getPurchasedItemId() == itemPurchased.getPurchasedItemId()) {
                break;
            }
            i++;
        }

        if (i < 0) {
            return;
        }
        // Removing before notifying keeps the count RecyclerView reads in step with the removed
        // position.
        this.items.remove(i);
        notifyItemRemoved(i);
    }

    /**
     * Same build as one step of loadDays, but it always clears first, so afterwards items holds
     * that single day.
     */
    public final void loadDay(@NotNull final LocalDate localDate, @NotNull final PurchasedItemsForDay purchasedItemsForDay) {
        this.items.clear();
        this.items.add(new SummaryItem(localDate, purchasedItemsForDay.getSummary()));

        List<ListItem> list = this.items;
        Iterable sortedItems = purchasedItemsForDay.sortedItems();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedItems, 10));
        for (Object next : sortedItems) {
            ItemPurchased itemPurchased = (ItemPurchased) next;
            arrayList.add(new PurchasedItemRow(itemPurchased));
        }
        list.addAll(arrayList);
    }

    /**
     * Can be called before or after binding, since rows read the field only when tapped.
     */
    public final void setListener(@NotNull final OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        ListItem listItem = this.items.get(i);
        return listItem instanceof SummaryItem ? 1 : 2;
    }

    /**
     * Common base so one adapter type parameter covers both holder kinds.
     */
    public static abstract class ListHolder extends RecyclerView.ViewHolder {

        public ListHolder(@NotNull View view) {
            super(view);
        }
    }

    /**
     * Header holder; views are looked up once in the constructor and filled by onBindViewHolder.
     */
    public static final class SummaryViewHolder extends ListHolder {

        @NotNull
        private final TextView costView;
        @NotNull
        private final TextView priceView;
        @NotNull
        private final TextView profitView;
        @NotNull
        private final TextView profitabilityView;
        @NotNull
        private final TextView titleView;
        @NotNull
        private final TextView totalNumberView;

        public SummaryViewHolder(@NotNull View view) {
            super(view);
            this.titleView = view.findViewById(R.id.summaryTitle);
            this.costView = view.findViewById(R.id.cost);
            this.priceView = view.findViewById(R.id.price);
            this.totalNumberView = view.findViewById(R.id.totalNumber);
            this.profitView = view.findViewById(R.id.profit);
            this.profitabilityView = view.findViewById(R.id.profitability);

            // These two views are hidden once at creation and never shown again by this adapter,
            // so every header row appears without them.
            view.findViewById(2131362047).setVisibility(View.GONE);
            view.findViewById(2131361909).setVisibility(View.GONE);
        }

        @NotNull
        public final TextView getCostView() {
            return this.costView;
        }

        @NotNull
        public final TextView getPriceView() {
            return this.priceView;
        }

        @NotNull
        public final TextView getProfitView() {
            return this.profitView;
        }

        @NotNull
        public final TextView getProfitabilityView() {
            return this.profitabilityView;
        }

        @NotNull
        public final TextView getTitleView() {
            return this.titleView;
        }

        @NotNull
        public final TextView getTotalNumberView() {
            return this.totalNumberView;
        }
    }

    /**
     * Item-row holder; it uses the same id names cost, price, profit and profitability as the
     * header, but in its own inflated layout.
     */
    public static final class ItemViewHolder extends ListHolder {

        @NotNull
        private final TextView costView;
        @NotNull
        private final ImageView imageView;
        @NotNull
        private final TextView nameView;
        @NotNull
        private final TextView statusTagView;
        @NotNull
        private final TextView numberView;
        @NotNull
        private final TextView priceView;
        @NotNull
        private final TextView profitView;
        @NotNull
        private final TextView profitabilityView;
        @NotNull
        private final TextView skuView;

        public ItemViewHolder(@NotNull View view) {
            super(view);
            ImageView v = view.findViewById(R.id.itemImage);
            this.imageView = v;
            TextView v2 = view.findViewById(R.id.itemName);
            this.nameView = v2;
            TextView v3 = view.findViewById(R.id.sku);
            this.skuView = v3;
            TextView v4 = view.findViewById(R.id.cost);
            this.costView = v4;
            TextView v5 = view.findViewById(R.id.price);
            this.priceView = v5;
            TextView v6 = view.findViewById(R.id.number);
            this.numberView = v6;
            TextView v7 = view.findViewById(R.id.profit);
            this.profitView = v7;
            TextView v8 = view.findViewById(R.id.profitability);
            this.profitabilityView = v8;
            TextView v9 = view.findViewById(R.id.itemStatusTag);
            this.statusTagView = v9;
        }

        @NotNull
        public final TextView getCostView() {
            return this.costView;
        }

        @NotNull
        public final ImageView getImageView() {
            return this.imageView;
        }

        @NotNull
        public final TextView getNameView() {
            return this.nameView;
        }

        @NotNull
        public final TextView getStatusTagView() {
            return this.statusTagView;
        }

        @NotNull
        public final TextView getNumberView() {
            return this.numberView;
        }

        @NotNull
        public final TextView getPriceView() {
            return this.priceView;
        }

        @NotNull
        public final TextView getProfitView() {
            return this.profitView;
        }

        @NotNull
        public final TextView getProfitabilityView() {
            return this.profitabilityView;
        }

        @NotNull
        public final TextView getSkuView() {
            return this.skuView;
        }
    }
}
