package net.dalsafen.pricetarandroid.model.data.analysis

import r2.c_2

/**
 * content is non-null, so a container always holds an AnalysisData, though its fields may still be
 * null.
 */
data class AnalysisDataContainer(
    @c_2("ANONYMOUS_DATA")
    val content: AnalysisData
)
