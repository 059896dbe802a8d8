/*
 * Pairs a shipping migration flag with a list of template names.
 */
package net.dalsafen.pricetarandroid.model.data

import java.util.ArrayList

data class ShippingTemplateName(
    val isMigratedUserToNewShipping:Boolean,
    val shippingTemplateList: ArrayList<String>
)
