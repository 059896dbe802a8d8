/*
 * Shows one shipment decoded from a JSON intent extra and lets the user pick a carrier, enter
 * per-box tracking numbers, print labels, cancel the shipment, request a pickup and copy the
 * shipment id. Presenters and dialogs report back through the view and listener interfaces this
 * class implements, such as markShipped, closeActivity, onShipmentDeleted, onCarrierSelected and
 * onLabelSelected. Each of these mutates the shared shipment object in place and sets the flags
 * that finish turns into a result code and result intent. In onCreate the shipment must be parsed
 * before the tracking presenter is built and before any binding, and isInitialized flips only
 * after the first binding so that the tracking rows are built once.
 */
package net.dalsafen.pricetarandroid.activities

import app.ui.shipment.CarrierShipmentDialog
import presenter.InventoryPresenter3
import presenter.LabelPdfPresenter
import presenter.PdfOrderPresenter2
import presenter.ShipmentCancelPresenter
import presenter.TrackingNumberPresenter
import util.children
import presenter.ShipmentInfoPresenter
import app.service.InventoryService
import app.service.RetrofitClients
import app.service.ShipmentService
import util.formatThousands
import util.getService
import util.setPrimaryTint
import util.setSecondaryTint
import app.util2.AndroidKt.showConfirmDialog
import app.checkout.InventoryView
import app.checkout.PdfOrderView
import app.checkout.ShipmentListView
import app.checkout.TrackingPresenter
import app.checkout.TrackingView
import ui.TextWatcherDefaults
import app.shipment.dialog.BlockingDialogHost
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import kotlinx.android.synthetic.main.activity_shipment_list_detail.*
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.InventoryResults
import net.dalsafen.pricetarandroid.model.Shipment
import net.dalsafen.pricetarandroid.model.ShipmentKt
import net.dalsafen.pricetarandroid.model.Shipment.LabelType
import net.dalsafen.pricetarandroid.model.Shipment.ShipmentStatus
import net.dalsafen.pricetarandroid.model.data.ShipmentData
import net.dalsafen.pricetarandroid.model.data.shipment.ProfitSummary
import util.isInShippingPreparation
import net.dalsafen.pricetarandroid.view.include.IncludeShipmentFromAddressView
import net.dalsafen.pricetarandroid.view.include.IncludeShipmentToAddressView
import com.google.gson.Gson
import adapter.ShipmentDetailAdapter
import app.shipment.dialog.LabelSheetDialog

