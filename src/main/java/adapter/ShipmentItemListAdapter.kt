/*
 * Shows a shipment plan as one flat Android list that mixes section titles, warehouse, shipment
 * and packing-group headers, ship-date rows, box rows and SKU rows. ListBuilder turns preflight
 * results and shipments into an ordered list of ListEntry values. getView maps each entry through
 * ItemViewType.typeOf to one create method, which inflates a new row, fills it and stores its
 * holder in the view tag. User edits change the shared entry objects (checked flag, quantity) and
 * are reported through ItemActionListener. Row order matters: each ShipDate row must come right
 * after its PackingGroupHeader.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import app.shipment2.ShipmentBoxPresenter.PackingGroup
import app.ui.holder.DateSelectionListener
import app.ui.holder.ShipmentConfirmViewFbaWarehouseTitleHolder as FbaWarehouseTitleViewHolder
import app.ui.holder.ShipDateViewHolder
import app.ui.holder.ShipmentConfirmViewHolder
import app.ui.holder.TitleViewHolder
import app.util2.orEmpty
import app.util2.setupForTextSubmission
import app.util2.toTrimmedString
import com.squareup.picasso.Picasso
import java.time.LocalDate
import kotlin.math.roundToInt
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.Shipment
import net.dalsafen.pricetarandroid.model.ShipmentWarehouseLocationOnly
import net.dalsafen.pricetarandroid.model.data.ShipmentPlanItem
import net.dalsafen.pricetarandroid.model.data.SkuDataProxy
import net.dalsafen.pricetarandroid.model.data.shipment.Box
import net.dalsafen.pricetarandroid.model.data.shipment.ShipDate
import net.dalsafen.pricetarandroid.model.data.shipment.ShipmentPreflightTest
import net.dalsafen.pricetarandroid.model.enums.TakkyubinSize
import ui.TextWatcherDefaults

/**
 * The layout resource passed to ArrayAdapter is 0 because getView inflates every row itself. The
 * same items list is kept in a private field so box rows can receive it directly.
 * allowErroredToggle lets rows that have errors be checked or unchecked. confirmMode picks the row
 * layout and decides whether clicking a row toggles it.
 */
