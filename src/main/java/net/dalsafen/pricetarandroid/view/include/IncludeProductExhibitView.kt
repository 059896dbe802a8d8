/*
 * A LinearLayout form for listing a product: it inflates its layout on construction, fills its
 * spinners and number fields from SettingService and a Product in setContentView, and turns the
 * current inputs into an ExhibitItem in buildExhibitItem. Every widget lookup goes through
 * findCachedView, which keeps views by resource id in viewCache. Spinner positions only mean
 * something once setContentView has set the adapters, and the shipping template spinner needs
 * setSpinnerMyShippingTemplateNameList before buildExhibitItem reads it. Photo paths come in
 * separately through setPhotoPath and setSidePhotoPath and wait in twelve fields until the item is
 * built. validateInputs reports the first broken rule as a string resource id, and enableInputs
 * and disableInputs lock or unlock the form.
 */
package net.dalsafen.pricetarandroid.view.include

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import app.util2.formatDecimal
import app.util2.isEmail
import app.util2.percentOf
import fee.SmallAndLightChecker
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.EasyTraceMode
import net.dalsafen.pricetarandroid.model.Product
import net.dalsafen.pricetarandroid.model.SettingService
import net.dalsafen.pricetarandroid.model.data.ExhibitItem
import net.dalsafen.pricetarandroid.model.data.Item
import net.dalsafen.pricetarandroid.model.enum_.Condition
import net.dalsafen.pricetarandroid.model.enum_.OptionalPaymentTypeExclusion
import net.dalsafen.pricetarandroid.model.enums.ExhibitMode
import net.dalsafen.pricetarandroid.view.custom.CommaDelimitedEditText
import ui.ZeroPlaceholder

