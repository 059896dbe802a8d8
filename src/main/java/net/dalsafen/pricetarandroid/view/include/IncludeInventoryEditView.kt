/*
 * Compound inventory edit form: it inflates a detail layout into itself, fills the fields from an
 * Inventory, and later reads them back into a PostInventory. bindInventory must run first, since
 * it stores the inventory and the baseline price, sets up the trace mode spinner whose listener
 * writes into that inventory, and decides whether the add-delivery fields appear.
 * buildPostInventory reads every field plus the spinner position and customMode, rounds the point
 * percentage down when the price changed, and reports that through AutoAdjustmentResult.
 * validateInput checks price and added stock, and showFeeSummary separately renders fee and margin
 * lines into a summary text view.
 */
package net.dalsafen.pricetarandroid.view.include

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import java.math.BigDecimal
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.CustomMode
import net.dalsafen.pricetarandroid.model.Inventory
import net.dalsafen.pricetarandroid.model.SettingService
import net.dalsafen.pricetarandroid.model.data.Item
import net.dalsafen.pricetarandroid.model.data.PostInventory
import net.dalsafen.pricetarandroid.model.enum_.Condition
import net.dalsafen.pricetarandroid.model.enums.ExhibitMode
import net.dalsafen.pricetarandroid.view.custom.CommaDelimitedEditText
import net.dalsafen.pricetarandroid.view.custom.CustomSpinner
import pricing.FeeRules
import ui.ZeroPlaceholder
import util.formatDecimal

class IncludeInventoryEditView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {

    /**
     * Returned with the PostInventory so the caller can tell whether the point percentage to be
     * sent differs in value from what the user typed.
     */
    data class AutoAdjustmentResult(val pointPercentageAutoUpdated: Boolean)

    interface CustomTraceModeListener {
        fun onCustomTraceModeSelected(customMode: CustomMode)
    }

