/*
 * Fills list cells for Product search results, reusing the SearchProductViewHolder kept in a
 * recycled cell's tag or inflating cell_search_product. Each bind sets the title, a Picasso
 * thumbnail with a no-image placeholder, the large-item and exhibited labels and the turnover-rank
 * image. It also wires two reserve buttons to the list's item click.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.squareup.picasso.Picasso

import app.ui.holder.SearchProductViewHolder

import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.Product
import net.dalsafen.pricetarandroid.model.enum_.ItemTurnoverRank

class SearchProductAdapter(
        context: Context,
        products: List<Product>
) : ArrayAdapter<Product>(context, 0, products) {

    @SuppressLint("ServiceCast")
    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val dstView: View
        val holder: SearchProductViewHolder
        // The item is fetched before the cell is prepared, so a null item still returns a usable
        // cell.
        val product = getItem(position)

        if (view == null) {
            dstView = layoutInflater.inflate(
                    R.layout.cell_search_product, parent, false)
            holder = SearchProductViewHolder(
                    dstView.findViewById(R.id.titleView) as TextView,
                    dstView.findViewById(R.id.itemThumbnail) as ImageView,
                    dstView.findViewById(R.id.reserveButton) as Button,
                    dstView.findViewById(R.id.reserveFbaButton) as Button,
                    dstView.findViewById(R.id.largeLabelView) as TextView,
                    dstView.findViewById(R.id.alreadyExhibitLabelView) as TextView,
                    dstView.findViewById(R.id.norvatiaResearchView) as ImageView
            )

            dstView.tag = holder
        } else {
            dstView = view
            holder = view.tag as SearchProductViewHolder
        }

        if (product == null) {
            return dstView
        }

        holder.titleView.text = product.title
        // Only the blank check guards the URL; the placeholder is shown while the image loads.
        if (!product.imageurl.isBlank()) {
            Picasso.get()
                    .load(product.imageurl)
                    .placeholder(R.drawable.norvatia_noimage)
                    .into(holder.thumbnailView)
        } else {
            // Cancelling keeps a pending load for a previous product from overwriting the
            // placeholder on this recycled cell.
            Picasso.get().cancelRequest(holder.thumbnailView)
            holder.thumbnailView.setImageResource(R.drawable.norvatia_noimage)
        }
        // Listeners are set again on every bind, replacing ones captured for an older position.
        // Each button raises the ListView's item click for this row with the button's view id as
        // the item id, so one OnItemClickListener can tell the buttons apart. The cast throws if
        // parent is not a ListView.
        holder.reserveButton.setOnClickListener { v ->
            (parent as ListView).performItemClick(parent, position, v.id.toLong())
        }

        holder.reserveFbaButton.setOnClickListener { v ->
            (parent as ListView).performItemClick(parent, position, v.id.toLong())
        }

        if (product.isLargeItemStatus) {
            holder.largeLabelView.visibility = View.VISIBLE
        } else {
            holder.largeLabelView.visibility = View.INVISIBLE
        }

        if (product.alreadyExhibitItem == "1") {
            holder.alreadyExhibitLabelView.visibility = View.VISIBLE
        } else {
            holder.alreadyExhibitLabelView.visibility = View.INVISIBLE
        }

        // The rank image is looked up even when itemTurnoverRank is empty.
        val powerImage = ItemTurnoverRank.itemPowerImageForList(product.itemTurnoverRank)
        holder.norvatiaResearchView.setImageResource(powerImage)

        return dstView
    }
}
