/*
 * Reads the incoming address once in onCreate and keeps it in originalAddress, which save reads
 * again for the values the form cannot change. Save hands the rebuilt address and the checkbox's
 * setting to ShipFromAddressPresenter. The result for the caller is set only in
 * onShipFromAddressSaved, when the presenter reports the save back. The presenter lives as long as
 * the screen and is released in onDestroy.
 */
package net.dalsafen.pricetarandroid.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.ShipFromAddress
import net.dalsafen.pricetarandroid.model.enums.LabellingServiceSetting
import presenter.ShipFromAddressPresenter
import ui.ShipFromAddressView

/**
 * Edits the ship-from address of a shipment plan and the FBA labelling-service setting. Reads
 * "IntentExtraKeyAddressEdit" (ShipFromAddress JSON) and "IntentExtraKeyAddressEditLabellingSetting"
 * (LabellingServiceSetting.intVal). The save button sends both to the server; once saved, the
 * screen returns RESULT_OK with "IntentExtraKeyBackShipmentAddress" (JSON) and
 * "IntentExtraKeyBackLabellingServiceUsage" (intVal) to ShipmentPlanFragment.
 */
class AddressEditActivity : BaseActivity(), ShipFromAddressView {

    private val presenter = ShipFromAddressPresenter(this)
    /**
     * Null when the intent carried no address JSON; save then falls back to "JP" and empty strings
     * for the kept values.
     */
    private var originalAddress: ShipFromAddress? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_edit)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val address = intent.getStringExtra("IntentExtraKeyAddressEdit")?.let {
            Gson().fromJson(it, ShipFromAddress::class.java)
        }
        originalAddress = address
        // A missing extra reads as -1; when no setting's intVal equals the value given, the
        // checkbox starts as DISABLED.
        val labelling = LabellingServiceSetting.values().firstOrNull {
            it.intVal == intent.getIntExtra("IntentExtraKeyAddressEditLabellingSetting", -1)
        } ?: LabellingServiceSetting.DISABLED

        // Filled only on a fresh start: after recreation the views restore what the user had
        // typed, and filling them again would overwrite it.
        if (savedInstanceState == null) {
            if (address != null) {
                setField(R.id.addressEditName, address.name)
                setField(R.id.addressEditPostalCode, address.postalCode)
                setField(R.id.addressEditPrefecture, address.selectJp)
                setField(R.id.addressEditCity, address.city)
                setField(R.id.addressEditAddressLine, address.addressLine)
                setField(R.id.addressEditPhoneNumber, address.phoneNumber)
            }
            findViewCached<CheckBox>(R.id.addressEditLabellingCheckBox)!!.isChecked = labelling.isChecked
        }

        findViewCached<Button>(R.id.addressEditSaveButton)!!.setOnClickListener { save() }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    private fun setField(id: Int, value: String?) {
        // A null value shows as an empty field.
        findViewCached<EditText>(id)!!.setText(value ?: "", TextView.BufferType.EDITABLE)
    }

    /**
     * Trimmed, so a field holding only spaces is sent as an empty string.
     */
    private fun field(id: Int): String = findViewCached<EditText>(id)!!.text.toString().trim()

    /** Country, US state and free text are not edited here and are kept from the address given. */
    private fun save() {
        val original = originalAddress
        // Values go in by position, form values interleaved with kept ones, so this order must
        // match the ShipFromAddress constructor or values land in the wrong fields.
        val address = ShipFromAddress(
            original?.countryCode ?: "JP",
            field(R.id.addressEditPostalCode),
            field(R.id.addressEditPrefecture),
            original?.selectUs ?: "",
            original?.text ?: "",
            field(R.id.addressEditCity),
            field(R.id.addressEditAddressLine),
            field(R.id.addressEditName),
            field(R.id.addressEditPhoneNumber)
        )
        val labelling = if (findViewCached<CheckBox>(R.id.addressEditLabellingCheckBox)!!.isChecked) {
            LabellingServiceSetting.ENABLED
        } else {
            LabellingServiceSetting.DISABLED
        }
        // The screen stays open here; it closes with a result only once the presenter calls
        // onShipFromAddressSaved.
        presenter.submitShipFromAddress(address, labelling)
    }

    override fun onShipFromAddressSaved(
        shipFromAddress: ShipFromAddress,
        labellingServiceSetting: LabellingServiceSetting
    ) {
        val result = Intent()
        // Returns the address the presenter passed back, not the one built in save.
        result.putExtra("IntentExtraKeyBackShipmentAddress", Gson().toJson(shipFromAddress))
        result.putExtra("IntentExtraKeyBackLabellingServiceUsage", labellingServiceSetting.intVal)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up closes without setting a result, so the caller gets RESULT_CANCELED and no
            // extras.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
