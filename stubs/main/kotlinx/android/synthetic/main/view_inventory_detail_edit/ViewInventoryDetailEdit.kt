// Source stand-in for the kotlin-android-extensions synthetic properties of layout
// view_inventory_detail_edit, the inventory edit form. The fields are the ones
// IncludeInventoryEditView inflates (inc_fragment_inventory_detail) under their ids there:
// price = editprice, cost = editcost, point percentage = pointPercentage, upper limit =
// maxlimitedstatic, stopper (lower limit) = limitedstatic.
@file:Suppress("PackageDirectoryMismatch")
package kotlinx.android.synthetic.main.view_inventory_detail_edit

import android.app.Activity
import android.widget.EditText
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.view.custom.CommaDelimitedEditText

val Activity.commaedittextPrice: CommaDelimitedEditText get() = findViewById(R.id.editprice)
val Activity.costEditText: CommaDelimitedEditText get() = findViewById(R.id.editcost)
val Activity.pointPercentageEditText: EditText get() = findViewById(R.id.pointPercentage)
val Activity.maxLimitedStaticEditText: CommaDelimitedEditText get() = findViewById(R.id.maxlimitedstatic)
val Activity.stopperEditText: CommaDelimitedEditText get() = findViewById(R.id.limitedstatic)
