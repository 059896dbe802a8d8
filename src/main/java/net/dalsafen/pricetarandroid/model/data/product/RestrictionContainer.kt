/*
 * Wraps the Restriction that Gson reads from the JSON key "restrictions".
 */
package net.dalsafen.pricetarandroid.model.data.product

import com.google.gson.annotations.SerializedName

data class RestrictionContainer(
        @SerializedName("restrictions")
        var restriction: Restriction
) {

}
