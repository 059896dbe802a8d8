/*
 * Shows a shipment plan as a checked item list with a summary, plus the ship-from address and
 * labelling setting, and hands user actions to ShipmentPlanPresenter. The presenter loads items
 * and returns them through setPlanItems. The address arrives from LabellingPresenter via
 * onAddressLoaded, or from AddressEditActivity via onActivityResult. The items list is the same
 * object the adapter reads, so it is refilled in place and never reassigned. Submission results
 * come back as callbacks that open ShipmentSubmitDialogFragment, ShipmentPreflightDialog or
 * ShipmentConfirmFragment, and dismissing the preflight dialog passes control to the host
 * activity.
 */
package app.shipment.plan

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.barcodescan.BaseFragment
import app.checkout.LabellingView
import app.checkout.PricetarbinStepFragment
import app.checkout.ShipmentPlanView
import app.norvatia.LogSink
import app.shipment.dialog.ShipmentEditDialog
import contract.ShipmentEditView
import app.ui.shipment.ShipmentConfirmFragment
import app.ui.shipment.ShipmentPreflightDialog
import app.ui.shipment.ShipmentSubmitDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.activities.AddressEditActivity
import net.dalsafen.pricetarandroid.activities.ShipmentActivity
import adapter.ShipmentItemListAdapter as SendToAmazonItemListAdapter
import net.dalsafen.pricetarandroid.model.ShipFromAddress
import net.dalsafen.pricetarandroid.model.data.ShipAddress
import net.dalsafen.pricetarandroid.model.data.ShipmentPlanItem
import net.dalsafen.pricetarandroid.model.data.shipment.ShipmentPreflightTest
import net.dalsafen.pricetarandroid.model.enums.LabellingServiceSetting
import net.dalsafen.pricetarandroid.model.enums.TakkyubinSize
import net.dalsafen.pricetarandroid.view.include.IncludeShipAddressView
import presenter.LabellingPresenter
import presenter.ShipmentPlanPresenter
import ui.KeyboardVisibilityListener
import ui.KeyboardVisibilityMonitor
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt

