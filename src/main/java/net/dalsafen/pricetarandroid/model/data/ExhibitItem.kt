package net.dalsafen.pricetarandroid.model.data

import r2.c_2

/**
 * Data class, so equals, hashCode and copy cover every constructor property, including the
 * reassignable rid, easyTraceMode and rules. Reassigning one changes the hash, so an item already
 * held in a hash set or map key is no longer found. Only target has a default ("1").
 */
data class ExhibitItem(
    var rid: String,
    val target: String = "1",
    val code: String,
    val sku: String,
    val fba: Boolean,
    val condition: String,
    val price: String,
    val cost: String,
    val number: String,
    val maxlimitedstatic: String,
    val conditionnote: String,
    val leadtime: String,
    val merchant_shipping_group_name: String,
    val point: String,
    @c_2("title")
    val title: String,
    @c_2("limitedstatic")
    val stopper: String,
    @c_2("easytracemode")
    var easyTraceMode: String,
    @c_2("optional-payment-type-exclusion")
    val optionalPaymentType: String,
    val memo: String,
    var rules: Map<String, Any>,
    @c_2("main-offer-image")
    val mainOfferImage: String,
    @c_2("main-offer-image_thumb")
    val mainOfferImageThumb: String,
    @c_2("offer-image1")
    val offerImage1: String,
    @c_2("offer-image1_thumb")
    val offerImage1Thumb: String,
    @c_2("offer-image2")
    val offerImage2: String,
    @c_2("offer-image2_thumb")
    val offerImage2Thumb: String,
    @c_2("offer-image3")
    val offerImage3: String,
    @c_2("offer-image3_thumb")
    val offerImage3Thumb: String,
    @c_2("offer-image4")
    val offerImage4: String,
    @c_2("offer-image4_thumb")
    val offerImage4Thumb: String,
    @c_2("offer-image5")
    val offerImage5: String,
    @c_2("offer-image5_thumb")
    val offerImage5Thumb: String
)