class ShipmentListDetailActivity :
    BaseActivity(), PdfOrderView, TrackingView, ShipmentListView, LabelSheetDialog.LabelSelectionListener,
    InventoryView, CarrierShipmentDialog.CarrierCallback {

    /**
     * Mutated in place by carrier selection, the shipped and deleted callbacks and the pickup
     * results; createResultIntent copies its fields back to the caller.
     */
    private lateinit var shipment: Shipment
    /**
     * Set whenever shipment changes; makes finish return code 2 and attach createResultIntent
     * data.
     */
    private var resultChanged = false
    /**
     * Set only by closeActivity; in finish it takes precedence over resultChanged and yields code
     * 3.
     */
    private var closeRequested = false
    /**
     * The code/label pair picked in the options dialog; first goes to CarrierShipmentDialog as the
     * code and second as the name. While it is null, tapping the shell only shows an alert.
     */
    private var selectedCarrier: Pair<String, String>? = null

    private val shippingLabelPresenter = PdfOrderPresenter2(this)
    private val labelPresenter = LabelPdfPresenter(this)
    private val shipmentPresenter = ShipmentCancelPresenter(this)
    private val skuPresenter = InventoryPresenter3(this, getService(InventoryService::class.java))
    /**
     * lateinit because TrackingNumberPresenter needs the shipment, which exists only after
     * onCreate parses the intent.
     */
    private lateinit var presenterUpdateShipment: TrackingPresenter
    private val shipmentInfoPresenter =
        ShipmentInfoPresenter(this, RetrofitClients.factory.getRetrofit(RetrofitClients.ClientMode.DEFAULT)!!.create(ShipmentService::class.java))
    /**
     * Keyed by 1-based box number; mutableMapOf keeps insertion order, so values come out in box
     * order. Example: with 3 boxes it starts as {1:null, 2:null, 3:null}, and typing "ABC" in box
     * 2 makes values [null, "ABC", null].
     */
    val trackingNumbers = mutableMapOf<Int, String?>()
    /**
     * False during the first binding so updateTrackingSection clears and inflates the rows; later
     * calls from onCarrierSelected or markShipped keep what the user typed.
     */
    private var isInitialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shipment_list_detail)

        val json = intent.getStringExtra("IntentExtraKeyShipmentListDetail")
        // The JSON comes from the caller under this key; PricetarbinEditActivity receives the
        // shipment the same way.
        shipment = Gson().fromJson<Shipment>(json, Shipment::class.java)
        presenterUpdateShipment = TrackingNumberPresenter(this, shipment)

        // The result is delivered to showProfitSummary.
        shipmentInfoPresenter.requestProfitSummary(shipment)

        bindShipmentData()
        bindClickListeners()
        // Must follow bindShipmentData; setting it earlier would skip inflating the tracking rows.
        isInitialized = true
    }

    override fun onDestroy() {
        super.onDestroy()
        shippingLabelPresenter.onDestroy()
        labelPresenter.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Goes through the overridden finish, so the result code is still set.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * 出荷情報の画面表示
     */
    private fun bindShipmentData() {
        val fromAddress = findViewById<IncludeShipmentFromAddressView>(R.id.include_from_address)
        fromAddress.setContentView(shipment)
        val toAddress = findViewById<IncludeShipmentToAddressView>(R.id.include_to_address)
        toAddress.setContentView(shipment)
        tv_shipment_id.text = shipment.shipmentId
        tv_timestamp.text = shipment.timestamp
        tv_number_of_box.text = shipment.numberOfBox.toString()
        tv_status.text = shipment.shipmentStatus.toWord()

        updateCarrierSection()
        updateTrackingSection()

        //SKUリストをタップしたときアクションをセット
        val adapter = ShipmentDetailAdapter(this, shipment.skuList, true)

        // Sizes the ListView to its full content height. Example: 3 rows of 100px with a 2px
        // divider give 300 + 2 × 2 = 304px.
        lv_sku_list.run {
            setAdapter(adapter)
            setOnItemClickListener { _, _, position, _ ->
                val sku = shipment.skuList[position].sku
                // The search result arrives in openInventoryDetail.
                skuPresenter.search(mapOf("params[sku]" to sku))
            }

            // adapterを取得
            val listAdapter = this.adapter ?: return@run

            var sum = 0 // 内容の高さ
            // Adapter の子要素をすべて取得し、高さ(padding含む)を計測
            for (i in 0 until listAdapter.count) {
                val view = listAdapter.getView(i, null, this)
                // Zero specs are UNSPECIFIED, so each row reports its natural height, padding
                // included.
                view.measure(0, 0)
                sum += view.measuredHeight
            }

            // ListViewの設定を変更
            val param = layoutParams
            param.height = sum + dividerHeight * (listAdapter.count - 1) // dividerも含めた全体の高さ(カスタマイズ時)
            requestLayout()
        }
    }

    private fun bindClickListeners() {
        // 配送ラベル印刷
        tv_print_pricetarshop_label.setOnClickListener {
            val confirmedTransportationCarrier = shipment.confirmedTransportationCarrier
            // A shipping label needs a confirmed carrier, which only updateCarrierSection's
            // initial data or onCarrierSelected provides.
            if (confirmedTransportationCarrier.isNullOrEmpty()) {
                showAlertDialog("配送業者を選択してください")
                return@setOnClickListener
            }

            // Non-partner shipments let the user choose a count in LabelSheetDialog, which returns
            // to onLabelSelected with SHIPPING. Partner shipments request the PDF directly with
            // one page per box.
            if (!shipment.isShippedByAmazonPartners) {
                LabelSheetDialog.companion.newInstance(LabelType.SHIPPING)
                    .show(supportFragmentManager, "multi_label")
            } else {
                shippingLabelPresenter.requestPdfPage(shipment, shipment.numberOfBox)
            }
        }
        // ラベル印刷
        tv_print_product_label.setOnClickListener { view ->
            val arg = arrayOf(
                LabelType.PRICETARSHOP.toWord(),
                LabelType.PRICETARSHOP_IMAGE.toWord(),
                LabelType.LARGE.toWord(),
                LabelType.LARGE_IMAGE.toWord(),
                LabelType.SMALL.toWord(),
                LabelType.SMALL_IMAGE.toWord(),
                LabelType.FOURTY.toWord(),
                LabelType.FOURTY_IMAGE.toWord())
            AlertDialog.Builder(this).run {
                setTitle("印刷するラベルサイズを選択してください")
                setNegativeButton("キャンセル", null)
                // The index-to-type mapping below must stay in the same order as the arg array.
                setItems(arg) { _, i ->
                    when (i) {
                        0 -> shipment.selectLabelType = LabelType.PRICETARSHOP
                        1 -> shipment.selectLabelType = LabelType.PRICETARSHOP_IMAGE
                        2 -> shipment.selectLabelType = LabelType.LARGE
                        3 -> shipment.selectLabelType = LabelType.LARGE_IMAGE
                        4 -> shipment.selectLabelType = LabelType.SMALL
                        5 -> shipment.selectLabelType = LabelType.SMALL_IMAGE
                        6 -> shipment.selectLabelType = LabelType.FOURTY
                        7 -> shipment.selectLabelType = LabelType.FOURTY_IMAGE
                    }
                    // The chosen count comes back in onLabelSelected, which routes every
                    // non-SHIPPING type to labelPresenter.
                    LabelSheetDialog.companion.newInstance(shipment.selectLabelType)
                        .show(supportFragmentManager, "multi_label")
                }
                show()
            }
        }
        // 出荷依頼キャンセル
        btn_cancel.setOnClickListener {
            showConfirmDialog(this, R.string.confirm_cancel_shipment) {
                // Runs only after the user confirms; success arrives in onShipmentDeleted.
                shipmentPresenter.cancelShipment(shipment)
            }
        }
        updatePickupControl()
        // 出荷番号タップ時、クリップボードにコピーする
        tv_shipment_id.setOnClickListener {
            // The id is trimmed, and an empty id copies nothing.
            val text = (it as TextView).text.trim()
            if (text.isEmpty()) {
                return@setOnClickListener
            }
            val label = getString(R.string.copy_shipment_id_number)
            copyToClipboard(text.toString(), label)
        }
    }

    /**
     * The pickup request: a requested pickup opens its detail (10002), a shipment still in
     * preparation the request wizard (10001); otherwise the control is hidden.
     */
    private fun updatePickupControl() {
        // Read once per call and captured by the listener, so the method is called again whenever
        // a pickup result changes the shipment.
        val applied = shipment.isPricetarbinApplied
        findViewById<TextView>(R.id.tv_pickup).apply {
            visibility = if (applied || ShipmentKt.isPricetarbinApplicable(shipment)) View.VISIBLE else View.GONE
            setText(if (applied) R.string.pickup_detail else R.string.pickup_request)
            setOnClickListener {
                if (applied) {
                    val intent = Intent(this@ShipmentListDetailActivity, PricetarbinDetailActivity::class.java)
                    // Request codes 10001 and 10002 are handled in onActivityResult.
                    this@ShipmentListDetailActivity.startActivityForResult(
                        intent.putExtra("shipment_id", shipment.id), 10002)
                } else {
                    val intent = Intent(this@ShipmentListDetailActivity, PricetarbinEditActivity::class.java)
                    this@ShipmentListDetailActivity.startActivityForResult(
                        intent.putExtra("IntentExtraKeyShipmentListDetail", Gson().toJson(shipment)), 10001)
                }
            }
        }
    }

    /**
     * Commits the carrier. Hiding the shell and clearing the name listener stops further changes,
     * and refreshing the tracking section attaches the send listener and the enabled tint now that
     * a carrier is set.
     */
    override fun onCarrierSelected(carrierCode: String, carrierName: String) {
        tv_carrier_shell.visibility = View.INVISIBLE
        tv_carrier_name.setOnClickListener(null)
        shipment.run {
            confirmedTransportationCarrier = carrierName
            provisionedCarrierCode = carrierCode
        }
        updateTrackingSection()
        resultChanged = true
    }

    override fun openInventoryDetail(inventoryResults: InventoryResults) {
        // Only the first entry of productsRow is opened.
        val inventory = inventoryResults.productsRow.values.first()
        startActivity(
            InventoryDetailActivity.createIntent(this, inventory)
        )
    }

    /**
     * 配送業者選択セクションの画面更新
     */
    private fun updateCarrierSection() {
        // 配送業者
        val confirmedTransportationCarrier = shipment.confirmedTransportationCarrier
        // 配送業者が確定済みの場合
        if (!confirmedTransportationCarrier.isNullOrEmpty()) {
            // The first of three states: a confirmed carrier is shown read-only.
            tv_carrier_name.text = shipment.confirmedTransportationCarrier
            tv_carrier_name.setOnClickListener(null)
            tv_carrier_shell.visibility = View.INVISIBLE
            return
        }

        // 配送業者選択可能な場合
        if ( shipment.isShipmentOptionsAvailable && shipment.shShipmentId != null) {
            val availableOptions = shipment.availableTransportationOptions
            if (availableOptions != null) {
                // Tapping the name only records and displays a choice in selectedCarrier. Nothing
                // is committed until the shell opens CarrierShipmentDialog and it calls
                // onCarrierSelected.
                tv_carrier_name.setOnClickListener {
                    val shShipmentId = shipment.shShipmentId!!
                    // 配送業者の選択肢を取得
                    val options: List<Pair<String, String>> = availableOptions.asVisibleOptions(shShipmentId)
                    // 配送業者の選択肢のラベルを取得
                    val labels = options.map { it.second }.toTypedArray()

                    AlertDialog.Builder(
                        this
                    ).setItems(labels) { _, which ->
                        selectedCarrier = options[which]
                        tv_carrier_name.text = options[which].second
                    }.show()
                }
            }
            // Set even when availableOptions is null; in that case tapping the name does nothing
            // and tapping the shell shows the alert.
            tv_carrier_name.text = "選択してください"
            tv_carrier_shell.setOnClickListener {
                selectedCarrier?.let { pair ->
                    CarrierShipmentDialog.newInstance(shipment, pair.first, pair.second)
                        .show(supportFragmentManager, "shipment_carrier_modal")
                } ?: run {
                    showAlertDialog("配送業者を選択してください")
                }
            }
            tv_carrier_shell.visibility = View.VISIBLE
            return
        }

        // 配送業者を選択できない場合
        tv_carrier_name.text = "選択できません"
        tv_carrier_name.setOnClickListener(null)
        tv_carrier_shell.visibility = View.INVISIBLE
    }

    override fun markShipped() {
        shipment.status = ShipmentStatus.SHIPPED.toString()
        updateTrackingSection()
        // The existing rows are disabled directly because updateTrackingSection does not rebuild
        // them once isInitialized is true.
        for (view in trackingNumberItems.children) {
            view.findViewById<EditText>(R.id.et_tracking_number).isEnabled = false
        }
        tv_status.text = shipment.shipmentStatus.toWord()
        resultChanged = true
    }

    override fun closeActivity() {
        closeRequested = true
        finish()
    }

    /**
     * 追跡番号セクションの画面更新
     */
    private fun updateTrackingSection() {

        // Amazonパートナーキャリアの場合は、追跡番号の入力を行わない
        if (shipment.isShippedByAmazonPartners) {
            // Partner-carrier shipments hide the whole tracking section and leave trackingNumbers
            // empty.
            trackingNumberTitle.visibility = View.GONE
            trackingNumberItems.visibility = View.GONE
            sendTrackingNumbersButton?.visibility = View.GONE
            return
        }

        // 入力済みの再描画防止
        if (!isInitialized) {
            trackingNumberItems.removeAllViews()
        }

        // FBA荷物の場合
        if (shipment.isSendToAmazonSupported) {
            // FBAのステータスによって入力可否を変更
            if (shipment.isInShippingPreparation()) {
                // 既に入力済みである場合は再描画させない
                if (!isInitialized) {
                    // One row per box, numbered from 1; with zero boxes no rows are added and an
                    // empty list would be sent.
                    for (counter in 1..shipment.numberOfBox) {
                        val view = layoutInflater.inflate(R.layout.layout_tracking_number, null)
                        view.findViewById<TextView>(R.id.tv_tracking_number).text = "追跡番号 $counter"
                        view.findViewById<EditText>(R.id.et_tracking_number).addTextChangedListener(object: TextWatcherDefaults {
                            override fun afterTextChanged(editable: Editable?) {
                                // Each watcher captures its own counter, so it writes only its own
                                // box's entry.
                                trackingNumbers[counter] = editable.toString()
                            }
                        })
                        // Seeds every box with null so that untouched boxes still appear in box
                        // order.
                        trackingNumbers[counter] = null
                        trackingNumberItems.addView(view)
                    }
                }

                // 配送業者が確定していない場合は、ボタンを非活性色にして終了。
                if (shipment.confirmedTransportationCarrier.isNullOrEmpty()) {
                    // Returns before the click listener is attached, so the button stays inert
                    // until a carrier is confirmed.
                    sendTrackingNumbersButton.setPrimaryTint(resources)
                    return
                }
                // 追跡番号更新ボタンのアクション設定
                sendTrackingNumbersButton?.setOnClickListener {
                    // Sends one entry per box in box order, with null for boxes left empty.
                    presenterUpdateShipment.sendTrackingNumbers(trackingNumbers.values.toList())
                }
                // 「配送業者」が確定している場合、ボタンを有効色にする
                sendTrackingNumbersButton.setSecondaryTint(resources)

            } else {
                // A shipment past preparation gets a disabled button.
                sendTrackingNumbersButton.isEnabled = false
                sendTrackingNumbersButton.setPrimaryTint(resources)
            }
        } else {
            sendTrackingNumbersButton.isEnabled = false
            sendTrackingNumbersButton.setPrimaryTint(resources)
        }
    }

    override fun showProfitSummary(profitSummary: ProfitSummary) {
        // Shown with thousands separators and the yen string appended.
        tv_sum_price.text = profitSummary.sumPrice.formatThousands() + getString(R.string.yen)
        tv_sum_profit.text = profitSummary.sumProfit.formatThousands() + getString(R.string.yen)
    }

    override fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun onLabelSelected(type: LabelType, count: Int) {
        when (type) {
            // SHIPPING goes to the PDF presenter; every other label type goes to the label
            // presenter.
            LabelType.SHIPPING -> shippingLabelPresenter.loadPdf(shipment, count)
            else -> labelPresenter.printLabels(shipment, count)
        }
    }

    override fun showShipmentData(shipmentData: ShipmentData) {
        // 何もしない
    }

    override fun onShipmentDeleted(position: Int) {
        // Marks the shipment deleted so the caller sees it in the result intent, then closes with
        // code 2.
        shipment.status = ShipmentStatus.DELETED.toString()
        resultChanged = true
        finish()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // A touch outside the focused EditText clears focus, hides the keyboard and returns false
        // without dispatching, so that tap does not also reach the view beneath it.
        if (event.action == MotionEvent.ACTION_DOWN) {
            currentFocus?.let {
                if (it is EditText) {
                    val rect = Rect()
                    it.getGlobalVisibleRect(rect)
                    if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        it.clearFocus()
                        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputManager.hideSoftInputFromWindow(it.windowToken, 0)
                        return false
                    }
                }
            }
        }

        // An IllegalArgumentException thrown during dispatch is logged and the event is treated as
        // unhandled.
        return try {
            super.dispatchTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    override fun finish() {

        // Example: a deletion gives code 2 with data; closeActivity alone gives 3 without data;
        // both give 3 with data; neither sets a result.
        val resultcode: Int? = when {
            closeRequested -> 3
            resultChanged -> 2
            else -> null
        }

        val resultData = when {
            resultChanged -> createResultIntent(shipment)
            else -> null
        }

        when {
            resultcode == null -> { }
            resultData == null -> setResult(resultcode)
            else -> setResult(resultcode, resultData)
        }

        // Called after setResult so the result is delivered to the caller.
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            10001 -> {
                // 出荷日時の編集結果を反映
                if (data != null && resultCode == 2) {
                    val (date, time) = PricetarbinEditActivity.parseShukaResult(data)
                    shipment.run {
                        shukaDate = date
                        shukaTime = time
                    }
                    resultChanged = true
                    updatePickupControl()
                }
            }
            10002 -> {
                // 出荷日時の削除結果を反映
                when (resultCode) {
                    // Code 4 from the detail screen clears the pickup date and time to empty
                    // strings; any other code leaves the shipment unchanged.
                    4 -> {
                        shipment.run {
                            shukaDate = ""
                            shukaTime = ""
                        }
                        resultChanged = true
                        updatePickupControl()
                    }
                    else -> {
                        // 何もしない
                    }
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    companion object {
        /**
         * Builds the result data for the caller; the status string travels under the
         * fba_shipment_invalidated key.
         */
        fun createResultIntent(shipment: Shipment) = Intent().apply {
            shipment.run {
                putExtra("fba_shipment_id", shipmentId)
                putExtra("track_id", trackingNumber)
                putExtra("num_of_boxes", numberOfBox)
                putExtra("fba_shipment_invalidated", status)
                putExtra("shuka_date", shukaDate)
                putExtra("shuka_time", shukaTime)
            }
        }
    }
}
