/*
 * A compound LinearLayout that inflates five notice-rule slots, each with a spinner, a title text
 * and a value text, plus an embedded change form. Callers must call setup before initialize: setup
 * fills the five rules, and initialize wires the spinners, binds the rules to their slots and
 * hooks the form's confirm button. Picking a spinner item rewrites that slot's rule and then,
 * depending on CallActivity, stops, updates or creates it through the presenter classes. PRODUCT
 * never reaches a presenter. Child views are looked up through a per-id cache.
 */
package net.dalsafen.pricetarandroid.view.include

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import app.checkout.NoticeRuleView as CheckoutView
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.Inventory
import net.dalsafen.pricetarandroid.model.ProductNoticeRule
import net.dalsafen.pricetarandroid.model.enum_.ProductNoticeEnum
import presenter.InventoryRuleStopper
import presenter.InventoryRuleUpdater
import presenter.ProductNoticeRuleCreator
import ui.NoticeSpinnerAdapter

class IncludeNoticeRuleView(context: Context, attr: AttributeSet): LinearLayout(context, attr) {

    /**
     * Chooses which presenter resetRule and setRuleApi call. PRODUCT makes both of them do nothing
     * beyond the local state change.
     */
    enum class CallActivity {
        INVENTORY,
        PRODUCT,
        USER,
    }

    private lateinit var inventory: Inventory
    /**
     * After setup this always holds five rules, where index i carries ruleId i+1.
     */
    lateinit var rules: MutableList<ProductNoticeRule>
    private lateinit var noticeRuleView: CheckoutView
    private lateinit var callActivity: CallActivity
    private val titleViews: List<TextView>
    private val valueViews: List<TextView>
    /**
     * Only non-null lookups are stored, so an id that is missing is searched again on every call.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()


    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.include_notice_rule, this)

        // This runs after inflation so the lookups find the inflated children. Index i of each
        // list is slot i.
        titleViews = getTitleViewList()
        valueViews = getValueViewList()
    }

    private fun applyRule(
        position: Int,
        type: ProductNoticeRule.ProductNoticeType,
        titleView: TextView,
        valueView: TextView
    )
    {
        rules[position].type = type.type.renameForApi()
        rules[position].setOperatorGreaterOrEqual(type)

        (findViewCached(R.id.rule_change_form) as IncludeChangeNoticeValueView).bind(rules[position], position)
        if (rules[position].isTypeNone()) {
            rules[position].status = ProductNoticeEnum.Status.NONE.renameForApi()
            titleView.setTextColor(Color.BLACK)
            // resetRule swaps a new blank rule into this slot, so the texts set below are read
            // from that blank rule.
            resetRule(rules[position], position)
        } else {
            rules[position].status = ProductNoticeEnum.Status.ACTIVE.renameForApi()
            // As an ARGB int, -65536 is 0xFFFF0000, the same value as Color.RED.
            titleView.setTextColor(-65536)
            // Types that need a value skip the API call here. The call happens in onConfirmClick
            // once the form's input is valid.
            if (!rules[position].isTypeWithValue()) setRuleApi(rules[position])
        }
        titleView.text = rules[position].enumStatus.toWord()
        valueView.text = rules[position].replaceTypeString()
    }

    private fun getTypeTitles(): List<String> {
        // There is one title per enum constant, in declaration order, and this is the list the
        // spinner positions index into.
        return ProductNoticeRule.ProductNoticeType.values().map {
            it.toTitle()
        }.toMutableList()
    }

    private fun bindRule(rule: ProductNoticeRule, spinner: Spinner, titleView: TextView, valueView: TextView) {
        valueView.text = rule.replaceTypeString()
        spinner.setSelection(rule.selectSpinner())
        titleView.text = rule.enumStatus.toWord()
        // An inactive rule keeps the title's existing color, because nothing resets it here.
        if (rule.isActive()) titleView.setTextColor(-65536)
    }

    private fun getSpinnerList(): List<Spinner> {
        return listOf<Spinner>(
            findViewCached(R.id.spinner1) as Spinner,
            findViewCached(R.id.spinner2) as Spinner,
            findViewCached(R.id.spinner3) as Spinner,
            findViewCached(R.id.spinner4) as Spinner,
            findViewCached(R.id.spinner5) as Spinner,
        )
    }

    private fun getTitleViewList(): List<TextView> {
        return listOf<TextView>(
            findViewCached(R.id.rule_title1) as TextView,
            findViewCached(R.id.rule_title2) as TextView,
            findViewCached(R.id.rule_title3) as TextView,
            findViewCached(R.id.rule_title4) as TextView,
            findViewCached(R.id.rule_title5) as TextView,
        )
    }

    private fun getValueViewList(): List<TextView> {
        return listOf<TextView>(
            findViewCached(R.id.rule_value1) as TextView,
            findViewCached(R.id.rule_value2) as TextView,
            findViewCached(R.id.rule_value3) as TextView,
            findViewCached(R.id.rule_value4) as TextView,
            findViewCached(R.id.rule_value5) as TextView,
        )
    }

    private fun setSpinnerListener(spinner: Spinner, position: Int, titleView: TextView, valueView: TextView) {
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, index: Int, itemId: Long) {
                val spinner = adapterView as Spinner
                // The first selection after the adapter is set is ignored
                if (!spinner.isFocusable) {
                    spinner.isFocusable = true
                    return
                }

                val type = ProductNoticeRule.ProductNoticeType.fromId(index)
                applyRule(position, type, titleView, valueView)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }
        }
    }

    private fun setSpinnerAdapter(spinner: Spinner, ruleList: List<String>) {
        spinner.adapter = NoticeSpinnerAdapter(context, ruleList)
        spinner.isFocusable = false
    }

    private fun resetRule(rule: ProductNoticeRule, index: Int) {
        // INVENTORY and USER both stop the old rule remotely before the slot is cleared. USER
        // still goes through InventoryRuleStopper with the inventory.
        when (callActivity) {
            CallActivity.INVENTORY,
            CallActivity.USER -> {
                val stopper = InventoryRuleStopper(noticeRuleView)
                stopper.stopRule(inventory, rule, callActivity)
            }
            CallActivity.PRODUCT -> {}
        }
        // The blank rule keeps its slot's index, so a later pick in the slot names it.
        rules[index] = ProductNoticeRule().apply { ruleId = (index + 1).toString() }
    }

    private fun setRuleApi(rule: ProductNoticeRule) {
        when (callActivity) {
            CallActivity.INVENTORY -> {
                val updater = InventoryRuleUpdater(noticeRuleView)
                updater.updateRule(inventory, rule)
            }
            CallActivity.USER -> {
                val creator = ProductNoticeRuleCreator(noticeRuleView)
                creator.createRule(rule)
            }
            CallActivity.PRODUCT -> {}
        }
    }

    /**
     * On invalid input only a message is shown and the rules stay unchanged. On valid input the
     * form saves and hides itself, and its rule replaces the slot it was bound to.
     */
    private fun onConfirmClick(v: View) {
        if ((findViewCached(R.id.rule_change_form) as IncludeChangeNoticeValueView).isValid()) {
            (findViewCached(R.id.rule_change_form) as IncludeChangeNoticeValueView).saveValueAndHide()
            val index = (findViewCached(R.id.rule_change_form) as IncludeChangeNoticeValueView).index
            rules[index] = (findViewCached(R.id.rule_change_form) as IncludeChangeNoticeValueView).rule
            valueViews[index].text = rules[index].replaceTypeString()
            setRuleApi(rules[index])
        } else {
            noticeRuleView.show(R.string.invalid_input_type)
        }
    }

