/*
 * Binds AmazonOrderItem entries into confirmation rows showing title, SKU, quantity and a
 * thumbnail. A row is inflated once, its views are stored in a ShipmentConfirmViewHolder tag, and
 * later binds read them back from that tag. The holder also receives the done_check container and
 * the error reason view, but this adapter never writes to them, and two holder slots get null.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.holder.ShipmentConfirmViewHolder
import com.squareup.picasso.Picasso
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.data.order.AmazonOrderItem

class ShipmentConfirmAdapter(context: Context, items: MutableList<AmazonOrderItem>) : ArrayAdapter<AmazonOrderItem>(context, 0, items) {

    @SuppressLint("ServiceCast")
    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        lateinit var holder: ShipmentConfirmViewHolder
        lateinit var view: View

        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.confirm_item_view, parent, false)

            val titleView = view.findViewById<TextView>(R.id.titleView)
            val skuView = view.findViewById<TextView>(R.id.skuView)
            val thumbnailView = view.findViewById<ImageView>(R.id.itemThumbnail)
            val numberView = view.findViewById<TextView>(R.id.numberView)
            val confirmView = view.findViewById<LinearLayout>(R.id.done_check)
            val errorReasonView = view.findViewById<TextView>(R.id.error_reason)

            // null fills the fourth and eighth slots; getView never reads those slots.
            holder = ShipmentConfirmViewHolder(titleView,
                        skuView,
                        thumbnailView,
                        null,
                        numberView,
                        confirmView,
                        errorReasonView,
                        null)

            view.tag = holder
        } else {
            view = convertView
            // The tag set when the row was inflated is cast back here to reach its views.
            holder = convertView.tag as ShipmentConfirmViewHolder
        }

        // A null item returns the row without binding any field.
        val order = getItem(position) ?: return view

        holder.titleView.text = order.title
        holder.skuView.text = order.sku
        // quantity is assigned as the text directly, with no formatting.
        holder.numberView.text = order.quantity

        val url = order.imageUrl
        // A null or empty URL shows the placeholder; cancelling first stops an earlier pending
        // load in this recycled row from overwriting it.
        if (url != null && url.isNotEmpty()) {
            Picasso.get().load(order.imageUrl).into(holder.thumbnailView)
        } else {
            Picasso.get().cancelRequest(holder.thumbnailView)
            holder.thumbnailView.setImageResource(R.drawable.norvatia_noimage)
        }

        return view
    }
}
