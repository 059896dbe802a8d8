/*
 * Describes one easy trace mode read through Gson, which maps the snake_case JSON keys onto the
 * annotated properties; every property is a String, including flags and display order.
 */
package net.dalsafen.pricetarandroid.model.data

import com.google.gson.annotations.SerializedName

data class DataEasyTraceMode(
    var id:String,
    var isDefault:String,
    @SerializedName("tracemode_name")
    val traceModeName:String,
    @SerializedName("button_color_class")
    val buttonColorClass:String,
    @SerializedName("display_value")
    val displayValue: String,
    @SerializedName("display_order")
    val displayOrder: String,
    @SerializedName("tracemode_name_jp")
    val traceModeNameJp: String,
    @SerializedName("pricetraceValue_incsv")
    val priceTraceValueInCsv: String,
    @SerializedName("display_buttonColorClass")
    val displayButtonColorClass: String,
    var isCart:String ="",
    var traceModeType:String=""
)