class ShipmentItemListAdapter(
    context: Context,
    private val items: List<ListEntry>,
    private val allowErroredToggle: Boolean,
    var listener: ItemActionListener? = null,
    private val confirmMode: Boolean = true
) : ArrayAdapter<ShipmentItemListAdapter.ListEntry>(context, 0, items) {
    /**
     * Receives the user's row actions. onDateSelected has a default body that forwards to
     * onShipDateChanged and treats the selected item as the packing group id, so implementers only
     * need to handle onShipDateChanged.
     */
    interface ItemActionListener : DateSelectionListener<String> {
        fun onItemSizeMissing(item: ShipmentPlanItem)
        fun onItemToggled(item: ShipmentPlanItem)
        fun onBoxSizeChanged(
            id: String,
            index: Int,
            size: TakkyubinSize?,
            number: Int?
        )

        fun onShipDateChanged(packingGroupId: String, date: LocalDate?)

        override fun onDateSelected(item: String, date: LocalDate?) {
            onShipDateChanged(item, date)
        }
    }

    /**
     * Forwards afterTextChanged to a handler and passes itself as the first argument. The handler
     * can then call runWithoutCallbacks on that watcher when it writes text into the field.
     */
    class TextChangeWatcher : TextWatcherDefaults {
        private var changeHandler: ((TextChangeWatcher, Editable?) -> Unit)? = null
        private var suppressed = false
        fun setChangeHandler(changeHandler: ((TextChangeWatcher, Editable?) -> Unit)?) {
            this.changeHandler = changeHandler
        }

        override fun afterTextChanged(s: Editable?) {
            if (suppressed) return
            changeHandler?.invoke(this, s)
        }

        /**
         * The handler is muted only for changes made synchronously inside block, for example a
         * setText while binding. Edits made after block returns reach the handler again.
         */
        fun runWithoutCallbacks(block: () -> Unit) {
            this.suppressed = true
            block()
            this.suppressed = false
        }
    }

    /**
     * Marker type for every row. Each concrete entry class must be matched in ItemViewType.typeOf,
     * or typeOf throws when that row is drawn.
     */
    interface ListEntry

    /**
     * An entry the user can check or uncheck; 0 means unchecked.
     */
    interface CheckableItem : ListEntry {
        var checked: Int
    }

    /**
     * The row data read by createItemView. updateCheckedIcon treats a checked value of 0 as
     * unchecked and any other value as checked.
     */
    interface SkuItem : ListEntry {
        val sku: String
        val title: String
        val quantity: Float
        val checked: Int

        val errorReasonMessage: String?
        val iImagemediumurl: String
        val isSmallAndLight: Boolean
        fun hasError(): Boolean
        fun hasNoItemSize(): Boolean
    }

    data class DestinationSummary(
        val destination: ShipmentWarehouseLocationOnly,
        val shipmentSummary: ShipmentSummary
    ) : ListEntry

    data class ShipmentDestinationSummary(
        val destination: Shipment,
        val carrierCode: String,
        val carrierName: String
    ) : ListEntry

    data class PackingGroupHeader(
        val packingGroupId: String,
        val shipmentSummary: ShipmentSummary
    ) : ListEntry

    /**
     * skuCount is the number of item rows in the group. quantity is the sum of each row's quantity
     * after rounding.
     */
    data class ShipmentSummary(
        val skuCount: Int,
        val quantity: Int
    )

    /**
     * Add calls build up state and can be chained in any order, but build always emits the same
     * section order: shipments, destination groups, packing groups, then error, unprocessed and
     * unselected sections. Calling build again returns a new list that holds the same item
     * objects.
     */
    class ListBuilder {
        private val unselectedItems = mutableListOf<ShipmentPlanItem>()
        private val errorItems = mutableListOf<ShipmentPlanItem>()
        private val unprocessedErrorItems = mutableListOf<ShipmentPlanItem>()

        private val destinationGroups =
            mutableListOf<Pair<ShipmentWarehouseLocationOnly, List<ShipmentPlanItem>>>()

        private val packingGroups =
            mutableListOf<PackingGroup>()

        private val shipmentGroups = mutableListOf<Triple<String, String, Shipment>>()

        fun build(): List<ListEntry> {
            val items = mutableListOf<ListEntry>()
            for ((carrierCode, carrierName, shipment) in shipmentGroups) {
                items.add(ShipmentDestinationSummary(shipment, carrierCode, carrierName))
                val proxies = shipment.skuList.map { SkuDataProxy(it) }
                items.addAll(proxies)
            }
            for ((destination, shipmentItems) in destinationGroups) {
                val skuCount = shipmentItems.size
                // Each quantity is rounded before summing, so 1.4 and 2.5 give 1 + 3 = 4, while
                // rounding their total 3.9 would give 4 and two rows of 1.4 give 2 rather than 3.
                val quantity = shipmentItems.map { it.quantity.roundToInt() }.sum()
                items.add(DestinationSummary(destination, ShipmentSummary(skuCount, quantity)))
                items.addAll(shipmentItems)
            }
            for (packingGroup in packingGroups) {
                val packingGroupId = packingGroup.packingGroupId

                val boxes = packingGroup.boxes
                val shipmentItems = packingGroup.shipmentItems
                val skuCount = shipmentItems.size
                val quantity = shipmentItems.map { it.quantity.roundToInt() }.sum()
                items.add(PackingGroupHeader(packingGroupId, ShipmentSummary(skuCount, quantity)))
                // The date always starts as null on each build. createShipDateView reads the entry
                // at position - 1 as this group's PackingGroupHeader, so nothing may be inserted
                // between these two adds.
                items.add(ShipDate(packingGroupId, null))
                items.addAll(boxes)
                items.addAll(shipmentItems)
            }

            // Each trailing section gets its title only when it has items. The labels mean error
            // items, items left unprocessed because of errors, and unselected items.
            if (errorItems.isNotEmpty()) {
                items.add(TitleLabel("エラー商品"))
                items.addAll(errorItems)
            }
            if (unprocessedErrorItems.isNotEmpty()) {
                items.add(TitleLabel("エラーのため未処理商品"))
                items.addAll(unprocessedErrorItems)
            }
            if (unselectedItems.isNotEmpty()) {
                items.add(TitleLabel("未選択商品"))
                items.addAll(unselectedItems)
            }

            return items
        }

        /**
         * Appends every destination group plus the response's three leftover lists, and skips any
         * list that is null. Calling this and addPreflightPackingGroups with the same response
         * adds its itemsError entries twice.
         */
        fun addPreflightDestinations(resp: ShipmentPreflightTest): ListBuilder {
            for (item in resp.byDestination()) {
                destinationGroups.add(item)
            }
            resp.itemsError?.let { errorItems.addAll(it) }
            resp.itemsSkipped?.let { unselectedItems.addAll(it) }
            resp.itemsRemain?.let { unprocessedErrorItems.addAll(it) }

            return this
        }

        /**
         * Takes only packing groups and error items from the response; skipped and remaining items
         * are not added here.
         */
        fun addPreflightPackingGroups(resp: ShipmentPreflightTest): ListBuilder {
            for (item in resp.byPackingId()) {
                packingGroups.add(item)
            }
            resp.itemsError?.let { errorItems.addAll(it) }
            return this
        }

        /**
         * Stores one triple per shipment, and all of them share the same carrier. build later
         * emits a header for each shipment, followed by one SkuDataProxy per entry in that
         * shipment's skuList.
         */
        fun addShipments(
            carrierCode: String,
            carrierName: String,
            shipments: List<Shipment>
        ): ListBuilder {
            for (shipment in shipments) {
                shipmentGroups.addAll(listOf(Triple(carrierCode, carrierName, shipment)))
            }
            return this
        }
    }

    data class TitleLabel(val title: String) : ListEntry

    /**
     * The ordinal is the view type number reported to the list, and there are seven constants,
     * matching getViewTypeCount. A new row kind needs a constant, a typeOf branch and a getView
     * branch; the exhaustive when in getView enforces only the last one.
     */
    enum class ItemViewType {
        ITEM,
        TITLE,
        FBA_WAREHOUSE_TITLE,
        SHIPMENT_TITLE,
        PACKING_GROUP_TITLE,
        SHIP_DATE,
        BOX_TYPE;

        companion object {
            /**
             * Passing null or any other ListEntry type throws IllegalStateException.
             */
            fun typeOf(entry: ListEntry?): ItemViewType = when (entry) {
                is SkuItem -> ITEM
                is DestinationSummary -> FBA_WAREHOUSE_TITLE
                is ShipmentDestinationSummary -> SHIPMENT_TITLE
                is TitleLabel -> TITLE
                is PackingGroupHeader -> PACKING_GROUP_TITLE
                is ShipDate -> SHIP_DATE
                is Box -> BOX_TYPE
                else -> throw IllegalStateException()
            }
        }
    }

    @SuppressLint("ServiceCast")
    private val layoutInflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Like the other create methods, this ignores convertView and inflates a new row on every
     * call. The holder stored in the tag is what click and text handlers read later.
     */
    private fun createTitleView(convertView: View?, parent: ViewGroup, position: Int): View {
        val view = layoutInflater.inflate(R.layout.list_item_section_title, parent, false)

        val viewHolder = TitleViewHolder(
            view.findViewById(R.id.titleView)
        )
        view.tag = viewHolder

        val titleLabel = getItem(position) as TitleLabel
        viewHolder.titleView.text = titleLabel.title
        return view
    }

    private fun createFbaWarehouseView(convertView: View?, parent: ViewGroup, position: Int): View {
        val view = layoutInflater.inflate(R.layout.list_item_warehouse_title, parent, false)

        val viewHolder = FbaWarehouseTitleViewHolder(
            view.findViewById(R.id.warehouse_code),
            view.findViewById(R.id.warehouse_address1),
            view.findViewById(R.id.warehouse_address2),
            view.findViewById(R.id.shipmentSummary)
        )
        view.tag = viewHolder

        val item = getItem(position) as DestinationSummary
        // Shows the code in corner brackets, followed by the label prep type in square brackets,
        // or empty brackets when that value is missing.
        viewHolder.warehouseCode.text =
            "【${item.destination.centerId}】 [${item.destination.labelPrepType.orEmpty()}]"
        viewHolder.warehouseAddress1.text =
            "${item.destination.toStateOrProvinceCode}${item.destination.toCity}${item.destination.toAddressLine}"
        viewHolder.warehouseAddress2.text = item.destination.toName
        viewHolder.shipmentSummary.text =
            context.getString(
                R.string.format_shipment_summary,
                item.shipmentSummary.skuCount,
                item.shipmentSummary.quantity
            )
        return view
    }

    private fun createShipmentView(convertView: View?, parent: ViewGroup, position: Int): View {
        val view = layoutInflater.inflate(R.layout.list_item_warehouse_title, parent, false)

        val viewHolder = FbaWarehouseTitleViewHolder(
            view.findViewById(R.id.warehouse_code),
            view.findViewById(R.id.warehouse_address1),
            view.findViewById(R.id.warehouse_address2),
            view.findViewById(R.id.shipmentSummary)
        )
        view.tag = viewHolder

        val shipmentSummary = getItem(position) as ShipmentDestinationSummary
        val shipment = shipmentSummary.destination
        val displayName = shipmentSummary.carrierName
        // The carrier name fills the code slot, since shipment rows reuse the warehouse title
        // layout.
        viewHolder.warehouseCode.text = "【$displayName】"
        viewHolder.warehouseAddress1.text =
            "${shipment.toStateOrProvinceCode}${shipment.toCity}${shipment.toAddressLine}"
        viewHolder.warehouseAddress2.text = shipment.toName
        // skuList gives the SKU count and numberSum the quantity. A numberSum that is not an integer
        // string is passed as null.
        viewHolder.shipmentSummary.text =
            context.getString(
                R.string.format_shipment_summary,
                shipment.skuList.size,
                shipment.numberSum.toIntOrNull()
            )
        return view
    }

    private fun createPackingGroupView(convertView: View?, parent: ViewGroup, position: Int): View {
        val view = layoutInflater.inflate(R.layout.list_item_warehouse_title, parent, false)

        val viewHolder = FbaWarehouseTitleViewHolder(
            view.findViewById(R.id.warehouse_code),
            view.findViewById(R.id.warehouse_address1),
            view.findViewById(R.id.warehouse_address2),
            view.findViewById(R.id.shipmentSummary)
        )
        view.tag = viewHolder

        val item = getItem(position) as PackingGroupHeader
        // The header shows a fixed label, with the uppercased id on the first address line and the
        // second address line hidden. Rows are never reused, so hiding that view cannot affect
        // other rows.
        viewHolder.warehouseCode.text = "PACKINGGROUPID"
        viewHolder.warehouseAddress1.text = "【${item.packingGroupId.uppercase()}】"
        viewHolder.warehouseAddress2.visibility = View.GONE
        viewHolder.shipmentSummary.text =
            context.getString(
                R.string.format_shipment_summary,
                item.shipmentSummary.skuCount,
                item.shipmentSummary.quantity
            )
        return view
    }

    private fun createShipDateView(convertView: View?, parent: ViewGroup, position: Int): View {
        val view = layoutInflater.inflate(R.layout.list_item_ship_date, parent, false)

        // The adapter's listener is passed as a DateSelectionListener<String>, so its default
        // onDateSelected turns date picks into onShipDateChanged calls.
        val viewHolder = ShipDateViewHolder(
            view.findViewById(R.id.editor),
            listener
        )
        view.tag = viewHolder

        // The label means planned ship date.
        view.findViewById<TextView>(R.id.title).text = "発送予定日"
        val shipDate = getItem(position) as ShipDate
        // The ship date row always follows its packing group header
        val packingGroup = getItem(position - 1) as PackingGroupHeader
        viewHolder.bind(packingGroup.packingGroupId, shipDate)

        return view
    }

    private fun createBoxTypeView(convertView: View?, parent: ViewGroup, position: Int): View {
        // listener must be set before any box row is drawn, because the !! below throws if it is
        // null.
        val box = getItem(position) as Box
        val view = layoutInflater.inflate(R.layout.list_item_box, parent, false)

        val textWatcher = TextChangeWatcher()
        val viewHolder = BoxViewHolder(
            this,
            view.findViewById(R.id.title),
            view.findViewById(R.id.picker),
            view.findViewById(R.id.editor),
            textWatcher,
            handler = listener!!
        )
        view.tag = viewHolder
        // The editor accepts numbers only and selects its whole content on focus, so typing
        // replaces the old count. The unit label means boxes.
        view.findViewById<EditText>(R.id.editor).addTextChangedListener(textWatcher)
        view.findViewById<EditText>(R.id.editor).setInputType(InputType.TYPE_CLASS_NUMBER)
        view.findViewById<EditText>(R.id.editor).setSelectAllOnFocus(true)
        view.findViewById<TextView>(R.id.unit).text = "箱"

        // This cast expects the constructor's list to be mutable at runtime.
        viewHolder.bind(items as MutableList<ListEntry>, box)
        return view
    }

    // アイテム
    private fun createItemView(convertView: View?, parent: ViewGroup, position: Int): View {
        // The confirm layout has an editable quantity field, while the checkbox-only layout shows
        // the quantity as text with a unit suffix.
        val view = if (confirmMode) {
            layoutInflater.inflate(R.layout.list_item_shipment_confirm, parent, false)
        } else {
            layoutInflater.inflate(R.layout.list_item_shipment_checkbox_only, parent, false)
        }
        val viewHolder: ShipmentConfirmViewHolder = ShipmentConfirmViewHolder.factory.create(view)
        view.tag = viewHolder

        (viewHolder.numberView as? EditText)?.let {
            it.setupForTextSubmission { _, charSequence ->
                val item = (view.tag as ShipmentConfirmViewHolder)
                    .shipmentItem ?: return@setupForTextSubmission
                if (item is ShipmentPlanItem) {
                    val newQuantity = charSequence.toIntOrNull()
                    val fixedQuantity = if (newQuantity == null || newQuantity < 1) {
                        it.setText("1")
                        1
                    } else {
                        newQuantity
                    }
                    item.quantity = fixedQuantity.toFloat()
                    listener?.onItemToggled(item)
                }
            }
        }
        // Row clicks do nothing outside confirmMode, even though a listener is always attached.
        view.setOnClickListener { v ->
            if (confirmMode) {
                handleMasterItemClick(v)
            }
        }

        val item = getItem(position) as SkuItem

        viewHolder.titleView.text = item.title
        // An empty URL clears the thumbnail, so the row shows no image at all.
        if (item.iImagemediumurl != "") {
            Picasso.get().load(item.iImagemediumurl).into(viewHolder.thumbnailView)
        } else {
            viewHolder.thumbnailView.setImageDrawable(null)
        }
        viewHolder.smallAndLightTagView?.visibility =
            if (item.isSmallAndLight) View.VISIBLE else View.INVISIBLE
        viewHolder.skuView.text = item.sku
        // In checkbox-only mode the quantity gets the counter suffix 個, meaning pieces.
        viewHolder.numberView.text =
            item.quantity.toTrimmedString() + if (confirmMode) "" else "個"
        // shipmentItem has to be set before updateCheckedIcon, which dereferences it with !!.
        viewHolder.shipmentItem = item

        updateCheckedIcon(viewHolder)
        // An error takes priority over a missing size. The guard shows the item's own message, or
        // a generic error string when that message is null.
        if (item.hasError()) {
            val errorMessage = item.errorReasonMessage
            viewHolder.guard?.visibility = View.VISIBLE
            if (errorMessage != null) {
                viewHolder.errorReasonView?.text = errorMessage
            } else {
                viewHolder.errorReasonView?.setText(R.string.error_potential_item)
            }
        } else {
            if (item.hasNoItemSize()) {
                viewHolder.guard?.visibility = View.VISIBLE
                viewHolder.errorReasonView?.setText(R.string.error_missing_size)
            } else {
                viewHolder.guard?.visibility = View.GONE
            }
        }

        return view
    }

    /**
     * A missing size always sends onItemSizeMissing and never toggles, even when
     * allowErroredToggle is set. An errored item toggles only when allowErroredToggle is true.
     * Toggling turns 0 into 1 and any non-zero value into 0, then updates the icon and calls
     * onItemToggled.
     */
    private fun handleMasterItemClick(view: View) {
        val holder = (view.tag as ShipmentConfirmViewHolder)
        val item = holder.shipmentItem ?: return

        if (item is ShipmentPlanItem) {
            if (item.hasNoItemSize()) {
                listener?.onItemSizeMissing(item)
                return
            }
            if (!item.hasError() || allowErroredToggle) {
                item.checked = if (item.checked == 0) 1 else 0
                updateCheckedIcon(holder)
                listener?.onItemToggled(item)
            }
        }
    }

    private fun updateCheckedIcon(viewHolder: ShipmentConfirmViewHolder) {
        // The layout must contain a checked view, or the !! here throws. Unchecked rows use
        // INVISIBLE so the icon keeps its space.
        viewHolder.checkedView!!.visibility =
            if (viewHolder.shipmentItem!!.checked == 0) View.INVISIBLE else View.VISIBLE
    }

    override fun getItemViewType(position: Int): Int {
        return ItemViewType.typeOf(getItem(position)).ordinal
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The number from getItemViewType is turned back into the enum by indexing values(), so
        // constant order must stay the same as the ordinals that typeOf returns.
        val viewType =
            ItemViewType.values()[getItemViewType(position)]
        val v = when (viewType) {
            ItemViewType.TITLE -> createTitleView(convertView, parent, position)
            ItemViewType.FBA_WAREHOUSE_TITLE -> createFbaWarehouseView(convertView, parent, position)
            ItemViewType.ITEM -> createItemView(convertView, parent, position)
            ItemViewType.SHIPMENT_TITLE -> createShipmentView(convertView, parent, position)
            ItemViewType.PACKING_GROUP_TITLE -> createPackingGroupView(convertView, parent, position)
            ItemViewType.SHIP_DATE -> createShipDateView(convertView, parent, position)
            ItemViewType.BOX_TYPE -> createBoxTypeView(convertView, parent, position)
        }
        // Only a header-type row at the very top of the list loses its top padding; item rows keep
        // theirs.
        if (viewType != ItemViewType.ITEM) {
            if (position == 0) {
                // Set top padding of title
                v.setPadding(
                    v.paddingLeft,
                    0,
                    v.paddingRight,
                    v.paddingBottom
                )
            }
        }
        return v
    }

    /**
     * Must be at least one more than the largest ordinal returned by getItemViewType, which holds
     * while it counts every constant.
     */
    override fun getViewTypeCount(): Int {
        return ItemViewType.values().size
    }
}