    /**
     * Assigned in bindInventory before the spinner is set up, because the spinner listener writes
     * the chosen trace mode name into it.
     */
    private lateinit var inventory: Inventory
    /**
     * Read by validateInput to require at least one added unit; FBA inventory shows the
     * add-delivery fields without this flag being set.
     */
    private var addingDelivery: Boolean = false
    /**
     * Passed to onCustomTraceModeSelected when a custom trace mode is picked and put into every
     * PostInventory; setCustomMode replaces it.
     */
    internal var customMode: CustomMode = CustomMode()
    /**
     * Holds -1 until bindInventory runs; buildPostInventory compares the edited price against it.
     */
    private var price: Int = -1
    var onCustomTraceModeSelected: ((CustomMode) -> Unit)? = null
    var skuClickListener: View.OnClickListener? = null

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the layout's views become children of this LinearLayout and
        // every findViewById here searches them.
        inflater.inflate(R.layout.inc_fragment_inventory_detail, this, true)
    }

    private fun setupTraceModeSpinner() {
        // Entries are the display names of the active trace modes, in the same order the index
        // loop below uses.
        findViewById<CustomSpinner>(R.id.tracemode).adapter =
            ArrayAdapter(
                context,
                android.R.layout.simple_spinner_item,
                mutableListOf<String>().also { list -> SettingService().activeEasyTraceMode.forEach { trace -> list.add(trace.tracemodeNameJp) } })

        // The unfocusable state acts as a one-shot marker: the first selection callback only
        // restores focus and returns, so setup does not overwrite inventory.easytracemode or fire
        // the custom-mode callback. Each bindInventory call resets the marker.
        findViewById<CustomSpinner>(R.id.tracemode).isFocusable = false

        findViewById<CustomSpinner>(R.id.tracemode).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The first selection event comes from the initial setup, not from the user
                val spinner = parent as Spinner
                if (!spinner.isFocusable) {
                    spinner.isFocusable = true
                    return
                }

                // The position is mapped back through getEasyTraceModeByOrder, so the adapter
                // order and that lookup must agree.
                val traceMode = SettingService().getEasyTraceModeByOrder(position)
                inventory.easytracemode = traceMode.tracemodeName

                if (traceMode.isCustom) {
                    onCustomTraceModeSelected?.invoke(customMode)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {}
        }

        // Selects the entry whose name matches the stored trace mode; with no match no selection
        // is made and the spinner keeps its default position.
        SettingService().activeEasyTraceMode.forEachIndexed() { n, e ->
            if (inventory.easytracemode == e.tracemodeName) {
                findViewById<CustomSpinner>(R.id.tracemode).setSelection(n)
            }
        }

    }

    private fun showAddDeliveryFields(inventory: Inventory) {
        findViewById<TextView>(R.id.caption_number).text = "追加納品"
        // INVISIBLE rather than GONE keeps the count field's space in the layout, and its bound
        // value is still read by buildPostInventory.
        findViewById<EditText>(R.id.editnumber).visibility = INVISIBLE
        findViewById<EditText>(R.id.addNumberEditText).visibility = VISIBLE
        // Starts at 0, so validateInput fails until the user enters at least one unit when
        // addingDelivery is set.
        findViewById<EditText>(R.id.addNumberEditText).setText("0", TextView.BufferType.EDITABLE)
        findViewById<EditText>(R.id.addNumberEditText)
            .onFocusChangeListener = OnFocusChangeListener { view: View?, hasFocus: Boolean ->
                onAddNumberFocusChange(
                    view,
                    hasFocus
                )
            }
        findViewById<TextView>(R.id.splitter).visibility = VISIBLE
        findViewById<TextView>(R.id.inventory_number).visibility = VISIBLE
        // The current count is shown read-only next to the added amount, and the price caption
        // keeps its other margins while its top margin becomes 140 pixels, since setMargins takes
        // pixel values.
        findViewById<TextView>(R.id.inventory_number).text = inventory.number
        (findViewById<TextView>(R.id.caption_price).layoutParams as MarginLayoutParams).setMargins(
            (findViewById<TextView>(R.id.caption_price).layoutParams as MarginLayoutParams).leftMargin,
            140,
            (findViewById<TextView>(R.id.caption_price).layoutParams as MarginLayoutParams).rightMargin,
            (findViewById<TextView>(R.id.caption_price).layoutParams as MarginLayoutParams).bottomMargin,
        )
    }

    fun setCustomMode(customMode: CustomMode) {
        this.customMode = customMode
    }

    private fun dispatchSkuClick(view: View?) {
        skuClickListener?.onClick(view)
    }

    private fun onAddNumberFocusChange(view: View?, hasFocus: Boolean) {
        // Passes the add-number field itself rather than the view argument.
        ZeroPlaceholder.handleFocusChange(
            findViewById<EditText>(R.id.addNumberEditText),
            hasFocus
        )
    }

    fun buildPostInventory(inventory: Inventory): Pair<PostInventory, AutoAdjustmentResult> {
        // The trace mode comes from the spinner position at call time, not from
        // inventory.easytracemode.
        val traceMode =
            SettingService().getEasyTraceModeByOrder(findViewById<CustomSpinner>(R.id.tracemode).selectedItemPosition)

        // Blank or non-numeric text falls back to 0.
        val oldPointPercentage =
            findViewById<EditText>(R.id.pointPercentage).text.toString().toBigDecimalOrNull() ?: BigDecimal(0)
        // True when the edited price parses to the same Int as the bound price; a blank or
        // non-numeric price gives null, which never equals, so the rounding branch runs.
        val updateCost = price
            .equals(findViewById<CommaDelimitedEditText>(R.id.editprice).getNumericValue().toIntOrNull())

        // The entered rate is kept while the price is unchanged, otherwise it is rounded down
        val pointPercentage = run {
            if (updateCost) {
                findViewById<EditText>(R.id.pointPercentage).text.toString().toBigDecimalOrNull() ?: BigDecimal(0)
            } else {
                // Example: bound price 1500 edited to 1800 with rate 3.7: floor gives 3.0, which
                // becomes BigDecimal 3.0, stripping yields 3, and the result reports an update
                // because 3.7 differs from 3.
                findViewById<EditText>(R.id.pointPercentage).text.toString().toDoubleOrNull()?.let {
                    Math.floor(it).toString()
                }?.toBigDecimal() ?: BigDecimal(0)
            }
        }.stripTrailingZeros()

        // Compared by value, so "3.50" kept as 3.5 after stripping does not count as auto-updated.
        val result = AutoAdjustmentResult(
            pointPercentageAutoUpdated = oldPointPercentage.compareTo(pointPercentage) != 0
        )

        // Arguments are positional and must match the PostInventory constructor order; the id
        // comes from the parameter, not the bound inventory, and toPlainString writes a stripped
        // value such as 1E+1 as 10.
        val postInventory = PostInventory(
            inventory.id,
            findViewById<CommaDelimitedEditText>(R.id.editprice).getNumericValue(),
            findViewById<CommaDelimitedEditText>(R.id.editcost).getNumericValue(),
            findViewById<EditText>(R.id.editnumber).text.toString(),
            findViewById<CommaDelimitedEditText>(R.id.limitedstatic).getNumericValue(),
            traceMode.tracemodeName,
            pointPercentage.toPlainString(),
            findViewById<CommaDelimitedEditText>(R.id.maxlimitedstatic).getNumericValue(),
            findViewById<EditText>(R.id.addNumberEditText).text.toString(),
            findViewById<TextView>(R.id.memo).text.toString(),
            findViewById<TextView>(R.id.condition_note).text.toString(),
            customMode
        )
        return Pair(postInventory, result)
    }

    fun bindInventory(inventory: Inventory, addingDelivery: Boolean) {

        this.inventory = inventory
        // Taken once here, so later edits to the price field do not move the baseline for
        // buildPostInventory's check.
        this.price = inventory.price.toInt()

        findViewById<TextView>(R.id.inventory_sku).text = inventory.sku
        // Taps are forwarded to skuClickListener, which is read at click time and may be assigned
        // after binding.
        findViewById<TextView>(R.id.inventory_sku).setOnClickListener { view: View -> this.dispatchSkuClick(view) }
        findViewById<EditText>(R.id.editnumber).setText(inventory.number, TextView.BufferType.EDITABLE)
        findViewById<CommaDelimitedEditText>(R.id.editprice).setText(
            inventory.price,
            TextView.BufferType.EDITABLE
        )
        findViewById<TextView>(R.id.shipping_price).text = formatDecimal(inventory.shippingPrice)
        findViewById<TextView>(R.id.totalPrice).text = formatDecimal(inventory.totalPrice())
        findViewById<EditText>(R.id.pointPercentage).setText(
            inventory.pointPercentage,
            TextView.BufferType.EDITABLE
        )
        findViewById<CommaDelimitedEditText>(R.id.maxlimitedstatic).setText(
            inventory.maxlimitedstatic,
            TextView.BufferType.EDITABLE
        )
        findViewById<CommaDelimitedEditText>(R.id.limitedstatic).setText(
            inventory.limitedstatic,
            TextView.BufferType.EDITABLE
        )
        findViewById<CommaDelimitedEditText>(R.id.editcost).setText(
            inventory.cost, TextView.BufferType.EDITABLE
        )
        findViewById<TextView>(R.id.memo).setText(inventory.memo, TextView.BufferType.EDITABLE)
        findViewById<TextView>(R.id.condition_note).setText(
            inventory.conditionNote,
            TextView.BufferType.EDITABLE
        )

        // Runs after inventory is assigned, because the selection loop and the listener read it.
        setupTraceModeSpinner()

        this.addingDelivery = addingDelivery
        // Either condition shows the add-delivery fields, but only addingDelivery enforces the
        // minimum in validateInput.
        if (addingDelivery || inventory.isFba()) {
            showAddDeliveryFields(inventory)
        }
    }

    fun showFeeSummary(
        catalogItem: Item,
        inventoryItem: Inventory,
        sellingPrice: Int,
        fba: ExhibitMode,
        sellingCondition: Condition
    ) {
        // Only the second branch below consults this.
        val feeApplicable = FeeRules.isFeeApplicable(
            catalogItem,
            sellingPrice,
            fba,
            sellingCondition
        )

        val profitabilityText = buildString {
            if (
                catalogItem.amazonFeeVersionSmallAndLight != null &&
                inventoryItem.isSmallAndLight()
            ) {
                // Example: a small-and-light item at 800 shows only the small-and-light line; at
                // 1000 or more the normal-shipping line is added above it.
                if (sellingPrice >= 1000) {
                    append(
                        "通常配送: ${formatDecimal(catalogItem.amazonFee)}円  粗利: ${
                            formatDecimal(
                                catalogItem.profit
                            )
                        }円  利益率: ${catalogItem.profitability}%"
                    )
                    append("\n")
                }
                append(
                    "小型軽量: ${catalogItem.amazonFeeVersionSmallAndLight?.let { formatDecimal(it) }}円  粗利: ${
                        catalogItem.profitVersionSmallAndLight?.let {
                            formatDecimal(
                                it
                            )
                        }
                    }円  利益率: ${catalogItem.profitabilityVersionSmallAndLight}%"
                )
            } else if (
                catalogItem.amazonFeeVersionSmallAndLight != null &&
                inventoryItem.isSmallAndLight() == false &&
                feeApplicable
            ) {
                // Reached when a small-and-light fee exists, the item is not small-and-light and
                // FeeRules allows it; both lines are shown.
                append(
                    "通常配送: ${formatDecimal(catalogItem.amazonFee)}円  粗利: ${
                        formatDecimal(
                            catalogItem.profit
                        )
                    }円  利益率: ${catalogItem.profitability}%"
                )
                append("\n")
                append(
                    "小型軽量: ${catalogItem.amazonFeeVersionSmallAndLight?.let { formatDecimal(it) }}円  粗利: ${
                        catalogItem.profitVersionSmallAndLight?.let {
                            formatDecimal(
                                it
                            )
                        }
                    }円  利益率: ${catalogItem.profitabilityVersionSmallAndLight}%"
                )
            } else {
                // Used when there is no small-and-light fee, or the item is not small-and-light
                // and no fee applies: one generic fee line.
                append(
                    "手数料: ${formatDecimal(catalogItem.amazonFee)}円  粗利: ${
                        formatDecimal(
                            catalogItem.profit
                        )
                    }円  利益率: ${
                        catalogItem.profitability
                    }%"
                )
            }
        }

        findViewById<TextView>(R.id.pricing_summary).text = profitabilityText
    }

    // Returns the message resource id of the first error, or 0 if the input is valid
    fun validateInput(): Int {
        val sellingPrice = findViewById<CommaDelimitedEditText>(R.id.editprice).getNumericValue().toIntOrNull()
        // A blank or non-numeric add-number field counts as 0.
        val additionalNumber =
            findViewById<EditText>(R.id.addNumberEditText).text.toString().toIntOrNull()
                ?: 0

        // Price is checked first, so it is reported even when the added count is also wrong;
        // blank, non-numeric and zero all fail, while a negative price passes.
        if (sellingPrice == null || sellingPrice == 0) {
            return R.string.em_price_invalid
        }

        // Example: with addingDelivery set and the field left at 0 this returns
        // em_stock_below_minimum; FBA inventory bound without the flag passes with 0.
        if (addingDelivery && additionalNumber < 1) {
            return R.string.em_stock_below_minimum
        }

        return 0
    }

}
