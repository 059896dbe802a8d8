// Source stand-in for the kotlin-android-extensions synthetic properties of layout
// content_inventory_detail (the compiler plugin does not exist for Kotlin 2). The memo and condition
// note fields are the ones IncludeInventoryEditView inflates (R.id.memo, R.id.condition_note); the
// product image, code and title are the ones IncludeInventoryView shows (include_inventory).
@file:Suppress("PackageDirectoryMismatch")
package kotlinx.android.synthetic.main.content_inventory_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.view.include.IncludeInventoryEditView
import net.dalsafen.pricetarandroid.view.include.IncludeInventoryView

val Activity.includeInventoryView: IncludeInventoryView get() = findViewById(R.id.includeInventoryView)
val Activity.includeInventoryEditView: IncludeInventoryEditView get() = findViewById(R.id.includeInventoryEditView)
val Activity.imageview_product: ImageView get() = findViewById(R.id.main_image_view)
val Activity.textview_product_code: TextView get() = findViewById(R.id.product_code)
val Activity.imageview_clipboard: ImageView get() = findViewById(R.id.imageview_clipboard)
val Activity.imageview_clipboard2: ImageView get() = findViewById(R.id.imageview_clipboard2)
val Activity.textview_product_title2: TextView get() = findViewById(R.id.title_text_view)
val Activity.textview_product_store: TextView get() = findViewById(R.id.textview_product_store)
val Activity.textview_product_keepa: TextView get() = findViewById(R.id.textview_product_keepa)
val Activity.textview_memo: TextView get() = findViewById(R.id.memo)
val Activity.textview_condition_note: TextView get() = findViewById(R.id.condition_note)
val Activity.layout_performance: LinearLayout get() = findViewById(R.id.layout_performance)
val Activity.textview_performance: TextView get() = findViewById(R.id.textview_performance)
val Activity.imageview_performance_arrow: ImageView get() = findViewById(R.id.imageview_performance_arrow)
