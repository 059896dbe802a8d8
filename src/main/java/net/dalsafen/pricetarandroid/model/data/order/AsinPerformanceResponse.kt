/*
 * Wraps an AsinPerformanceData payload with the meta and error list that
 * NewResponseFormatInterface requires.
 */
package net.dalsafen.pricetarandroid.model.data.order

import net.dalsafen.pricetarandroid.model.data.Meta
import net.dalsafen.pricetarandroid.model.data.NewErrors
import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface

/**
 * meta and errors are mutable overrides.
 */
data class AsinPerformanceResponse(
    override var meta: Meta,
    override var errors: List<NewErrors>,
    val data: AsinPerformanceData
) : NewResponseFormatInterface
