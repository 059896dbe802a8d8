/*
 * Fills list cells for SkuData items on a shipment detail screen, showing title, SKU, thumbnail
 * and count. The holder is built once per inflated cell and kept in its tag. The showIndicator
 * flag passed at construction decides, for every row, whether the clear icon is visible.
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

import com.squareup.picasso.Picasso

import app.ui.holder.ShipmentConfirmViewHolder

import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.data.SkuData

class ShipmentDetailAdapter(
    context: Context,
    items: List<SkuData>,
    private val showIndicator: Boolean
) : ArrayAdapter<SkuData>(context, 0, items) {
    @SuppressLint("ServiceCast")
    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ShipmentConfirmViewHolder
        if (convertView == null) {
            // 初回生成
            view = layoutInflater.inflate(
                R.layout.cell_shipment_list_detail, parent, false)
            // Two holder slots are left null, and three views use nullable casts, so a layout
            // without them yields null instead of a cast failure.
            holder = ShipmentConfirmViewHolder(
                view.findViewById(R.id.titleView) as TextView,
                view.findViewById(R.id.skuView) as TextView,
                view.findViewById(R.id.itemThumbnail) as ImageView,
                null,
                view.findViewById(R.id.numberView) as TextView,
                view.findViewById(R.id.sku_data_box_editable_item_grp) as LinearLayout?,
                view.findViewById(R.id.shipment_item_error_reason) as TextView?,
                null,
                view.findViewById(R.id.sku_data_box_editable_clear) as ImageView?
            )

            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ShipmentConfirmViewHolder
        }

        // A null item returns the cell as it is.
        val skuData = getItem(position) ?: return view

        holder.titleView.text = skuData.title
        // Only an empty URL falls back to the no-image picture; the cancel keeps an earlier load
        // for this recycled cell from replacing it.
        if (skuData.imageUrl != "") {
            Picasso.get()
                .load(skuData.imageUrl)
                .into(holder.thumbnailView)
        } else {
            Picasso.get().cancelRequest(holder.thumbnailView)
            holder.thumbnailView.setImageResource(R.drawable.norvatia_noimage)
        }
        holder.skuView.text = skuData.sku

        holder.numberView.text = skuData.number
        // The safe call does nothing when the layout has no clear icon.
        holder.clearTextView?.visibility = if (showIndicator) View.VISIBLE else View.INVISIBLE

        return view
    }
}
