package net.dalsafen.pricetarandroid.model.data.analysis

import r2.c_2

/**
 * ranking is a String, so sorting rows by it orders text: "10" comes before "9".
 */
data class RankingRow(@c_2("jpName") val name: String, @c_2("ranking") val ranking: String)
