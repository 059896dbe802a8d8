/*
 * Shows a bottom sheet that lists shipment items for confirmation, lets the user set an expiration
 * date on each row, and runs a preflight test when the user submits. newInstance packs the
 * ship-from address, labelling setting and item list into arguments. onViewCreated unpacks them
 * and hands them to the presenter, which answers through the ShipmentLabelView methods. Loaded
 * items go into a list shared with ItemAdapter, and a preflight result closes the sheet and is
 * passed on to the Callback.
 */
package app.ui.shipment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.service.RetrofitClients
import app.service.ShipmentService
import contract.LabelPresenter
import contract.ShipmentLabelView
import app.shipment.dialog.BaseBottomSheet
import app.shipment2.ShipmentLabelPresenter
import app.ui.holder.DateSelectionListener
import app.ui.holder.ShipmentConfirmViewHolder
import app.util2.getService
import java.time.LocalDate
import kotlinx.android.synthetic.main.fragment_shipment_confirm.view.*
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.ShipFromAddress
import net.dalsafen.pricetarandroid.model.data.ShipmentPlanItem
import net.dalsafen.pricetarandroid.model.data.shipment.ShipmentPreflightTest
import net.dalsafen.pricetarandroid.model.enums.LabellingServiceSetting
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ShipmentConfirmFragment : BaseBottomSheet(), ShipmentLabelView {

    lateinit var presenter: LabelPresenter

    /**
     * Implemented by whoever needs the outcome. onDateSelected is routed to applyExpiration by
     * default, so implementers only need to supply the latter.
     */
    interface Callback: DateSelectionListener<ShipmentPlanItem> {
        fun onSubmissionResult(submissionResult: ShipmentPreflightTest)

        /** A row's expiration date was picked (null clears it). */
        fun applyExpiration(item: ShipmentPlanItem, date: LocalDate?)

        override fun onDateSelected(item: ShipmentPlanItem, date: LocalDate?) = applyExpiration(item, date)

        /** The confirmed plan was cleared; a parent that keeps no copy has nothing to do. */
        fun onPlanCleared() {}
    }

    private lateinit var adapter: ItemAdapter

    /**
     * Set in onCreate when the parent fragment implements Callback. Otherwise it must be assigned
     * before any date change or submission result arrives, because reading it unset throws.
     */
    lateinit var callback: Callback

    lateinit var buttonSubmit: View

    /**
     * Backing list shared with ItemAdapter, so rows change only when this list is changed and the
     * adapter is notified.
     */
    private val items = mutableListOf<ShipmentPlanItem>()

    private fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = inflater.inflate(R.layout.fragment_shipment_confirm, container, false).apply {
        buttonBack.setOnClickListener {
            dismiss()
        }

        buttonRegister.setOnClickListener {
            presenter.runPreflightTest()
        }

        headingTitle.setText(R.string.shipment_label_label_confirm_box_contents_title)

        // Inside apply, items resolves to the inflated layout's list view, not to the items field.
        items.adapter = adapter
        // Kept so onItemsLoaded can show the submit button once rows exist.
        buttonSubmit = buttonRegister
    }

    override fun onItemDateChanged(shipmentItem: ShipmentPlanItem, date: LocalDate?) {
        callback.onDateSelected(shipmentItem, date)
    }

    override fun onSubmissionResult(submissionResult: ShipmentPreflightTest) {
        dismiss()
        callback.onSubmissionResult(submissionResult)

    }

    override fun onCancel() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter and adapter are built here because createView, which runs later, wires the
        // buttons to the presenter and sets the adapter on the list. The service uses the
        // longer-timeout client.
        val shipmentSerivce = getService<ShipmentService>(mode = RetrofitClients.ClientMode.LONGER_TIMEOUT)
        presenter = ShipmentLabelPresenter(this, shipmentSerivce)
        // Row date picks go to the presenter keyed by the item's sku, not to the callback.
        adapter = ItemAdapter(requireContext(), items, DateSelectionListener { shipmentItem, date ->
            presenter.applyExpiration(shipmentItem.sku, date)
        })

        (parentFragment as? Callback)?.let { callback = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createView(inflater, container)

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keys and encodings must match those written by newInstance. The item list needs the type
        // token because Gson cannot see the element type of a generic list at runtime.
        val shipFromAddress = Gson().fromJson(requireArguments().getString("shipFromAddress"), ShipFromAddress::class.java)
        val labellingServiceSetting = LabellingServiceSetting.fromIntVal(requireArguments().getInt("labellingServiceSetting"))
        val submissionSkus = Gson().fromJson<MutableList<ShipmentPlanItem>>(requireArguments().getString("submissionSkus"), ShipmentItemListType().type)
        presenter.setShipmentData(shipFromAddress, labellingServiceSetting, submissionSkus)

    }

    /**
     * Each row view gets one ShipmentConfirmViewHolder, which is stored in the view's tag and
     * reused when the list recycles the view. Resource id 0 is passed because getView inflates its
     * own layout.
     */
    class ItemAdapter(context: Context, private val items: MutableList<ShipmentPlanItem>, private val listener: DateSelectionListener<ShipmentPlanItem>):
        ArrayAdapter<ShipmentPlanItem>(context, 0, items) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            val view: View
            val holder: ShipmentConfirmViewHolder
            // A recycled view carries the holder set in the else branch, so its listener is
            // already attached and only bind is needed.
            if(convertView != null) {
                view = convertView
                holder = convertView.tag as ShipmentConfirmViewHolder
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_shipment_confirm, parent, false)
                holder = ShipmentConfirmViewHolder.factory.create(view)
                holder.setOnExpirationDateSetListener(listener)
                view.tag = holder
            }

            holder.bind(context, getItem(position))

            return view
        }

    }

    override fun onItemsLoaded(shipmentItems: MutableList<ShipmentPlanItem>) {
        // Appends to the shared list, then notifies the adapter so the list view redraws its rows.
        items.addAll(shipmentItems)
        adapter.notifyDataSetChanged()
        buttonSubmit.visibility = View.VISIBLE
    }

    // Type token for deserializing the submitted item list
    private class ShipmentItemListType : TypeToken<ArrayList<ShipmentPlanItem>>()

    companion object Factory {
        fun newInstance(shipFromAddress: ShipFromAddress, labellingServiceSetting: LabellingServiceSetting, submissionSkus: List<ShipmentPlanItem>): ShipmentConfirmFragment {
            val args  = Bundle()
            args.putString("shipFromAddress", Gson().toJson(shipFromAddress))
            // The enum travels as its intVal and is rebuilt with fromIntVal in onViewCreated.
            args.putInt("labellingServiceSetting", labellingServiceSetting.intVal)
            args.putString("submissionSkus", Gson().toJson(submissionSkus))

            return ShipmentConfirmFragment().also { it.arguments = args }
        }

    }
}
