/*
 * Base adapter for a list of string choices that marks chosen rows with a check icon. Subclasses
 * supply which rows are chosen through selectedPosition and selectionStates. getView reuses the
 * EnumSelectViewHolder in a recycled cell's tag, or inflates cell_enum_select and builds one.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import app.ui.holder.EnumSelectViewHolder

import net.dalsafen.pricetarandroid.R

abstract class EnumSelectAdapter(
        context: Context,
        selectEnum: List<String>
) : ArrayAdapter<String>(context, 0, selectEnum) {

    /**
     * Row index to mark; the value 999 switches marking over to selectionStates.
     */
    abstract val selectedPosition: Int

    /**
     * Read by row position only when selectedPosition is 999, so in that case it needs an entry
     * for every row.
     */
    abstract val selectionStates: List<Boolean>

    @SuppressLint("ServiceCast")
    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val dstView: View
        val holder: EnumSelectViewHolder
        val selectTitle = getItem(position)

        if (view == null) {
            dstView = layoutInflater.inflate(R.layout.cell_enum_select, parent, false)
            holder = EnumSelectViewHolder(
                dstView.findViewById(R.id.selectTitleView) as TextView,
                dstView.findViewById(R.id.selectImageView) as ImageView
            )

            dstView.tag = holder
        } else {
            dstView = view
            holder = view.tag as EnumSelectViewHolder
        }

        if (selectTitle == null) {
            return dstView
        }

        holder.selectTitle.text = selectTitle

        // Example: selectedPosition 999 with states [true, false] checks row 0 and hides the icon
        // on row 1; with selectedPosition 2, only row 2 is checked.
        if (selectedPosition == 999 && selectionStates[position]) {
            holder.selectImage.setImageResource(R.drawable.ok_icon)
            holder.selectImage.visibility = View.VISIBLE
        } else if (selectedPosition == position) {
            holder.selectImage.setImageResource(R.drawable.ok_icon)
            holder.selectImage.visibility = View.VISIBLE
        } else {
            holder.selectImage.visibility = View.INVISIBLE
        }

        return dstView
    }
}
