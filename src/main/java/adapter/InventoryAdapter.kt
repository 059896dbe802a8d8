/*
 * Binds Inventory records into list rows, reusing recycled row views. A new row is inflated once,
 * its child views are found and kept in an InventoryViewHolder stored as the view's tag, and later
 * binds read them back from the tag instead of searching again. Each bind then sets the displayed
 * fields and visibilities from the item, so little from a previously shown item survives
 * recycling. Rows whose positions were passed to setSelectedIndexPaths get a gray background. The
 * turnover rank image is handed to the injected TurnoverRankImageLoader as the last step.
 */
package adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.norvatia.TurnoverRankImageLoader
import app.ui.holder.InventoryViewHolder
import app.util2.setVisible
import com.squareup.picasso.Picasso
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.Inventory
import net.dalsafen.pricetarandroid.model.isAkajiStop
import net.dalsafen.pricetarandroid.model.priceNotation
import net.dalsafen.pricetarandroid.model.pointNotation
import net.dalsafen.pricetarandroid.model.readableDaysSinceLastOrder
import androidx.core.content.ContextCompat

/**
 * ArrayAdapter gets 0 as its layout resource because getView is overridden and inflates its own
 * layout; the items list becomes the adapter's backing data.
 */
class InventoryAdapter(
    context: Context,
    items: MutableList<Inventory>,
    private val itemTurnoverResolver: TurnoverRankImageLoader,
) : ArrayAdapter<Inventory>(context, 0, items) {

    @SuppressLint("ServiceCast")
    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Holds list positions, not item ids, of rows drawn as selected; an empty list highlights
     * nothing, and duplicates do no harm because only contains is checked.
     */
    private var selectedIndexPaths = emptyList<Int>()

    /**
     * Replaces the whole selection at once; the list is only read inside getView, so a row changes
     * color when it is next bound.
     */
    fun setSelectedIndexPaths(selectedIndexPathArray: List<Int>) {
        selectedIndexPaths = selectedIndexPathArray
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: InventoryViewHolder

        // A null convertView means there is no recycled row, so the layout is inflated with parent
        // to get matching layout params but not attached, since the list attaches it itself.
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.inventory_item_view, parent, false)

            val imageCartBoxWinner = view.findViewById<ImageView>(R.id.imageCartBoxWinner)
            val productTagContainer = view.findViewById<LinearLayout>(R.id.productTagContainer)
            val tagLargeItem = view.findViewById<TextView>(R.id.tagLargeItem)
            val tagKongoZaiko = view.findViewById<TextView>(R.id.tagKongoZaiko)
            val tagSmallAndLight = view.findViewById<TextView>(R.id.tagSmallAndLight)
            val titleView = view.findViewById<TextView>(R.id.titleView)
            val itemImage = view.findViewById<ImageView>(R.id.itemImage)
            val skuView = view.findViewById<TextView>(R.id.skuView)
            val badgeNotice = view.findViewById<ImageView>(R.id.badgeNotice)
            val badgeCount = view.findViewById<TextView>(R.id.badgeCount)
            val statusSelling = view.findViewById<TextView>(R.id.statusSelling)
            val tagStopSales = view.findViewById<TextView>(R.id.tagStopSales)
            val tagNoItemSize = view.findViewById<TextView>(R.id.tagNoItemSize)
            val tagUnsold30days = view.findViewById<TextView>(R.id.tagUnsold30days)
            val tagNoStopper = view.findViewById<TextView>(R.id.tagNoStopper)
            val norvatiaResearchView = view.findViewById<ImageView>(R.id.norvatiaResearchView)
            val priceView = view.findViewById<TextView>(R.id.priceView)
            val valueDeliveryType = view.findViewById<TextView>(R.id.valueDeliveryType)
            val valueCondition = view.findViewById<TextView>(R.id.valueCondition)
            val valuePriceTrackType = view.findViewById<TextView>(R.id.valuePriceTrackType)
            val valuePoint = view.findViewById<TextView>(R.id.valuePoint)
            val valueInventoryCount = view.findViewById<TextView>(R.id.valueInventoryCount)
            val valueDaysFromLastSold = view.findViewById<TextView>(R.id.valueDaysFromLastSold)

            holder = InventoryViewHolder(
                imageCartBoxWinner,
                productTagContainer,
                tagLargeItem,
                tagKongoZaiko,
                tagSmallAndLight,
                titleView,
                itemImage,
                skuView,
                badgeNotice,
                badgeCount,
                statusSelling,
                tagStopSales,
                tagNoItemSize,
                tagUnsold30days,
                tagNoStopper,
                norvatiaResearchView,
                priceView,
                valueDeliveryType,
                valueCondition,
                valuePriceTrackType,
                valuePoint,
                valueInventoryCount,
                valueDaysFromLastSold
            )

            // Storing the holder as the tag is what lets the else branch recover it; a recycled
            // view whose tag is not an InventoryViewHolder would make that cast throw.
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as InventoryViewHolder
        }

        // A null item leaves the row as it is, without binding any field.
        val inventory = getItem(position) ?: return view

        // The explicit == true makes a null flag hide the icon just as false does.
        holder.imageCartBoxWinner.setVisible(inventory.status.isCartBoxWinner == true)
        // The container shows only when at least one of the three tags applies; for example
        // isLarge true with the other two false shows the container with only tagLargeItem
        // visible. When none applies, hiding the container covers its children, so the child tags
        // keep whatever state they last had.
        if (inventory.status.isLarge || inventory.status.iskongoZaiko || inventory.isSmallAndLight()) {
            holder.productTagContainer.setVisible(true)
            holder.tagLargeItem.setVisible(inventory.status.isLarge)
            holder.tagKongoZaiko.setVisible(inventory.status.iskongoZaiko)
            holder.tagSmallAndLight.setVisible(inventory.isSmallAndLight())
        } else {
            holder.productTagContainer.setVisible(false)
        }
        holder.titleView.text = inventory.title

        // Only an exactly empty string counts as no image here.
        if (inventory.imagesmallurl != "") {
            val imageUrl = inventory.imagesmallurl
            Picasso.get().load(imageUrl).into(holder.itemImage)
        } else {
            // Cancelling first stops a load still pending from an earlier item in this recycled
            // view from replacing the placeholder when it finishes.
            Picasso.get().cancelRequest(holder.itemImage)
            holder.itemImage.setImageResource(R.drawable.norvatia_noimage)
        }

        holder.skuView.text = inventory.sku
        holder.badgeNotice.setVisible(inventory.isNotice())
        holder.badgeCount.setVisible(inventory.isNotice())
        // The count text is written even when the badge is hidden, so it is already current if the
        // badge shows on a later bind.
        holder.badgeCount.text = inventory.noticeCount

        holder.statusSelling.text = inventory.activeStatus()
        // activeStatusColor is treated as a color resource id, resolved through the context and
        // applied as a tint to the status background.
        holder.statusSelling.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, inventory.activeStatusColor()))

        holder.tagStopSales.setVisible(inventory.isAkajiStop())
        holder.tagNoItemSize.setVisible(inventory.status.isNoItemSize)
        holder.tagUnsold30days.setVisible(inventory.status.isUnsold30days)
        holder.tagNoStopper.setVisible(inventory.status.isNotSetStopper)

        holder.priceView.text = inventory.priceNotation()

        holder.valueDeliveryType.text = inventory.fbaString()
        // fbaLabelColor is likewise resolved as a color resource before it colors the delivery
        // type text.
        holder.valueDeliveryType.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, inventory.fbaLabelColor())))

        holder.valueCondition.text = inventory.conditionString()

        holder.valuePriceTrackType.text = inventory.easyTraceMode().tracemodeNameJp

        holder.valuePoint.text = inventory.pointNotation()

        holder.valueInventoryCount.text = inventory.numberStock()
        holder.valueDaysFromLastSold.text = inventory.readableDaysSinceLastOrder()

        // Both branches set a color so that a recycled row that was gray for a selected position
        // turns back to opaque white for an unselected one.
        if (selectedIndexPaths.contains(position)) {
            view.setBackgroundColor(Color.parseColor("#AAAAAA"))
        } else {
            view.setBackgroundColor(Color.parseColor("#ffffffff"))
        }

        itemTurnoverResolver.showInventoryRank(inventory, holder.norvatiaResearchView)

        return view
    }
}
