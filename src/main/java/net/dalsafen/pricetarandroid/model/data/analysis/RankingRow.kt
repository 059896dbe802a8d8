/*
 * One ranking entry; Gson fills name from jpName, and ranking stays a string.
 */
package net.dalsafen.pricetarandroid.model.data.analysis

import com.google.gson.annotations.SerializedName

data class RankingRow(@SerializedName("jpName") val name: String, @SerializedName("ranking") val ranking: String)