class ShipmentPlanFragment : BaseFragment(),
    PricetarbinStepFragment,
    ShipmentPlanView,
    LabellingView,
    KeyboardVisibilityListener,
    ShipmentEditView,
    ShipmentConfirmFragment.Callback,
    ShipmentSubmitDialogFragment.Callback,
    ShipmentPreflightDialog.DismissListener {

    /**
     * Gson needs this subclass to capture the ShipFromAddress type when parsing the JSON returned
     * by AddressEditActivity.
     */
    internal class ShipFromAddressTypeToken : TypeToken<ShipFromAddress>()

    /**
     * Stays null until onViewCreated, and updateListHeight returns early while it is null.
     */
    private var adapter: SendToAmazonItemListAdapter? = null

    /**
     * Set only in showShipFromAddress, along with labellingServiceSetting; submitPlan passes both
     * on even while they are still null.
     */
    private var shipFromAddress: ShipFromAddress? = null

    private var labellingServiceSetting: LabellingServiceSetting? = null

    /**
     * Assigned in onAttach only when the host implements the listener, and read only in
     * onDismissed.
     */
    private lateinit var planCreationHandler: ShipmentPreflightDialog.PlanConfirmListener

    private val lifecycleDelegate = LabellingPresenter(this)

    private val presenter = ShipmentPlanPresenter(this, LogSink.INSTANCE)

    /**
     * This exact list is handed to the adapter in onViewCreated, so changes must be made in place
     * for the list view to see them.
     */
    private var items = mutableListOf<ShipmentPlanItem>()

    /**
     * Matched in onActivityResult to recognise the result from AddressEditActivity.
     */
    private val activityRequestCode = 2

    /**
     * Makes the list tall enough to show every row at once. Each row takes item height plus
     * vertical padding, so 60px + 8px with 5 items gives 340px.
     */
    private fun updateListHeight() {
        adapter?:return
        val resources = requireContext().resources
        val itemHeight = resources.getDimensionPixelSize(R.dimen.shipmentitem_height) +
                resources.getDimensionPixelSize(R.dimen.shipmentitem_padding_vertical)
        val listView = requireView().findViewById<ListView>(R.id.shipmentItemListView)
        listView.layoutParams.height = itemHeight * items.size
        listView.requestLayout()
    }

    private fun onConfirmChoice(listener: (Boolean)->Unit, dialog: DialogInterface, which: Int) {
        // Index 0 in showConfirmDialog enrols the small-and-light candidates (true); index 1 goes
        // on without them (false).
        val ok = (which == 0)
        listener(ok)
    }

    private fun openAddressEdit(view: View) {
        // have we already selected ship-from address data?
        val labellingSetting = labellingServiceSetting ?:return
        // The address is read back from the include view rather than the field, so the editor
        // starts from what is on screen.
        val shipFromAddress = requireView().findViewById<IncludeShipAddressView>(R.id.includeShipAddressView).shipFromAddress

        val intent = Intent(context, AddressEditActivity::class.java)
        intent.putExtra(
            "IntentExtraKeyAddressEdit",
            Gson().toJson(shipFromAddress)
        )
        intent.putExtra(
            "IntentExtraKeyAddressEditLabellingSetting",
            labellingSetting.intVal
        )
        // The edited address comes back through onActivityResult under this request code.
        startActivityForResult(intent, activityRequestCode)
    }

    private fun submitPlan(view: View) {
        // The whole list is passed, and checked items are filtered later in showShipmentPreview.
        presenter.submitPlan(items, shipFromAddress, labellingServiceSetting)
    }

    private fun confirmPlan(view: View) {
        // The confirm button passes the whole list, checked or not, to the presenter's
        // removeItems.
        presenter.removeItems(items)
    }

    private fun updateSummary(items: Collection<ShipmentPlanItem>) {
        // Only checked items count. Each quantity is rounded before summing, so checked quantities
        // 2.4 and 1.6 give 2 + 2 = 4 products across 2 items.
        val selectedItems = items.filter { it.isChecked }
        val itemCount = selectedItems.size
        var productCount = selectedItems
            .map { it.quantity.roundToInt() }
            .sum()
        val summary = getString(R.string.shipment_plan_summary_inbound_items, itemCount, productCount)
        requireView().findViewById<TextView>(R.id.summaryTextView).text = summary
    }

    private fun showShipFromAddress(shipFromAddress: ShipFromAddress, labellingSetting: LabellingServiceSetting) {
        // Both fields are stored before rendering so that later submits and address edits use
        // these values.
        this.shipFromAddress = shipFromAddress
        this.labellingServiceSetting = labellingSetting

        requireView().findViewById<IncludeShipAddressView>(R.id.includeShipAddressView).setContentView(shipFromAddress)

        val labellingFormat = getString(R.string.labelling_option_usage)
        val labellingValue = getString(labellingSetting.stringKey)
        // Fills the setting's localized label into the usage template.
        val labellingMessage = String.format(labellingFormat, labellingValue)
        requireView().findViewById<TextView>(R.id.labellingOptionTextView).text = labellingMessage
    }

    override fun onSubmissionResult(submissionResult: ShipmentPreflightTest) {
        // Uses the same tag as the other plan dialogs opened from this fragment.
        ShipmentSubmitDialogFragment.newInstance(submissionResult)
            .show(childFragmentManager, "shipment_plan_preview")
    }

    override fun reloadPlan() {
        presenter.loadShipmentPlan()
    }

    override fun onItemsChanged() {
        updateSummary(items)
    }

    @SuppressLint("NewApi")
    override fun applyExpiration(item: ShipmentPlanItem, date: LocalDate?) {
        // Every item sharing the SKU gets the date in ISO form (yyyy-MM-dd). A null date clears it
        // to an empty string. The summary is not refreshed here.
        items.filter { it.sku == item.sku }.forEach { it.expiration = date?.format(DateTimeFormatter.ISO_DATE) ?: "" }
    }

    override fun onShipmentSubmitted(inboundPlanId: String, shipDates: Map<String, LocalDate>, submissionResult: ShipmentPreflightTest) {
        ShipmentPreflightDialog.newInstance(inboundPlanId, shipDates, submissionResult)
            .show(childFragmentManager, "shipment_plan_preview")
    }

    // --------------------------------------------------
    // ShipmentEditView protocol
    // --------------------------------------------------

    override fun setPlanItems(plan: MutableList<ShipmentPlanItem>) {
        // Refills the shared list, resizes the list view to the new count, tells the adapter, and
        // then recounts the summary, in that order.
        items.clear()
        items.addAll(plan)
        updateListHeight()
        adapter?.notifyDataSetChanged()
        updateSummary(items)
    }

    /**
     * Repeats the two calls made in onCreate, so a host can start the loads again.
     */
    fun initialize() {
        lifecycleDelegate.onCreate()
        presenter.loadShipmentPlan()
    }

    // --------------------------------------------------
    // KeyboardVisibilityListener protocol
    // --------------------------------------------------

    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        // The bottom buttons are hidden while the keyboard is shown and restored when it closes.
        val visibility = if (visible) View.GONE else View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.bottomButtonLayout).visibility = visibility
    }

    // --------------------------------------------------
    // Activity navigation
    // --------------------------------------------------

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Results from other requests, and cancelled edits, leave the current address untouched.
        if (requestCode != activityRequestCode) return
        if (resultCode != Activity.RESULT_OK) return

        val addressJson = intent?.getStringExtra("IntentExtraKeyBackShipmentAddress")
        // A missing intent, a missing extra, or a null parse result returns without any change.
        val address = addressJson?.let {
            Gson().fromJson<ShipFromAddress>(it, ShipFromAddressTypeToken().type)
        }?:return

        // The intent cannot be null here, because the address was parsed from it. When the extra
        // is absent, fromIntVal receives -1.
        val servicesOrdinal = intent!!.getIntExtra("IntentExtraKeyBackLabellingServiceUsage", -1)
        showShipFromAddress(address, LabellingServiceSetting.fromIntVal(servicesOrdinal))
    }

    // --------------------------------------------------
    // Fragment lifecycle
    // --------------------------------------------------

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement the listener leaves planCreationHandler unassigned.
        if (context is ShipmentPreflightDialog.PlanConfirmListener) {
            planCreationHandler = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both loads start at creation, before the view exists.
        lifecycleDelegate.onCreate()
        presenter.loadShipmentPlan()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_shipment_plan, container, false)
    }

    override fun onResume() {
        super.onResume()

        // The bottom bar is reset to visible on resume, in case the keyboard hid it before the
        // fragment paused.
        requireView().findViewById<LinearLayout>(R.id.bottomButtonLayout).visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // event listeners

        requireView().findViewById<LinearLayout>(R.id.addressEditLayout).setOnClickListener { this.openAddressEdit(it) }
        requireView().findViewById<Button>(R.id.submitButton).setOnClickListener { this.submitPlan(it)}
        requireView().findViewById<Button>(R.id.confirmButton).setOnClickListener { this.confirmPlan(it)}

        // list view

        val context = requireContext()
        // The cast gives the adapter the fragment's own list object, so refills in setPlanItems
        // show up after notifyDataSetChanged.
        val listables = items as MutableList<SendToAmazonItemListAdapter.ListEntry>
        val itemActionListener = object : SendToAmazonItemListAdapter.ItemActionListener {
            override fun onItemToggled(item: ShipmentPlanItem) {
                // Toggling a row saves the whole list through the presenter.
                presenter.saveItems(items)
            }
            override fun onShipDateChanged(packingId: String, shipDate: LocalDate?) {
                // no op
            }
            // Items without a size open the edit dialog for that item.
            override fun onItemSizeMissing(item: ShipmentPlanItem) {
                ShipmentEditDialog.newInstance(item)
                    .show(childFragmentManager, "item_size_edit")
            }

            override fun onBoxSizeChanged(shipmentPlanItem: String, boxIndex: Int, boxSize: TakkyubinSize?, quantity: Int?) {
            }
        }

        // updateListHeight runs right after, because plan items may already have loaded before the
        // adapter existed.
        adapter = SendToAmazonItemListAdapter(context, listables, true, itemActionListener)
        requireView().findViewById<ListView>(R.id.shipmentItemListView).adapter = adapter
        updateListHeight()

        // keyboard visibility monitoring
        KeyboardVisibilityMonitor.observe(activity as ShipmentActivity, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Both presenters are torn down before the fragment's own onDestroy.
        lifecycleDelegate.onDestroy()
        presenter.onDestroy()
        super.onDestroy()
    }

    // --------------------------------------------------
    // LabellingList protocol
    // --------------------------------------------------

    override fun onAddressLoaded(
        address: ShipAddress,
        serviceSetting: LabellingServiceSetting
    ) {
        // Only the inner address object of the loaded ShipAddress is shown and stored.
        showShipFromAddress(address.data.address, serviceSetting)
    }

    // --------------------------------------------------
    // Shipment preview protocol
    // --------------------------------------------------

    override fun showShipmentPreview(
        submissionSkus: List<ShipmentPlanItem>,
        shipFromAddress: ShipFromAddress,
        labellingSetting: LabellingServiceSetting
    ) {
        // Only checked items go to the confirmation dialog.
        val validSkus = submissionSkus.filter { it.isChecked }
        ShipmentConfirmFragment.newInstance(shipFromAddress, labellingSetting, validSkus)
            .show(childFragmentManager, "shipment_plan_preview")
    }

    // ShipmentConfirmFragment callbacks

    override fun onPlanCleared() {
    }

    // --------------------------------------------------
    // Confirm dialog protocol
    // --------------------------------------------------

    override fun showConfirmDialog(listener: (Boolean)->Unit) {
        // with returns the builder itself. The negative button only closes the dialog, without
        // calling the listener.
        val dialog = with (AlertDialog.Builder(requireContext())) {
            setTitle(R.string.shipment_plan_confirm_dialog_title)
            setNegativeButton(R.string.action_confirm_cancel, null)
            setItems(arrayOf(
                getString(R.string.shipment_plan_confirm_dialog_option_discard),
                getString(R.string.shipment_plan_confirm_dialog_option_keep)
            )) { dialog, which: Int ->
                onConfirmChoice(listener, dialog, which)
            }
            this
        }
        // Tapping one of the two options calls the listener through onConfirmChoice, and
        // cancelling never calls it.
        dialog.show()
    }

    // --------------------------------------------------
    // ItemListView protocol
    // --------------------------------------------------

    fun onListRefresh() {
        // Recounts the summary from the current list without reloading it.
        updateSummary(items)
    }

    // --------------------------------------------------
    // DismissListener protocol
    // --------------------------------------------------

    override fun onDismissed() {
        // Reads planCreationHandler, which onAttach sets only for a listener host. If the host is
        // not a listener, the lateinit field is unset and this access throws.
        planCreationHandler.onPlanConfirmed()
    }
}