class IncludeProductExhibitView(
    context: Context,
    attr: AttributeSet
) : LinearLayout(context, attr) {
    /**
     * Shared cache for findCachedView, keyed only by id. Entries are never removed, and the key
     * ignores which view did the lookup, so the first view found for an id is returned for every
     * later receiver.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // プロパティ
    private var photoPath0 : String = ""
    /**
     * Together with photoPath0 above, these hold the main photo path for slots 0 to 5. They stay
     * as empty strings until setPhotoPath fills them, and buildExhibitItem copies them unchanged
     * into the item.
     */
    private var photoPath1 : String = ""
    private var photoPath2 : String = ""
    private var photoPath3 : String = ""
    private var photoPath4 : String = ""
    private var photoPath5 : String = ""

    /**
     * Side photo paths for the same six slots. setSidePhotoPath writes them and buildExhibitItem
     * passes each one next to its matching photoPath.
     */
    private var sidePhotoPath0 : String = ""
    private var sidePhotoPath1 : String = ""
    private var sidePhotoPath2 : String = ""
    private var sidePhotoPath3 : String = ""
    private var sidePhotoPath4 : String = ""
    private var sidePhotoPath5 : String = ""

    /**
     * Index 0 is the no-choice entry and index n is n days. buildExhibitItem indexes this array
     * with the shipping-day spinner position, so that spinner's adapter must be built from this
     * same array, as setContentView does.
     */
    private val shippingDayOptions = arrayOf(
        "指定なし", "1日", "2日", "3日", "4日", "5日", "6日", "7日", "8日", "9日", "10日", "11日", "12日", "13日", "14日", "15日", "16日", "17日", "18日", "19日", "20日", "21日", "22日", "23日", "24日", "25日", "26日", "27日", "28日", "29日", "30日"
    )
    /**
     * The layout is inflated with this view as its parent and attached, so findViewById on this
     * view reaches the children from construction on.
     */
    init { LayoutInflater.from(context).inflate(R.layout.include_product_exhibit_view, this) }

    //
    // 価格フォーカス
    //
    private fun onPriceFocusChanged(exhibitView: View, v: View, hasFocus: Boolean) {
        // All six focus handlers follow one pattern. exhibitView is the form itself, passed in by
        // the listeners that setContentView installs. The field is looked up again by id instead
        // of using v, and ZeroPlaceholder.Helper handles both gaining and losing focus.
        val priceEditText: CommaDelimitedEditText = exhibitView.findCachedView(R.id.priceEditText) as CommaDelimitedEditText
        ZeroPlaceholder.Helper.handleFocusChange(priceEditText, hasFocus)
    }

	//
	// 足切り価格フォーカス
	//
	private fun onDeficitStopperFocusChanged(exhibitView: View, v: View, hasFocus: Boolean) {
		val deficitStopperEditText: CommaDelimitedEditText = exhibitView.findCachedView(R.id.deficitStopperEditText) as CommaDelimitedEditText
        ZeroPlaceholder.Helper.handleFocusChange(deficitStopperEditText, hasFocus)
	}

	//
	// 仕入れ原価フォーカス
	//
	private fun onCostFocusChanged(exhibitView: View, v: View, hasFocus: Boolean) {
		val costEditText: CommaDelimitedEditText = exhibitView.findCachedView(R.id.costEditText) as CommaDelimitedEditText
        ZeroPlaceholder.Helper.handleFocusChange(costEditText, hasFocus)
	}

	//
	// 最大制限フォーカス
	//
	private fun onMaxLimitedFocusChanged(exhibitView: View, v: View, hasFocus: Boolean) {
		// The max limit field has the id maxLimitedStaticEditText. buildExhibitItem and
		// validateInputs read the same field.
		val maxLimitedEditText: CommaDelimitedEditText = exhibitView.findCachedView(R.id.maxLimitedStaticEditText) as CommaDelimitedEditText
        ZeroPlaceholder.Helper.handleFocusChange(maxLimitedEditText, hasFocus)
	}

	//
	// 注文数フォーカス
	//
	private fun onNumberFocusChanged(exhibitView: View, v: View, hasFocus: Boolean) {
		val numberEditText: EditText = exhibitView.findCachedView(R.id.numberEditText) as EditText
        ZeroPlaceholder.Helper.handleFocusChange(numberEditText, hasFocus)
	}

	//
	// ポイント還元率フォーカス
	//
	private fun onPointPercentageFocusChanged(exhibitView: View, v: View, hasFocus: Boolean) {
		val pointPercentageEditText: EditText = exhibitView.findCachedView(R.id.pointPercentageEditText) as EditText
        ZeroPlaceholder.Helper.handleFocusChange(pointPercentageEditText, hasFocus)
	}

    //
    // ユーティリティメソッド
    //
    fun View.findCachedView(id: Int): View? {
        // A cached view is returned directly. Otherwise the receiver's hierarchy is searched and
        // only a non-null result is stored, so a missing id is searched again on every call, and
        // the callers' casts then fail on null.
        return viewCache[id] ?: findViewById<View?>(id)?.also {
            viewCache[id] = it
        }
    }

    fun isTraceRequired(): Boolean {
        // Spinner positions go straight into Condition.fromId and getEasyTraceModeByOrder. This
        // lines up because setContentView fills those spinners from Condition.values() and
        // activeEasyTraceMode in their order.
        val condition = Condition.fromId((findCachedView(R.id.conditionSpinner) as Spinner).selectedItemPosition)
        val easyTraceMode = SettingService().getEasyTraceModeByOrder((findCachedView(R.id.easyTraceModeSpinner) as Spinner).selectedItemPosition)
        // Both parts must hold. For example, a condition id of 5 with the mode named noTrace gives
        // false, and the same id with any other mode gives true.
        return condition.id > 4 && easyTraceMode.tracemodeName != "noTrace"
    }

    /**
     * Every input is turned off, including the six photo image views, and both buttons get the
     * editTextBackground tint. Focusability is left as it was.
     */
    fun disableInputs() {
        // 各Spinnerを操作
        (findCachedView(R.id.conditionSpinner) as Spinner).isEnabled = false
        (findCachedView(R.id.exhibitModeSpinner) as Spinner).isEnabled = false
        (findCachedView(R.id.optionalPaymentSpinner) as Spinner).isEnabled = false
        (findCachedView(R.id.easyTraceModeSpinner) as Spinner).isEnabled = false
        (findCachedView(R.id.priceEditText) as CommaDelimitedEditText).isEnabled = false
        (findCachedView(R.id.deficitStopperEditText) as CommaDelimitedEditText).isEnabled = false
        (findCachedView(R.id.itemNumberEditText) as EditText).isEnabled = false
        (findCachedView(R.id.costEditText) as CommaDelimitedEditText).isEnabled = false
        (findCachedView(R.id.memoTextView) as TextView).isEnabled = false
        (findCachedView(R.id.maxLimitedStaticEditText) as CommaDelimitedEditText).isEnabled = false
        (findCachedView(R.id.pointPercentageEditText) as EditText).isEnabled = false
        (findCachedView(R.id.numberEditText) as EditText).isEnabled = false
        (findCachedView(R.id.primaryButton) as Button).isEnabled = false
        (findCachedView(R.id.primaryButton) as Button).backgroundTintList = resources.getColorStateList(R.color.editTextBackground)
        (findCachedView(R.id.secondaryButton) as Button).isEnabled = false
        (findCachedView(R.id.secondaryButton) as Button).backgroundTintList = resources.getColorStateList(R.color.editTextBackground)
        (findCachedView(R.id.photoImageView0) as ImageView).isEnabled = false
        (findCachedView(R.id.photoImageView1) as ImageView).isEnabled = false
        (findCachedView(R.id.photoImageView2) as ImageView).isEnabled = false
        (findCachedView(R.id.photoImageView3) as ImageView).isEnabled = false
        (findCachedView(R.id.photoImageView4) as ImageView).isEnabled = false
        (findCachedView(R.id.photoImageView5) as ImageView).isEnabled = false
    }

    /**
     * The same widgets as in disableInputs are turned back on. The text fields are also made
     * focusable, the primary button is tinted colorPrimary and the secondary button buttonColor.
     */
    fun enableInputs() {
        // 各Spinnerを操作
        (findCachedView(R.id.conditionSpinner) as Spinner).isEnabled = true
        (findCachedView(R.id.exhibitModeSpinner) as Spinner).isEnabled = true
        (findCachedView(R.id.optionalPaymentSpinner) as Spinner).isEnabled = true
        (findCachedView(R.id.easyTraceModeSpinner) as Spinner).isEnabled = true
        (findCachedView(R.id.priceEditText) as CommaDelimitedEditText).apply { isEnabled = true; isFocusable = true }
        (findCachedView(R.id.deficitStopperEditText) as CommaDelimitedEditText).apply { isEnabled = true; isFocusable = true }
        (findCachedView(R.id.itemNumberEditText) as EditText).apply { isEnabled = true; isFocusable = true }
        (findCachedView(R.id.costEditText) as CommaDelimitedEditText).apply { isEnabled = true; isFocusable = true }
        (findCachedView(R.id.memoTextView) as TextView).apply { isEnabled = true; isFocusable = true }
        (findCachedView(R.id.maxLimitedStaticEditText) as CommaDelimitedEditText).apply { isEnabled = true; isFocusable = true }
        (findCachedView(R.id.pointPercentageEditText) as EditText).apply { isEnabled = true; isFocusable = true }
        (findCachedView(R.id.numberEditText) as EditText).apply { isEnabled = true; isFocusable = true }
        (findCachedView(R.id.primaryButton) as Button).apply { isEnabled = true; backgroundTintList = resources.getColorStateList(R.color.colorPrimary) }
        (findCachedView(R.id.secondaryButton) as Button).apply { isEnabled = true; backgroundTintList = resources.getColorStateList(R.color.buttonColor) }
        (findCachedView(R.id.photoImageView0) as ImageView).isEnabled = true
        (findCachedView(R.id.photoImageView1) as ImageView).isEnabled = true
        (findCachedView(R.id.photoImageView2) as ImageView).isEnabled = true
        (findCachedView(R.id.photoImageView3) as ImageView).isEnabled = true
        (findCachedView(R.id.photoImageView4) as ImageView).isEnabled = true
        (findCachedView(R.id.photoImageView5) as ImageView).isEnabled = true
    }

    /**
     * Reads the current form into an ExhibitItem without doing any checks of its own. The checks
     * on these same fields are in validateInputs.
     */
    fun buildExhibitItem(product: Product): ExhibitItem {
        val condition = Condition.fromId((findCachedView(R.id.conditionSpinner) as Spinner).selectedItemPosition)
        val exhibitMode = ExhibitMode.fromId((findCachedView(R.id.exhibitModeSpinner) as Spinner).selectedItemPosition)
        val optionalPayment = OptionalPaymentTypeExclusion.fromId((findCachedView(R.id.optionalPaymentSpinner) as Spinner).selectedItemPosition)
        val easyTraceMode = SettingService().getEasyTraceModeByOrder((findCachedView(R.id.easyTraceModeSpinner) as Spinner).selectedItemPosition)
        // The spinner position picks the label from shippingDayOptions. The entry at position 0
        // has no 日, so it gives N. An entry like 3日 loses the suffix and gives 3.
        val selectedShippingDay = shippingDayOptions[(findCachedView(R.id.shippingDaySpinner) as Spinner).selectedItemPosition]
        val shippingDay = if (selectedShippingDay.isNotEmpty() && selectedShippingDay.contains("日")) {
            selectedShippingDay.replace("日", "")
        } else {
            "N"
        }

        // selectedItem is null until setSpinnerMyShippingTemplateNameList has given the spinner
        // entries, and the cast to String then throws. The no-choice label is mapped to an empty
        // template name.
        val selectedTemplateItem = (findCachedView(R.id.shippingTemplateSpinner) as Spinner).selectedItem
        val myShippingTemplateName = selectedTemplateItem as String
        val shippingTemplateName = if (myShippingTemplateName == "指定なし") {
            ""
        } else {
            myShippingTemplateName
        }

        // Only an exhibit mode id of 1 sets isFba. pointPercent is the result of percentOf for the
        // price as an Int and the typed rate as a Float, sent as text. toInt and toFloat throw if
        // that text does not parse.
        return ExhibitItem(
            itemId = product.rid,
            code = product.code,
            number = (findCachedView(R.id.itemNumberEditText) as EditText).text.toString(),
            isFba = exhibitMode.id == 1,
            condition = condition.toCode(),
            price = (findCachedView(R.id.priceEditText) as CommaDelimitedEditText).numericValue,
            cost = (findCachedView(R.id.costEditText) as CommaDelimitedEditText).numericValue,
            orderNumber = (findCachedView(R.id.numberEditText) as EditText).text.toString(),
            maxLimited = (findCachedView(R.id.maxLimitedStaticEditText) as CommaDelimitedEditText).numericValue,
            purchaseUrl = (findCachedView(R.id.purchaseUrlTextView) as TextView).text.toString(),
            shippingDay = shippingDay,
            shippingTemplateName = shippingTemplateName,
            pointPercent = percentOf((findCachedView(R.id.priceEditText) as CommaDelimitedEditText).numericValue.toInt(),
                (findCachedView(R.id.pointPercentageEditText) as EditText).text.toString().toFloat()).toString(),
            profitTargetTitle = product.title,
            deficitStopper = (findCachedView(R.id.deficitStopperEditText) as CommaDelimitedEditText).numericValue,
            traceMode = easyTraceMode.tracemodeName,
            optionalPayment = optionalPayment.toCode(),
            memo = (findCachedView(R.id.memoTextView) as TextView).text.toString(),
            category = hashMapOf("key" to "value"),
            photoPath0 = photoPath0,
            sidePhotoPath0 = sidePhotoPath0,
            photoPath1 = photoPath1,
            sidePhotoPath1 = sidePhotoPath1,
            photoPath2 = photoPath2,
            sidePhotoPath2 = sidePhotoPath2,
            photoPath3 = photoPath3,
            sidePhotoPath3 = sidePhotoPath3,
            photoPath4 = photoPath4,
            sidePhotoPath4 = sidePhotoPath4,
            photoPath5 = photoPath5,
            sidePhotoPath5 = sidePhotoPath5,
        )
    }

    /**
     * Stores path in photo slot 0 to 5. Any other position falls through the when without an error
     * and without changing a field.
     */
    fun setPhotoPath(
        path: String,
        position: Int
    ) {
        when (position) {
            0 -> {
                photoPath0 = path
            }
            1 -> {
                photoPath1 = path
            }
            2 -> {
                photoPath2 = path
            }
            3 -> {
                photoPath3 = path
            }
            4 -> {
                photoPath4 = path
            }
            5 -> {
                photoPath5 = path
            }
        }
    }

    /**
     * Stores path in side photo slot 0 to 5. As with setPhotoPath, other positions are silently
     * ignored.
     */
    fun setSidePhotoPath(
        path: String,
        position: Int
    ) {
        when (position) {
            0 -> {
                sidePhotoPath0 = path
            }
            1 -> {
                sidePhotoPath1 = path
            }
            2 -> {
                sidePhotoPath2 = path
            }
            3 -> {
                sidePhotoPath3 = path
            }
            4 -> {
                sidePhotoPath4 = path
            }
            5 -> {
                sidePhotoPath5 = path
            }
        }
    }

    /**
     * Adapters are set before setSelection, because a selection only applies once a spinner has
     * items. Defaults then come from SettingService, and shipping day is always reset to position
     * 0. Inside the listener lambdas, this is the form view, which each handler receives as
     * exhibitView.
     */
    fun setContentView(product: Product) {
        // 各Spinnerを初期化
        (findCachedView(R.id.conditionSpinner) as Spinner).adapter = ArrayAdapter(
            context, android.R.layout.simple_spinner_item,
            Condition.values().map { it.toStringKey() }
        )
        (findCachedView(R.id.exhibitModeSpinner) as Spinner).adapter = ArrayAdapter(
            context, android.R.layout.simple_spinner_item,
            ExhibitMode.values().map { it.toStringKey() }
        )
        (findCachedView(R.id.optionalPaymentSpinner) as Spinner).adapter = ArrayAdapter(
            context, android.R.layout.simple_spinner_item,
            OptionalPaymentTypeExclusion.values().map { it.toStringKey() }
        )
        (findCachedView(R.id.easyTraceModeSpinner) as Spinner).adapter = ArrayAdapter(
            context, android.R.layout.simple_spinner_item,
            SettingService().activeEasyTraceMode.map { it.tracemodeNameJp }
        )
        // Shipping Day Spinnerを初期化
        (findCachedView(R.id.shippingDaySpinner) as Spinner).adapter = ArrayAdapter(
            context, android.R.layout.simple_spinner_item, shippingDayOptions
        )

        (findCachedView(R.id.conditionSpinner) as Spinner).setSelection(SettingService().getCondition().id)
        (findCachedView(R.id.exhibitModeSpinner) as Spinner).setSelection(SettingService().getExhibitMode().id)
        (findCachedView(R.id.optionalPaymentSpinner) as Spinner).setSelection(SettingService().getOptionalPayment().id)
        (findCachedView(R.id.easyTraceModeSpinner) as Spinner).setSelection(SettingService().easyTraceModePosition)
        (findCachedView(R.id.shippingDaySpinner) as Spinner).setSelection(0)

        // The condition is read back after setSelection, so the default price matches the
        // condition just chosen from settings. The other fields start as the stopper and cost from
        // product, max limit 0, order number 1 and point rate 0.
        val condition = Condition.fromId((findCachedView(R.id.conditionSpinner) as Spinner).selectedItemPosition)

        (findCachedView(R.id.priceEditText) as CommaDelimitedEditText).setText(
            product.getDefaultPrice(
                condition.toCode()
            ), TextView.BufferType.EDITABLE
        )
        (findCachedView(R.id.deficitStopperEditText) as CommaDelimitedEditText).setText(
            product.defaultStopper,
            TextView.BufferType.EDITABLE
        )
        (findCachedView(R.id.costEditText) as CommaDelimitedEditText).setText(
            product.defaultCost,
            TextView.BufferType.EDITABLE
        )
        (findCachedView(R.id.maxLimitedStaticEditText) as CommaDelimitedEditText).setText(
            "0",
            TextView.BufferType.EDITABLE
        )
        (findCachedView(R.id.numberEditText) as EditText).setText(
            "1",
            TextView.BufferType.EDITABLE
        )
        (findCachedView(R.id.pointPercentageEditText) as EditText).setText(
            "0",
            TextView.BufferType.EDITABLE
        )

        (findCachedView(R.id.priceEditText) as CommaDelimitedEditText).onFocusChangeListener =
            OnFocusChangeListener { view, hasFocus ->
                onPriceFocusChanged(this, view, hasFocus)
            }
        (findCachedView(R.id.deficitStopperEditText) as CommaDelimitedEditText).onFocusChangeListener =
            OnFocusChangeListener { view, hasFocus ->
                onDeficitStopperFocusChanged(
                    this,
                    view,
                    hasFocus
                )
            }
        (findCachedView(R.id.costEditText) as CommaDelimitedEditText).onFocusChangeListener =
            OnFocusChangeListener { view, hasFocus ->
                onCostFocusChanged(this, view, hasFocus)
            }
        (findCachedView(R.id.maxLimitedStaticEditText) as CommaDelimitedEditText).onFocusChangeListener =
            OnFocusChangeListener { view, hasFocus ->
                onMaxLimitedFocusChanged(
                    this,
                    view,
                    hasFocus
                )
            }
        (findCachedView(R.id.numberEditText) as EditText).onFocusChangeListener =
            OnFocusChangeListener { view, hasFocus ->
                onNumberFocusChanged(this, view, hasFocus)
            }
        (findCachedView(R.id.pointPercentageEditText) as EditText).onFocusChangeListener =
            OnFocusChangeListener { view, hasFocus ->
                onPointPercentageFocusChanged(
                    this,
                    view,
                    hasFocus
                )
            }
    }

    /**
     * Replaces the text of the price field with the plain decimal digits of sellingPrice, for
     * example 1980 as 1980. The focus handlers do not run for this change.
     */
    fun setSellingPrice(
        sellingPrice: Int
    ) {
        (findCachedView(R.id.priceEditText) as CommaDelimitedEditText).setText(sellingPrice.toString())
    }

    /**
     * Supplies the entries that buildExhibitItem later reads through selectedItem. An entry equal
     * to the no-choice label is sent as an empty template name.
     */
    fun setSpinnerMyShippingTemplateNameList(
        content: ArrayList<String>
    ) {
        (findCachedView(R.id.shippingTemplateSpinner) as Spinner).adapter = ArrayAdapter(
            context, android.R.layout.simple_spinner_item, content
        )
    }

    fun showFeeSummary(item: Item, pattern: Int, fba: ExhibitMode, itemCondition: Condition) {
        // 小型軽量を使えるかどうかをチェック
        // 使える場合は小型軽量と通常版の手数料の両方を表示する
        // 使えない場合は通常の手数料のみ表示する
        val canUseSmallAndLight = SmallAndLightChecker.isSmallAndLight(item, pattern, fba, itemCondition)
        // Holds either one line with the standard fee, or two lines separated by a newline:
        // standard shipping first, then small-and-light.
        val feeSummaryData = StringBuilder()

        // In the format strings, %% prints a literal percent sign. The small-and-light amounts are
        // nullable, and a null value appears as the text null in the output.
        if (canUseSmallAndLight) {
            // 通常版の手数料
            feeSummaryData.append("通常配送: %s円  粗利: %s円  利益率: %s%%".format(
                formatDecimal(item.amazonFee),
                formatDecimal(item.profit),
                item.profitability
            ))
            feeSummaryData.append("\n")
            // 小型軽量の手数料
            feeSummaryData.append("小型軽量: %s円  粗利: %s円  利益率: %s%%".format(
                item.amazonFeeVersionSmallAndLight?.let { formatDecimal(it) },
                item.profitVersionSmallAndLight?.let { formatDecimal(it) },
                item.profitabilityVersionSmallAndLight
            ))
        } else {
            // 通常版の手数料
            feeSummaryData.append("手数料: %s円  粗利: %s円  利益率: %s%%".format(
                formatDecimal(item.amazonFee),
                formatDecimal(item.profit),
                item.profitability
            ))
        }

        // 表示処理
        val feeSummary: TextView = findCachedView(R.id.feeSummaryTextView) as TextView
        feeSummary.text = feeSummaryData.toString()
    }

    /**
     * Returns the string resource id of the first failing check, in this order: price, item number
     * format, custom trace mode, condition with cart, then max limit. A result of 0 means every
     * check passed.
     */
    fun validateInputs(): Int {
        // 値入れ
        val price = (findCachedView(R.id.priceEditText) as CommaDelimitedEditText).numericValue.toIntOrNull()

        // 入力チェック開始
        // 販売価格が0か未入力の場合はエラーを返す
        if(price == null || price == 0){
            // numericValue that is empty or not integer text gives null from toIntOrNull. Both
            // cases end here, together with a price of exactly 0.
            return R.string.MSG_ERROR_PRICE_EMPTY
        }
        // 文字列が一桁以上で形式が不正な場合はエラーを返す
        val purchaseUrl = (findCachedView(R.id.itemNumberEditText) as EditText).text.toString()
        // The item number field may be left empty. Any non-empty text must make isEmail return
        // true.
        if(purchaseUrl.isNotEmpty() && !purchaseUrl.isEmail()){
            return R.string.MSG_ERROR_PURCHASE_URL_INVALID
        }
        //トレースモードがカスタムの場合はエラーを返す
        val easyTraceMode = SettingService().getEasyTraceModeByOrder((findCachedView(R.id.easyTraceModeSpinner) as Spinner).selectedItemPosition)
        // The mode is compared by its tracemodeName, not by spinner position, so this check does
        // not depend on the order of activeEasyTraceMode.
        if(easyTraceMode.tracemodeName == "custom"){
            return R.string.MSG_ERROR_CUSTOM_TRACE_DENY
        }
        // 商品状態が中古を選択しているのにキャートに入れるを選択している場合はエラーを返す
        val condition = Condition.fromId((findCachedView(R.id.conditionSpinner) as Spinner).selectedItemPosition)
        // 両方の条件を満たすと true となる変数
        val isError = condition.id > 0 && easyTraceMode.isCart() == "1"
        // Any condition id above 0, combined with a mode whose isCart() returns the string 1, is
        // rejected. Condition id 0 always passes this check.
        if(isError){
            return R.string.MSG_ERROR_TRACEMODE_USED_NEG
        }
        // 最大制限価格と足切り価格・仕入れ原価の比較検証
        val maxLimitedPrice = (findCachedView(R.id.maxLimitedStaticEditText) as CommaDelimitedEditText).numericValue
        // An empty numericValue counts as 0 in all three fields, so the toBigInteger calls below
        // never get empty text.
        val maxLimited = if (maxLimitedPrice == "") "0" else maxLimitedPrice
        val deficitStopper = (findCachedView(R.id.deficitStopperEditText) as CommaDelimitedEditText).numericValue.let {
            if (it == "") "0" else it
        }
        val cost = (findCachedView(R.id.costEditText) as CommaDelimitedEditText).numericValue.let {
            if (it == "") "0" else it
        }
        // 最大制限価格が足切り価格または仕入れ原価より低い場合はエラーを返す
        if(maxLimited.toBigInteger().signum() != 0 && (maxLimited.toBigInteger() < deficitStopper.toBigInteger() || maxLimited.toBigInteger() < cost.toBigInteger())){
            // The check fails if the maximum is below either the stopper or the cost. toBigInteger
            // takes any length of digits and throws on text that is not an integer.
            return R.string.MSG_ERROR_MAX_LIMITED
        }

        // Callers treat 0 as success, since a real string resource id is never 0.
        return 0
    }
}
