package util

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.service.RetrofitClients
import app.util2.ActivityRetrofitKt
import app.util2.EditTextKt
import app.util2.IntFormatKt
import app.util2.ViewKt
import net.dalsafen.pricetarandroid.model.Shipment
import net.dalsafen.pricetarandroid.model.ShipmentKt

// Kotlin extension forms of the activity / view helpers in app.util2 (Java statics), as the
// screens call them.

/** Retrofit service of the given type, on the default client. */
fun <T> AppCompatActivity.getService(service: Class<T>): T =
    ActivityRetrofitKt.getService(this, service, RetrofitClients.ClientMode.DEFAULT)

fun EditText.setupForTextSubmission(callback: (String, String) -> Unit) =
    EditTextKt.setupForTextSubmission(this, callback)

fun Int.formatThousands(): String = IntFormatKt.formatThousands(this)

fun Button.setPrimaryTint(resources: Resources) = ViewKt.setPrimaryTint(this, resources)

fun Button.setSecondaryTint(resources: Resources) = ViewKt.setSecondaryTint(this, resources)

/** The child views of a ViewGroup in order (core-ktx's ViewGroup.children). */
val ViewGroup.children: Sequence<View>
    get() = (0 until childCount).asSequence().map { getChildAt(it) }

/** Kotlin form of model.ShipmentKt.isInShippingPreparation. */
fun Shipment.isInShippingPreparation(): Boolean = ShipmentKt.isInShippingPreparation(this)
