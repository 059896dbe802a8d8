/*
 * Wraps one analysis payload, which Gson reads from the ANONYMOUS_DATA key.
 */
package net.dalsafen.pricetarandroid.model.data.analysis

import com.google.gson.annotations.SerializedName

data class AnalysisDataContainer(
    @SerializedName("ANONYMOUS_DATA")
    val content: AnalysisData
)
