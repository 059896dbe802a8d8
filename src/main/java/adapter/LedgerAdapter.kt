/*
 * Binds Order records into ledger rows of the arrival_item_view layout, reusing recycled views
 * through a LedgerViewHolder kept in each view's tag. The adapter starts with an empty backing
 * list, so its rows come only from items added through ArrayAdapter's own methods. setCostAt edits
 * one item's cost in place. On each bind, convertObject runs on the order before its fields are
 * read, text and colors are set from it, and the rank image is handed to the injected
 * TurnoverRankImageLoader.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.norvatia.TurnoverRankImageLoader
import app.ui.holder.LedgerViewHolder
import com.squareup.picasso.Picasso
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.Order

class LedgerAdapter(context: Context,
                    private val itemTurnoverResolver: TurnoverRankImageLoader,
) : ArrayAdapter<Order>(context, 0, mutableListOf()) {

    @SuppressLint("ServiceCast")
    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * getItem reads the backing list directly, so an out-of-range position throws; the ?. only
     * skips a null element. The Order is changed in place and no redraw is requested here.
     */
    fun setCostAt(position: Int, cost: String) {
        val item = getItem(position)
        item?.cost = cost
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: LedgerViewHolder

        if (convertView == null) {
            // Inflated with parent for layout params but not attached, since the list attaches
            // returned rows itself.
            view = layoutInflater.inflate(R.layout.arrival_item_view, parent, false)

            val titleView = view.findViewById<TextView>(R.id.titleView)
            val thumbnailView = view.findViewById<ImageView>(R.id.itemThumbnail)
            val unShippedLabel = view.findViewById<TextView>(R.id.unShippedLabel)
            val purchaseDateView = view.findViewById<TextView>(R.id.purchaseDateView)
            val zaikoNumberView = view.findViewById<TextView>(R.id.zaikoNumberView)
            val exhibitModeView = view.findViewById<TextView>(R.id.exhibitModeView)
            val conditionView = view.findViewById<TextView>(R.id.conditionView)
            val priceView = view.findViewById<TextView>(R.id.priceView)
            val shippingPriceView = view.findViewById<TextView>(R.id.shippingPriceView)
            val costView = view.findViewById<TextView>(R.id.costView)
            val purchaseNumberView = view.findViewById<TextView>(R.id.purchaseNumberView)
            val skuView = view.findViewById<TextView>(R.id.skuView)
            val amazonOrderIdView = view.findViewById<TextView>(R.id.amazonOrderIdView)
            val pointView = view.findViewById<TextView>(R.id.pointView)
            val profitView = view.findViewById<TextView>(R.id.profitView)
            val norvatiaResearchView = view.findViewById<ImageView>(R.id.norvatiaResearchView)

            holder = LedgerViewHolder(
                titleView,
                thumbnailView,
                unShippedLabel,
                purchaseDateView,
                zaikoNumberView,
                exhibitModeView,
                conditionView,
                priceView,
                shippingPriceView,
                costView,
                purchaseNumberView,
                skuView,
                amazonOrderIdView,
                pointView,
                profitView,
                norvatiaResearchView
            )
            // The tag is what the else branch casts back to reach the stored views.
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as LedgerViewHolder
        }

        // A null item returns the row without binding any field.
        val order = getItem(position) ?: return view
        // Runs on every bind, before any field of the order is read for display.
        order.convertObject()

        holder.titleView.text = order.productName
        val imageUrl = order.imageUrl
        Picasso.get().load(imageUrl).into(holder.thumbnailView)
        holder.purchaseDateView.text = order.purchaseDate
        holder.zaikoNumberView.text = order.zaikoNumber

        holder.conditionView.text = order.conditionObject.toStringKey()
        holder.priceView.text = order.priceString
        holder.shippingPriceView.text = order.shippingPriceString
        holder.costView.text = order.costString
        holder.profitView.text = order.profitString
        holder.exhibitModeView.text = order.exhibitModeString
        holder.amazonOrderIdView.text = order.amazonOrderId.value
        holder.purchaseNumberView.text = order.purchaseNumber
        holder.skuView.text = order.sku
        holder.pointView.text = order.point

        // The test is an exact string match: "0" turns red, while text such as "00" or "" stays
        // black. Both branches set a color so a recycled red row is reset.
        if (order.zaikoNumber == "0") {
            holder.zaikoNumberView.setTextColor(Color.RED)
        } else {
            holder.zaikoNumberView.setTextColor(Color.BLACK)
        }

        if (order.isUnshipped) {
            holder.unShippedLabel.setVisibility(View.VISIBLE)
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the row layout does not shift
            // between shipped and unshipped orders.
            holder.unShippedLabel.setVisibility(View.INVISIBLE)
        }

        // Looked up on every bind because the holder does not keep this container.
        val container = view.findViewById<RelativeLayout>(R.id.purchase_item)

        // Both branches set a drawable so a recycled row from a new order does not keep the
        // new-order background.
        if (order.isNew) {
            container.setBackgroundResource(R.drawable.order_item_new)
        } else {
            container.setBackgroundResource(R.drawable.order_item)
        }

        itemTurnoverResolver.showOrderRank(order, holder.norvatiaResearchView)

        return view
    }
}
