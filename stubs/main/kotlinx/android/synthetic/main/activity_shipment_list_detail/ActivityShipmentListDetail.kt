// Source stand-in for the kotlin-android-extensions synthetic properties of layout
// activity_shipment_list_detail (the compiler plugin does not exist for Kotlin 2).
@file:Suppress("PackageDirectoryMismatch")
package kotlinx.android.synthetic.main.activity_shipment_list_detail

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import net.dalsafen.pricetarandroid.R

/**
 * Each access calls findViewById again, whereas the plugin's synthetic properties cache each view
 * per activity.
 */
val Activity.tv_shipment_id: TextView get() = findViewById(R.id.tv_shipment_id)
val Activity.tv_timestamp: TextView get() = findViewById(R.id.tv_timestamp)
val Activity.tv_number_of_box: TextView get() = findViewById(R.id.tv_number_of_box)
val Activity.tv_status: TextView get() = findViewById(R.id.tv_status)
val Activity.lv_sku_list: ListView get() = findViewById(R.id.lv_sku_list)
val Activity.tv_print_pricetarshop_label: TextView get() = findViewById(R.id.tv_print_pricetarshop_label)
val Activity.tv_print_product_label: TextView get() = findViewById(R.id.tv_print_product_label)
val Activity.btn_cancel: Button get() = findViewById(R.id.btn_cancel)
val Activity.tv_carrier_name: TextView get() = findViewById(R.id.tv_carrier_name)
val Activity.tv_carrier_shell: TextView get() = findViewById(R.id.tv_carrier_shell)
val Activity.trackingNumberTitle: TextView get() = findViewById(R.id.trackingNumberTitle)
val Activity.trackingNumberItems: LinearLayout get() = findViewById(R.id.trackingNumberItems)
val Activity.sendTrackingNumbersButton: Button get() = findViewById(R.id.sendTrackingNumbersButton)
val Activity.tv_sum_price: TextView get() = findViewById(R.id.tv_sum_price)
val Activity.tv_sum_profit: TextView get() = findViewById(R.id.tv_sum_profit)
