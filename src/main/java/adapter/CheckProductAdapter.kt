/*
 * Fills list cells for Product items in a product check list. getView either reuses a recycled
 * cell and the CheckProductViewHolder stored in its view tag, or inflates cell_check_product and
 * builds the holder once. It then writes the title, a Picasso thumbnail, and the price, commission
 * and ranking texts. Finally it sets every flag image and label from the product's state.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.squareup.picasso.Picasso

import app.ui.holder.CheckProductViewHolder

import app.norvatia.ItemTypeLabels

import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.Product
import net.dalsafen.pricetarandroid.model.enum_.ItemTurnoverRank

class CheckProductAdapter(
        context: Context,
        products: List<Product>
) : ArrayAdapter<Product>(context, 0, products) {

    /**
     * Inflater taken from the context's system service, used only to create new cells.
     */
    @SuppressLint("ServiceCast")
    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val dstView: View
        val holder: CheckProductViewHolder

        // A new cell is inflated only when no recycled view is given; its holder keeps the
        // looked-up child views, so later binds skip findViewById.
        if (view == null) {
            dstView = layoutInflater.inflate(R.layout.cell_check_product, parent, false)
            holder = CheckProductViewHolder(
                dstView.findViewById(R.id.titleView) as TextView,
                dstView.findViewById(R.id.itemThumbnail) as ImageView,
                dstView.findViewById(R.id.watchItemImageReserved) as ImageView,
                dstView.findViewById(R.id.watchItemImageExhibit) as ImageView,
                dstView.findViewById(R.id.typeView) as TextView,
                dstView.findViewById(R.id.numberView) as TextView,
                dstView.findViewById(R.id.newPriceView) as TextView,
                dstView.findViewById(R.id.oldPriceView) as TextView,
                dstView.findViewById(R.id.newFbaCommission) as TextView,
                dstView.findViewById(R.id.newJikoCommission) as TextView,
                dstView.findViewById(R.id.useFbaCommission) as TextView,
                dstView.findViewById(R.id.useJikoCommission) as TextView,
                dstView.findViewById(R.id.rankingView) as TextView,
                dstView.findViewById(R.id.newCartIconFlag) as ImageView,
                dstView.findViewById(R.id.newIconFlag) as ImageView,
                dstView.findViewById(R.id.usedCartIconFlag) as ImageView,
                dstView.findViewById(R.id.usedIconFlag) as ImageView,
                dstView.findViewById(R.id.largeLabelView) as TextView,
                dstView.findViewById(R.id.norvatiaResearchView) as ImageView,
                dstView.findViewById(R.id.alreadyExhibitLabelView) as TextView
            )

            dstView.tag = holder
        } else {
            dstView = view
            // Relies on every recycled view having been created here, since its tag must be a
            // CheckProductViewHolder.
            holder = view.tag as CheckProductViewHolder
        }

        val count = count
        // With an empty adapter or a missing item, the cell is returned without filling and keeps
        // whatever a recycled cell showed before.
        if (count <= 0) return dstView

        val product = getItem(position)
        if (product == null) return dstView

        holder.titleView.text = product.title
        if (!product.imageurl.isNullOrBlank()) {
            Picasso.get()
                    .load(product.imageurl)
                    .into(holder.thumbnailView)
        } else {
            // Cancelling stops a load started for an earlier product in this recycled cell from
            // replacing the no-image picture.
            Picasso.get().cancelRequest(holder.thumbnailView)
            holder.thumbnailView.setImageResource(R.drawable.norvatia_noimage)
        }
        holder.typeView.text = ItemTypeLabels.toLabel(product.type)
        holder.numberView.text = product.numberText()
        holder.newPriceView.text = product.currentPrice()
        holder.oldPriceView.text = product.currentUsedPrice()
        // The Fba1 commissions go to the FBA fields and the Fba0 ones go to the Jiko fields.
        holder.newFbaCommission.text = product.currentNewPriceCommissionFba1()
        holder.newJikoCommission.text = product.currentNewPriceCommissionFba0()
        holder.useFbaCommission.text = product.currentUsePriceCommissionFba1()
        holder.useJikoCommission.text = product.currentUsePriceCommissionFba0()
        holder.rankingView.text = product.ranking()

        // Both checks are needed on recycled cells: together they set the label to visible or
        // invisible on every bind.
        if (!product.isLargeItemStatus) {
            holder.largeLabelView.visibility = View.INVISIBLE
        }

        if (product.isLargeItemStatus) {
            holder.largeLabelView.visibility = View.VISIBLE
        }
        // The exhibited label is shown only when alreadyExhibitItem is exactly the string 1.
        if (product.alreadyExhibitItem == "1") {
            holder.alreadyExhibitLabelView.visibility = View.VISIBLE
        } else {
            holder.alreadyExhibitLabelView.visibility = View.INVISIBLE
        }

        // An empty rank clears the image instead of asking ItemTurnoverRank for one.
        if (product.itemTurnoverRank != "") {
            holder.norvatiaResearchView.setImageResource(ItemTurnoverRank.itemPowerImageForList(product.itemTurnoverRank))
        } else {
            holder.norvatiaResearchView.setImageDrawable(null)
        }

        // resourceIconFlagNum returns a drawable resource id from the current price and the FBA
        // price; the new and used rows each use their own pair.
        val resourceNewIconFlagNum = product.resourceIconFlagNum(product.currentPrice(), product.newprice_FBA)
        holder.newIconFlag.setImageResource(resourceNewIconFlagNum)

        val resourceUsedIconFlagNum = product.resourceIconFlagNum(product.currentUsedPrice(), product.oldprice_FBA)
        holder.usedIconFlag.setImageResource(resourceUsedIconFlagNum)

        // The cart icon appears when checkSameCartPrice holds for the row's current price;
        // otherwise the image is cleared, so a recycled cell drops an old icon.
        if (product.checkSameCartPrice(product.currentPrice())) {
            holder.newCartIconFlag.setImageResource(R.drawable.norvatia_icon_amazon_cart)
        } else {
            holder.newCartIconFlag.setImageDrawable(null)
        }

        if (product.checkSameCartPrice(product.currentUsedPrice())) {
            holder.usedCartIconFlag.setImageResource(R.drawable.norvatia_icon_amazon_cart)
        } else {
            holder.usedCartIconFlag.setImageDrawable(null)
        }

        // INVISIBLE hides the marks but keeps their space, so the cell layout does not shift
        // between rows.
        if (product.isReserved) {
            holder.watchItemImageReserved.visibility = View.VISIBLE
        } else {
            holder.watchItemImageReserved.visibility = View.INVISIBLE
        }

        if (product.isExhibited) {
            holder.watchItemImageExhibit.visibility = View.VISIBLE
        } else {
            holder.watchItemImageExhibit.visibility = View.INVISIBLE
        }

        return dstView
    }
}
