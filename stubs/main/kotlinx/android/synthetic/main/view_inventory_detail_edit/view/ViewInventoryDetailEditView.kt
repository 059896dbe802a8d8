// Source stand-in for the kotlin-android-extensions synthetic View properties of layout
// view_inventory_detail_edit (see ViewInventoryDetailEdit.kt for the id mapping).
@file:Suppress("PackageDirectoryMismatch")
package kotlinx.android.synthetic.main.view_inventory_detail_edit.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import net.dalsafen.pricetarandroid.R

val View.button_inventory_edit_save: Button get() = findViewById(R.id.button_inventory_edit_save)
val View.pointPercentageEditText: EditText get() = findViewById(R.id.pointPercentage)
