package net.dalsafen.pricetarandroid.model.data

import com.google.gson.annotations.SerializedName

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
    @SerializedName("title")
    val title: String,
    @SerializedName("limitedstatic")
    val stopper: String,
    @SerializedName("easytracemode")
    var easyTraceMode: String,
    @SerializedName("optional-payment-type-exclusion")
    val optionalPaymentType: String,
    val memo: String,
    var rules: Map<String, Any>,
    @SerializedName("main-offer-image")
    val mainOfferImage: String,
    @SerializedName("main-offer-image_thumb")
    val mainOfferImageThumb: String,
    @SerializedName("offer-image1")
    val offerImage1: String,
    @SerializedName("offer-image1_thumb")
    val offerImage1Thumb: String,
    @SerializedName("offer-image2")
    val offerImage2: String,
    @SerializedName("offer-image2_thumb")
    val offerImage2Thumb: String,
    @SerializedName("offer-image3")
    val offerImage3: String,
    @SerializedName("offer-image3_thumb")
    val offerImage3Thumb: String,
    @SerializedName("offer-image4")
    val offerImage4: String,
    @SerializedName("offer-image4_thumb")
    val offerImage4Thumb: String,
    @SerializedName("offer-image5")
    val offerImage5: String,
    @SerializedName("offer-image5_thumb")
    val offerImage5Thumb: String
)
