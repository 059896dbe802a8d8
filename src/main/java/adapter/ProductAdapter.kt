/*
 * Shows Product items as 80dp rows with a title, a formatted code and a thumbnail, in white text
 * on a half-transparent gray background. Like the other adapters it inflates inventory_capture
 * once per row, keeps an OcrCaptureViewHolder in the view's tag and rebinds every field on each
 * call, including the image.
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
import app.util2.dpToPx
import com.squareup.picasso.Picasso
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.Product

class ProductAdapter(context: Context,
                     products: MutableList<Product>
) : ArrayAdapter<Product>(context, 0, products) {

    @SuppressLint("ServiceCast")
    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: OcrCaptureViewHolder

        if (convertView == null) {
            // Passing parent, without attaching, is what gives the inflated view layout params, so
            // the height change below has params to edit.
            view = layoutInflater.inflate(R.layout.inventory_capture, parent, false)
            view.setBackgroundColor(Color.argb(127, 128, 128, 128))

            // item height 80dp
            val layoutParams = view.layoutParams
            layoutParams.height = context.dpToPx(80)
            // The params object is set back on the view so the new height is applied when the row
            // is laid out.
            view.layoutParams = layoutParams

            val skuTitle = view.findViewById<TextView>(R.id.titleView)
            val skuView = view.findViewById<TextView>(R.id.sku_code)
            val previewView = view.findViewById<ImageView>(R.id.product_image)

            holder = OcrCaptureViewHolder(skuTitle, skuView, previewView)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as OcrCaptureViewHolder
        }

        val product = getItem(position) ?: return view

        holder.titleView.text = product.title
        holder.titleView.setTextColor(Color.WHITE)

        // The !! holds because this adapter always builds its holder with a skuView; a recycled
        // view tagged with a title-only holder would throw here.
        val skuView = holder.skuView!!
        // The kv_asin string is used as a format pattern and filled with product.code.
        skuView.text = skuView.context.getString(R.string.kv_asin).format(product.code)
        skuView.setTextColor(Color.WHITE)

        // Loads on every bind, including recycled rows, so each row gets its own product image; an
        // empty URL shows the placeholder.
        if (product.imagesmallurl.isNotEmpty()) {
            Picasso.get().load(product.imagesmallurl).into(holder.productImageView)
        } else {
            Picasso.get().cancelRequest(holder.productImageView)
            holder.productImageView.setImageResource(R.drawable.norvatia_noimage)
        }

        return view
    }
}
