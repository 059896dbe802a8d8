// Stand-in for the view properties that kotlin-android-extensions generated for the layout
// fragment_shipment_confirm (import kotlinx.android.synthetic.main.fragment_shipment_confirm.view.*):
// each one finds the view with that id under the receiver.
@file:Suppress("PackageDirectoryMismatch")

package kotlinx.android.synthetic.main.fragment_shipment_confirm.view

import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import net.dalsafen.pricetarandroid.R

val View.buttonBack: View get() = findViewById(R.id.buttonBack)

val View.buttonRegister: Button get() = findViewById(R.id.buttonRegister)

val View.headingTitle: TextView get() = findViewById(R.id.headingTitle)

val View.items: ListView get() = findViewById(R.id.items)
