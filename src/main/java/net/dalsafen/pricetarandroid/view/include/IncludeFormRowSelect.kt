/*
 * A form row that inflates a select layout, applies a title and a required flag from XML
 * attributes, and keeps its list of string items across state restoration. applyAttributes runs in
 * init right after inflation, so the child views it looks up already exist. onSaveInstanceState
 * stores getList() in a SavedState. onRestoreInstanceState passes those items to setList before
 * handing the parent state to the superclass.
 */
package net.dalsafen.pricetarandroid.view.include

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import form.FormRowSelect
import net.dalsafen.pricetarandroid.R
import app.resources2.ResourceIds
import app.resources2.StyleableAttrs

class IncludeFormRowSelect @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
) : FormRowSelect<String>(context, attributeSet){
    /**
     * A found view is reused, but getOrPut treats a stored null as absent, so a missing id is
     * searched again on every call.
     */
    private var viewCache = mutableMapOf<Int, View?>()
    init {
        LayoutInflater.from(context).inflate(R.layout.include_form_row_select, this)
        applyAttributes(context, attributeSet)
    }
    override  fun findChildView(@IdRes id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) }
    }

    private fun applyAttributes(context: Context, attributeSet: AttributeSet?){
        // Values are read by index 1 and 2 from the StyleableAttrs.formRowSelect array. The typed
        // array is recycled once both are read.
        context.theme.obtainStyledAttributes(attributeSet, StyleableAttrs.formRowSelect, 0, 0).let { a ->
            a.getString(1)?.let{
                (findChildView(ResourceIds.titleText) as TextView).setText( it)
            }
            a.getBoolean(2, false).let{
                // A true value hides the required label. When the attribute is absent the default
                // false applies, leaving the label visible.
                if(it){
                    (findChildView(ResourceIds.requiredLabel) as TextView).visibility = View.GONE
                }
            }
            a.recycle()
        }

    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The cast is unconditional, so any state not produced by onSaveInstanceState throws
        // ClassCastException.
        val savedState = state as SavedState
        savedState.items?.let{ setList(it) }
        super.onRestoreInstanceState(savedState.superState)
        invalidate()
    }
    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).apply{
            items = this@IncludeFormRowSelect.getList()
        }
    }
    private class SavedState : View.BaseSavedState{
        var items: List<String>? = null

        constructor(superState: Parcelable?): super(superState)

        private constructor(parcel: Parcel): super(parcel){
            items = ArrayList()
            // Reads into the list created just above, using List's class loader for the elements.
            parcel.readList(items as List<*>, List::class.java.classLoader)

        }
        override fun writeToParcel(p: Parcel, flags: Int) {
            super.writeToParcel(p, flags)
            p.writeList(items)
        }
        override fun describeContents(): Int {
            return 0
        }

        class SavedStateCreator : Parcelable.Creator<SavedState>{
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }
            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }

        }
        companion object{
            @JvmField
            val CREATOR = SavedStateCreator()
        }
    }
}