    fun setup(inventory: Inventory, list: List<ProductNoticeRule>, view: CheckoutView, callActivity: CallActivity) {
        this.inventory = inventory
        // Each slot takes the last list entry whose ruleId parses to its 1-based number, and any
        // empty slot gets a blank rule. Example: ids "2", "2", "7" give slot 2 the second "2" rule
        // and blanks for slots 1, 3, 4 and 5, while "7" is dropped.
        this.rules = MutableList(5) { i ->
            list.lastOrNull { it.ruleId.toIntOrNull() == i + 1 }
                ?: ProductNoticeRule().apply { ruleId = (i + 1).toString() }
        }
        this.noticeRuleView = view
        this.callActivity = callActivity
    }

    fun initialize() {
        val typeList = getTypeTitles()
        val spinners = getSpinnerList()

        // The fixed range 0..4 matches the five spinners, titles, values and rules.
        for (idx in 0..4) {
            setSpinnerAdapter(spinners[idx], typeList)
            setSpinnerListener(spinners[idx], idx, titleViews[idx], valueViews[idx])
        }

        // Rule ids are 1-based slot numbers
        for (rule in rules) {
            for (i in 0..4) {
                // setup only keeps rules whose ruleId parses to 1..5, so toInt succeeds here and
                // each rule binds exactly one slot.
                if (rule.ruleId.toInt() == i+1) {
                    val spinner = spinners[i]
                    val titleView = titleViews[i]
                    val valueView = valueViews[i]

                    bindRule(rule, spinner, titleView, valueView)
                }
            }
        }

        ((findViewCached(R.id.rule_change_form) as IncludeChangeNoticeValueView).findChildView(R.id.btn_confirm) as TextView)
            .setOnClickListener(){ v -> onConfirmClick(v) }
    }

    /**
     * A null result is not cached, and callers cast it straight to a concrete view type.
     */
    fun findViewCached(id: Int): View? {
        return viewCache[id] ?:
            this.findViewById<View>(id)?.also { viewCache[id] = it }
    }
}
