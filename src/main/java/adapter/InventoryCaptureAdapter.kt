/*
 * Shows Inventory items as compact rows that display only the SKU, in white text on a
 * half-transparent gray background. It reuses the inventory_capture layout with an
 * OcrCaptureViewHolder tag, as the other adapters do, and hides the layout's separate SKU and
 * image views once, when a row is first inflated.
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
import android.widget.TextView
import app.ui.holder.OcrCaptureViewHolder
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.Inventory

class InventoryCaptureAdapter(
    context: Context,
    inventories: MutableList<Inventory>,
) : ArrayAdapter<Inventory>(context, 0, inventories) {

    @SuppressLint("ServiceCast")
    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: OcrCaptureViewHolder

        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.inventory_capture, parent, false)
            // Alpha 127 of 255 leaves the gray about half transparent; setting it only at
            // inflation is enough because binding never changes it.
            view.setBackgroundColor(Color.argb(127, 128, 128, 128))

            val skuView = view.findViewById<TextView>(R.id.sku_code)
            // Both views stay hidden on recycled rows too, since this adapter never makes them
            // visible again.
            skuView.visibility = View.GONE

            val previewView = view.findViewById<ImageView>(R.id.product_image)
            previewView.visibility = View.GONE

            val skuTitle = view.findViewById<TextView>(R.id.titleView)

            holder = OcrCaptureViewHolder(skuTitle)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as OcrCaptureViewHolder
        }

        val inventory = getItem(position) ?: return view

        // The SKU goes into titleView, because the layout's own sku_code view is hidden.
        holder.titleView.text = inventory.sku
        holder.titleView.setTextColor(Color.WHITE)

        return view
    }
}
