/*
 * Wraps a CustomMode under the res field of a response payload.
 */
package net.dalsafen.pricetarandroid.model.data

import net.dalsafen.pricetarandroid.model.CustomMode

data class CustomModeData (
    var res: CustomMode
)
