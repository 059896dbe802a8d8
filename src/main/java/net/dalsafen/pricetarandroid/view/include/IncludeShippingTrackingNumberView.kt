/*
 * Renders a shipping form (carrier, service, tracking number) and turns its current entries into a
 * ShippingTrackingNumber for an order. The carrier spinner's position indexes carrierNames, and
 * getServiceNames decides whether the service is picked from a second spinner or typed into a text
 * field; the carrier listener installed by initView swaps which of the two is shown. initView (or
 * showInput) must run before use, since it installs the carrier adapter and that listener. reset
 * hides the form and can also clear what was entered.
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
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.Order
import net.dalsafen.pricetarandroid.model.data.ShippingTrackingNumber
import net.dalsafen.pricetarandroid.model.data.order.AmazonOrder

class IncludeShippingTrackingNumberView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {

    /**
     * The carrier spinner's adapter is built from this same array in initView, so a selected
     * position maps straight back to a name here; reordering must keep that pairing.
     */
    private val carrierNames = arrayOf(
        "",
        "ヤマト運輸", "佐川急便", "日本郵便", "カトーレック", "摂津倉庫",
        "日本通運", "西濃運輸", "福山通運", "エコ配",
        "EC宅配サービス", "五興運輸", "TMG", "SBS即配", "つばめ便", "トールエクスプレス",
        "4PX",
        "Aramex",
        "Asendia",
        "Canada Post",
        "Chaina Post",
        "Chronopost",
        "Deutsche Post",
        "DHL",
        "DHL eCommerce",
        "FedEx",
        "Hongkong Post",
        "India Post",
        "La Poste",
        "Royal Mail",
        "SF Express",
        "TNT",
        "UPS",
        "USPS",
        "YDH",
        "Yun Express"
    )

    /**
     * Reads the position rather than the item, relying on the adapter and this array sharing
     * order.
     */
    private val selectedCarrierName: String
        get() = carrierNames[findViewById<Spinner>(R.id.carrier_name).selectedItemPosition]

    // Carriers with known services are picked from a spinner, all others are typed in.
    private val selectedServiceName: String
        get() = getServiceNames(selectedCarrierName)?.let { findViewById<Spinner>(R.id.service_name).selectedItem as String }
            ?: findViewById<EditText>(R.id.service_name_input).text.toString()

    init {
        LayoutInflater.from(context).inflate(R.layout.include_shipping_tracking_number, this)
    }

    /**
     * Bound as the reset label's click handler in initView; uses reset's default, so it hides the
     * form without clearing the inputs.
     */
    private fun onResetClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        reset()
    }

    /**
     * With clearInput, both text fields are emptied and the carrier goes back to position 0, the
     * blank entry, which has no service list, so the typed-service field is used again.
     */
    fun reset(clearInput: Boolean = false) {
        if (clearInput) {
            findViewById<EditText>(R.id.service_name_input).text.clear()
            findViewById<EditText>(R.id.tracking_number).text.clear()
            findViewById<Spinner>(R.id.carrier_name).setSelection(0)
        }
        findViewById<IncludeShippingTrackingNumberView>(R.id.view_include_shipping_tracking_number).visibility = View.INVISIBLE
    }

    /**
     * Both builders read the same three form values; they differ only in how the order id is taken
     * from each order type.
     */
    fun buildTrackingNumber(order: Order): ShippingTrackingNumber = ShippingTrackingNumber(
        order.amazonOrderId.value,
        selectedCarrierName,
        selectedServiceName,
        findViewById<EditText>(R.id.tracking_number).text.toString()
    )

    fun buildAmazonTrackingNumber(order: AmazonOrder): ShippingTrackingNumber = ShippingTrackingNumber(
        order.amazonOrderId,
        selectedCarrierName,
        selectedServiceName,
        findViewById<EditText>(R.id.tracking_number).text.toString()
    )

    /**
     * Only three carriers have fixed service lists; null for every other name, including the blank
     * entry, tells callers to use the free-text service field.
     */
    fun getServiceNames(carrierName: String): List<String>? = when (carrierName) {
        "佐川急便" -> listOf("飛脚宅配便", "飛脚ラージサイズ宅配便", "その他")
        "日本郵便" -> listOf("クリックポスト", "ゆうパケット", "ゆうパック", "ゆうメール", "レターパック", "定形郵便", "定形外郵便", "その他")
        "ヤマト運輸" -> listOf("宅急便", "宅急便コンパクト", "ネコポス", "ヤマト便", "その他")
        else -> null
    }

    /**
     * Shows the input form; same as initView.
     */
    fun showInput() = initView()

    /**
     * Rebuilds the carrier adapter on each call and starts with the text field shown and the
     * service spinner hidden, so the form begins in free-text mode.
     */
    fun initView() {
        this.findViewById<IncludeShippingTrackingNumberView>(R.id.view_include_shipping_tracking_number).visibility = View.VISIBLE
        this.findViewById<TextView>(R.id.reset).setOnClickListener(this::onResetClicked)
        this.findViewById<Spinner>(R.id.carrier_name).adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, carrierNames)
        this.findViewById<EditText>(R.id.service_name_input).visibility = View.VISIBLE
        this.findViewById<Spinner>(R.id.service_name).visibility = View.GONE
        this.findViewById<Spinner>(R.id.carrier_name).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A fresh service adapter is set on every carrier change, so the service spinner
                // restarts at its first entry each time.
                val serviceNames = getServiceNames(selectedCarrierName)
                if (serviceNames != null) {
                    findViewById<EditText>(R.id.service_name_input).visibility = View.GONE
                    findViewById<Spinner>(R.id.service_name).visibility = View.VISIBLE
                    findViewById<Spinner>(R.id.service_name).adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, serviceNames)
                } else {
                    findViewById<EditText>(R.id.service_name_input).visibility = View.VISIBLE
                    findViewById<Spinner>(R.id.service_name).visibility = View.GONE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // nop.
            }
        }
    }
}
