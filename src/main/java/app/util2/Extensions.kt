/*
 * Thin Kotlin wrappers that pass each call straight to a Java helper and add nothing but defaults.
 * Every getService form uses ClientMode.DEFAULT unless a mode is given.
 */
package app.util2

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.service.RetrofitClients

// Kotlin call forms (extensions and top-level functions) of the helpers in the Java *Kt classes
// of this package, for the Kotlin files that import them as app.util2.<name>.

fun <T> Fragment.getService(
    clazz: Class<T>,
    mode: RetrofitClients.ClientMode = RetrofitClients.ClientMode.DEFAULT
): T = FragmentRetrofitKt.getService(this, clazz, mode)

fun <T> getService(fragment: Fragment, clazz: Class<T>): T =
    FragmentRetrofitKt.getService(fragment, clazz, RetrofitClients.ClientMode.DEFAULT)

/**
 * The reified type argument supplies the class, so a caller writes getService<OrdersService>()
 * instead of passing the Class. Kotlin requires the function to be inline for this.
 */
inline fun <reified T> Fragment.getService(
    mode: RetrofitClients.ClientMode = RetrofitClients.ClientMode.DEFAULT
): T = FragmentRetrofitKt.getService(this, T::class.java, mode)

fun formatDecimal(value: String): String = StringKt.formatDecimal(value)

fun String.isEmail(): Boolean = StringKt.isEmail(this)

fun normalizeKey(value: String): String = StringKt.normalizeKey(value)

/**
 * Declared on a nullable receiver, so it can be called on null without a safe call. The result in
 * that case is whatever StringKt.orEmpty returns.
 */
fun String?.orEmpty(): String = StringKt.orEmpty(this)

fun formatThousands(value: Int): String = IntFormatKt.formatThousands(value)

fun formatThousands(value: Long): String = IntFormatKt.formatThousands(value)

fun percentOf(value: Int, percent: Float): Int = IntFormatKt.percentOf(value, percent)

fun Float.toTrimmedString(): String = FloatKt.toTrimmedString(this)

fun EditText.setupForTextSubmission(callback: (String, String) -> Unit) =
    EditTextKt.setupForTextSubmission(this, callback)

fun View.setVisible(visible: Boolean) = ViewKt.setVisible(this, visible)

fun Context.dpToPx(dp: Int): Int = AndroidKt.dpToPx(this, dp)
