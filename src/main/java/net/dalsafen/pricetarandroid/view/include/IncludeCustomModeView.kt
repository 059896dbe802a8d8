/*
 * A compound view for editing a CustomMode through a set of spinners, three titles and a nested
 * IncludeCustomModeValueView. setContentView must run before any listener fires. It stores the
 * lateinit customMode, fills every spinner's adapter, positions the selections from enum ordinals,
 * writes the titles and then attaches the listeners. Most spinners write their chosen enum
 * straight into customMode. The basic-state spinner swaps in a whole new object. The isDefault,
 * isAmazon and brake spinners may bind the value view, whose save button copies its object back
 * here and redraws the titles.
 */
package net.dalsafen.pricetarandroid.view.include

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.IdRes
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.CustomMode
import app.resources2.ResourceIds
import ui.WordAdapter

/**
 * The only constructor takes a non-null AttributeSet, so this view is meant to be created by
 * layout inflation rather than in code.
 */
class IncludeCustomModeView  constructor( context: Context, attr:AttributeSet): LinearLayout(context, attr){

    init{
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout, which is why findViewById in findChildView can reach them.
        LayoutInflater.from(context).inflate(R.layout.include_custom_mode, this)
    }
    /**
     * Assigned by setContentView, the basic-state listener and onReplaceClick; reading it before
     * setContentView throws UninitializedPropertyAccessException.
     */
    lateinit var customMode: CustomMode
    private var viewCache = mutableMapOf<Int, View?>()
    /**
     * getOrPut treats a stored null as absent, so an id that is not found is searched again on
     * every call, while a found view is reused from the map.
     */
    fun findChildView(@IdRes id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) }
    }

    /**
     * The steps run in this order so that each spinner has an adapter before setSelection
     * positions it, and the titles read the customMode stored just above. The save button inside
     * the value view is wired last, so a save calls onReplaceClick on this view.
     */
    fun setContentView(customMode: CustomMode){
        this.customMode = customMode
        populateSpinners()
        selectSpinnerItems()
        updateTitles()
        setSpinnerListeners()
        ((this.findChildView(ResourceIds.customModeValueView) as IncludeCustomModeValueView).findChildView(ResourceIds.saveButton) as TextView).setOnClickListener{view ->
            onReplaceClick(this, view)
        }
    }
    /**
     * Each list holds the enum's values in declaration order, so a spinner position equals the
     * enum ordinal. Both selectSpinnerItems and every listener's values()[position] lookup rely on
     * that match. For example, rival position 2 maps to CustomMode.Rival.values()[2].
     */
    private fun populateSpinners(){


        (this.findChildView(ResourceIds.basicStateSpinner) as Spinner).adapter  = ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, CustomMode.BasicState.values().map{ it.toWord() })
        (this.findChildView(ResourceIds.conditionSpinner) as Spinner).adapter  = ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,  CustomMode.Condition.values().map{ it.toWord() })
        (this.findChildView(ResourceIds.exhibitModeSpinner) as Spinner).adapter = ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,  CustomMode.ExhibitMode.values().map{ it.toWord() })
        (this.findChildView(ResourceIds.rivalSpinner) as Spinner).adapter = ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,  CustomMode.Rival.values().map{ it.toWord() })
        (this.findChildView(ResourceIds.ignoreAmazonSpinner) as Spinner).adapter = ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, CustomMode.IgnoreAmazon.values().map{ it.toWord() })
        (this.findChildView(ResourceIds.pointSpinner) as Spinner).adapter = ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, CustomMode.Point.values().map{ it.toWord() })
        (this.findChildView(ResourceIds.priceMoveSpinner) as Spinner).adapter = ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, CustomMode.PriceMove.values().map{ it.toWord() })
        (this.findChildView(ResourceIds.isDefaultSpinner) as Spinner).adapter = WordAdapter(context, CustomMode.IsDefault.values().map{ it.toWord() })
        (this.findChildView(ResourceIds.isAmazonSpinner) as Spinner).adapter = WordAdapter(context, CustomMode.IsAmazon.values().map{ it.toWord() })
        (this.findChildView(ResourceIds.brakeSpinner) as Spinner).adapter = WordAdapter(context, CustomMode.Brake.values().map{ it.toWord() })
        // Not focusable until the first selection event, so that event is skipped by the listeners
        (this.findChildView(ResourceIds.basicStateSpinner) as Spinner).isFocusable = false
        (this.findChildView(ResourceIds.isDefaultSpinner) as Spinner).isFocusable = false
        (this.findChildView(ResourceIds.isAmazonSpinner) as Spinner).isFocusable = false
        (this.findChildView(ResourceIds.brakeSpinner) as Spinner).isFocusable = false
    }
    /**
     * Positions every spinner except basicStateSpinner, which keeps its default position 0. It is
     * run again through refreshSpinners after a basic state replaces customMode. By then the
     * guarded spinners are focusable, so a changed position there runs their full handler.
     */
    private fun selectSpinnerItems(){

        (this.findChildView(ResourceIds.conditionSpinner) as Spinner).setSelection(customMode.condition.ordinal)
        (this.findChildView(ResourceIds.exhibitModeSpinner) as Spinner).setSelection(customMode.exhibitMode.ordinal)
        (this.findChildView(ResourceIds.rivalSpinner) as Spinner).setSelection(customMode.rival.ordinal)
        (this.findChildView(ResourceIds.ignoreAmazonSpinner) as Spinner).setSelection(customMode.ignoreAmazon.ordinal)
        (this.findChildView(ResourceIds.pointSpinner) as Spinner).setSelection(customMode.point.ordinal)
        (this.findChildView(ResourceIds.priceMoveSpinner) as Spinner).setSelection(customMode.priceMove.ordinal)
        (this.findChildView(ResourceIds.isDefaultSpinner) as Spinner).setSelection(customMode.isDefault().ordinal)
        (this.findChildView(ResourceIds.isAmazonSpinner) as Spinner).setSelection(customMode.isAmazon().ordinal)
        (this.findChildView(ResourceIds.brakeSpinner) as Spinner).setSelection(customMode.brake.ordinal)
    }

    /**
     * Titles are derived from customMode, so they must be redrawn whenever isDefault, isAmazon or
     * brake changes, as refreshTitles and onReplaceClick do.
     */
    private fun updateTitles(){
        (this.findChildView(ResourceIds.isDefaultTitle) as TextView).text = customMode.replaceIsDefaultTitle()
        (this.findChildView(ResourceIds.isAmazonTitle) as TextView).text = customMode.replaceIsAmazonTitle()
        (this.findChildView(ResourceIds.brakeTitle) as TextView).text = customMode.replaceBreakTitle()
    }
    /**
     * Every listener turns the position back into an enum with values()[position], which holds
     * only while the adapters keep the order set in populateSpinners.
     */
    private fun setSpinnerListeners(){
        (this.findChildView(ResourceIds.basicStateSpinner) as Spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val spinner = parent as Spinner
                // Without this skip, the initial event at position 0 would replace the customMode
                // passed to setContentView with BasicState 0's object.
                if(!spinner.isFocusable) {
                    spinner.isFocusable = true
                }else{
                    val basicState = CustomMode.BasicState.values()[position]
                    // The whole object is replaced, so the other spinners are repositioned to
                    // match it, and an open value view saves into it.
                    customMode = basicState.customMode
                    (this@IncludeCustomModeView.findChildView(ResourceIds.customModeValueView) as IncludeCustomModeValueView).customMode = customMode
                    // Repositions the other spinners from the new object. Any spinner whose
                    // position changes will then fire its own listener.
                    refreshSpinners(this@IncludeCustomModeView)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>){
            }
        }

        (this.findChildView(ResourceIds.conditionSpinner) as Spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // There is no focus guard here. The initial event only writes back the value that
                // selectSpinnerItems selected from customMode.
                val condition = CustomMode.Condition.values()[position]
                customMode.condition = condition
            }

            override fun onNothingSelected(adapterView: AdapterView<*>){
            }
        }
        (this.findChildView(ResourceIds.exhibitModeSpinner) as Spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Same unguarded write-through as the condition spinner.
                val exhibitMode = CustomMode.ExhibitMode.values()[position]
                customMode.exhibitMode = exhibitMode
            }

            override fun onNothingSelected(adapterView: AdapterView<*>){
            }
        }
        (this.findChildView(ResourceIds.rivalSpinner) as Spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Unguarded like condition: the first event reselects the rival already held in
                // customMode.
                val rival = CustomMode.Rival.values()[position]
                customMode.rival = rival
            }
            override fun onNothingSelected(adapterView: AdapterView<*>){
            }
        }
        (this.findChildView(ResourceIds.ignoreAmazonSpinner) as Spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val ignoreAmazon = CustomMode.IgnoreAmazon.values()[position]
                customMode.ignoreAmazon = ignoreAmazon
            }
            override fun onNothingSelected(adapterView: AdapterView<*>){
            }
        }
        (this.findChildView(ResourceIds.pointSpinner) as Spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Unguarded write-through; the ordinal must stay within Point.values() or the
                // lookup throws.
                val point = CustomMode.Point.values()[position]
                customMode.point = point
            }
            override fun onNothingSelected(adapterView: AdapterView<*>){
            }
        }
        (this.findChildView(ResourceIds.priceMoveSpinner) as Spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val priceMove = CustomMode.PriceMove.values()[position]
                customMode.priceMove = priceMove
            }
            override fun onNothingSelected(adapterView: AdapterView<*>){
            }
        }
        (this.findChildView(ResourceIds.isDefaultSpinner) as Spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val spinner = parent as Spinner
                // Guarded like the basic-state spinner, so the event caused by the initial
                // selection does not call setDefault or open the value view.
                if(!spinner.isFocusable) {
                    spinner.isFocusable = true
                }else{
                    val isDefault = CustomMode.IsDefault.values()[position]
                    // The option is applied through setDefault rather than a property. If
                    // isValueNeedIsDefault then reports true, the value view is bound to
                    // customMode in IS_DEFAULT mode, and its save button later commits through
                    // onReplaceClick.
                    customMode.setDefault(isDefault)
                    if(customMode.isValueNeedIsDefault()){
                        (this@IncludeCustomModeView.findChildView(ResourceIds.customModeValueView) as IncludeCustomModeValueView).bind(customMode, IncludeCustomModeValueView.ActiveType.IS_DEFAULT)
                    }
                    // Titles are redrawn whether or not the value view was bound.
                    refreshTitles(this@IncludeCustomModeView)

                }
            }
            override fun onNothingSelected(adapterView: AdapterView<*>){
            }
        }
        (this.findChildView(ResourceIds.isAmazonSpinner) as Spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val spinner = parent as Spinner
                if(!spinner.isFocusable) {
                    spinner.isFocusable = true
                }else{
                    val isAmazon = CustomMode.IsAmazon.values()[position]
                    // Mirrors the isDefault handler: setAmazon and then isValueNeedIsAmazon decide
                    // whether the value view is bound in IS_AMAZON mode.
                    customMode.setAmazon(isAmazon)
                    if(customMode.isValueNeedIsAmazon()){
                        (this@IncludeCustomModeView.findChildView(ResourceIds.customModeValueView) as IncludeCustomModeValueView).bind(customMode, IncludeCustomModeValueView.ActiveType.IS_AMAZON)
                    }
                    refreshTitles(this@IncludeCustomModeView)
                }
            }
            override fun onNothingSelected(adapterView: AdapterView<*>){
            }
        }
        (this.findChildView(ResourceIds.brakeSpinner) as Spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val spinner = parent as Spinner
                if(!spinner.isFocusable) {
                    spinner.isFocusable = true
                }else{
                    val brake = CustomMode.Brake.values()[position]
                    // Unlike isDefault and isAmazon, brake is assigned directly as a property
                    // before isValueNeedBrake is checked.
                    customMode.brake = brake
                    if(customMode.isValueNeedBrake()){
                        (this@IncludeCustomModeView.findChildView(ResourceIds.customModeValueView) as IncludeCustomModeValueView).bind(customMode, IncludeCustomModeValueView.ActiveType.BRAKE)
                    }
                    refreshTitles(this@IncludeCustomModeView)
                }
            }
            override fun onNothingSelected(adapterView: AdapterView<*>){
            }
        }
    }
    /**
     * These helpers take the view as a parameter. Being in the companion, they may call its
     * private members such as selectSpinnerItems and updateTitles.
     */
    companion object{
        private fun refreshSpinners(view: IncludeCustomModeView){
            view.selectSpinnerItems()
        }
        private fun refreshTitles(view: IncludeCustomModeView){
            view.updateTitles()
        }
        /**
         * The order matters. saveValueAndHide runs first, so the value view's customMode holds the
         * saved value before it is taken over here and the titles are redrawn from it.
         */
        private fun onReplaceClick(view: IncludeCustomModeView, it: View){
            (view.findChildView(ResourceIds.customModeValueView) as IncludeCustomModeValueView).saveValueAndHide()
            // After this, this view and the value view refer to the same CustomMode object, so
            // later spinner writes also affect the value view's copy.
            view.customMode = (view.findChildView(ResourceIds.customModeValueView) as IncludeCustomModeValueView).customMode
            view.updateTitles()
        }
    }
}
