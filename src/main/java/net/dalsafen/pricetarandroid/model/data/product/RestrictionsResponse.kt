/*
 * Response envelope for restriction lookups. NewResponseFormatInterface declares meta and errors,
 * and data carries the RestrictionContainer holding the reason-code map.
 */
package net.dalsafen.pricetarandroid.model.data.product

import net.dalsafen.pricetarandroid.model.data.Meta
import net.dalsafen.pricetarandroid.model.data.NewErrors
import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface

data class RestrictionsResponse(
        override var meta: Meta,
        override var errors: List<NewErrors>,
        var data: RestrictionContainer
) : NewResponseFormatInterface
