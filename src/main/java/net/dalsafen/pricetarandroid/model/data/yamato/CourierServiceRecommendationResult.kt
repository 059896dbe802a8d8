/*
 * Wraps a courier service recommendation as the data payload of a response that also carries meta
 * information and a list of errors.
 */
package net.dalsafen.pricetarandroid.model.data.yamato

import net.dalsafen.pricetarandroid.model.data.Meta
import net.dalsafen.pricetarandroid.model.data.NewErrors
import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface

data class CourierServiceRecommendationResult(
    override var meta: Meta,
    override var errors: List<NewErrors>,
    val data: CourierServiceRecommendation,
) : NewResponseFormatInterface
