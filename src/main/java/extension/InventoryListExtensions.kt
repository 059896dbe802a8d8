package extension

import android.content.res.ColorStateList
import android.content.res.Resources
import android.widget.Button
import androidx.core.content.res.ResourcesCompat
import net.dalsafen.pricetarandroid.activities.InventoryActivity
import net.dalsafen.pricetarandroid.model.Inventory

/**
 * Shows the filter state on the inventory list's filter button: label, text colour and background
 * tint (buttonColor is a colour resource id).
 */
internal fun applyButtonState(button: Button, resources: Resources, state: InventoryActivity.ButtonState) {
    button.text = state.buttonText
    button.setTextColor(state.textColor)
    button.backgroundTintList =
        ColorStateList.valueOf(ResourcesCompat.getColor(resources, state.buttonColor, null))
}

/**
 * Copies the values the inventory detail screen can edit from source into target, so a list row
 * shows the saved edit without reloading.
 */
fun updateInventory(target: Inventory, source: Inventory) {
    target.price = source.price
    target.cost = source.cost
    target.number = source.number
    target.addNumber = source.addNumber
    target.point = source.point
    target.pointPercentage = source.pointPercentage
    target.limitedstatic = source.limitedstatic
    target.maxlimitedstatic = source.maxlimitedstatic
    target.easytracemode = source.easytracemode
    target.memo = source.memo
    target.conditionNote = source.conditionNote
}
