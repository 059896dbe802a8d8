/*
 * Holds one listing in the shape Gson turns into JSON for exhibiting. Each primary-constructor
 * property becomes a JSON key. Properties with @SerializedName use the hyphenated or renamed key
 * shown, and the rest use the property name as written. The secondary constructor takes the form's
 * values in form order and maps each one onto these properties. It then stores purchaseUrl, which
 * stays on the object but is left out of the JSON because Gson skips transient fields.
 */
package net.dalsafen.pricetarandroid.model.data

import com.google.gson.annotations.SerializedName

/**
 * Only the primary-constructor properties take part in the generated equals, hashCode, toString
 * and copy; purchaseUrl, declared in the body, does not. target defaults to "1", and since the
 * secondary constructor never passes it, every item built from the form carries "1". rid,
 * easyTraceMode and rules are var, so they can be reassigned after the item is built.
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
) {
    /**
     * The exhibit form's entry values (IncludeProductExhibitView.buildExhibitItem), under the
     * form's names: number is the item number the seller types (the SKU), orderNumber the
     * quantity, photoPathN / sidePhotoPathN the photo and its thumbnail for image slot N (0 is the
     * main offer image). The form has no condition note, so conditionnote is sent empty.
     */
    constructor(
        itemId: String,
        code: String,
        number: String,
        isFba: Boolean,
        condition: String,
        price: String,
        cost: String,
        orderNumber: String,
        maxLimited: String,
        purchaseUrl: String,
        shippingDay: String,
        shippingTemplateName: String,
        pointPercent: String,
        profitTargetTitle: String,
        deficitStopper: String,
        traceMode: String,
        optionalPayment: String,
        memo: String,
        category: Map<String, Any>,
        photoPath0: String,
        sidePhotoPath0: String,
        photoPath1: String,
        sidePhotoPath1: String,
        photoPath2: String,
        sidePhotoPath2: String,
        photoPath3: String,
        sidePhotoPath3: String,
        photoPath4: String,
        sidePhotoPath4: String,
        photoPath5: String,
        sidePhotoPath5: String,
    ) : this(
        rid = itemId,
        code = code,
        sku = number,
        fba = isFba,
        condition = condition,
        price = price,
        cost = cost,
        number = orderNumber,
        maxlimitedstatic = maxLimited,
        conditionnote = "",
        leadtime = shippingDay,
        merchant_shipping_group_name = shippingTemplateName,
        point = pointPercent,
        title = profitTargetTitle,
        stopper = deficitStopper,
        easyTraceMode = traceMode,
        optionalPaymentType = optionalPayment,
        memo = memo,
        rules = category,
        mainOfferImage = photoPath0,
        mainOfferImageThumb = sidePhotoPath0,
        offerImage1 = photoPath1,
        offerImage1Thumb = sidePhotoPath1,
        offerImage2 = photoPath2,
        offerImage2Thumb = sidePhotoPath2,
        offerImage3 = photoPath3,
        offerImage3Thumb = sidePhotoPath3,
        offerImage4 = photoPath4,
        offerImage4Thumb = sidePhotoPath4,
        offerImage5 = photoPath5,
        offerImage5Thumb = sidePhotoPath5,
    ) {
        // Assigned here because purchaseUrl is not a primary-constructor parameter, so it can only
        // be set after delegating to this(...). A copy() goes through the primary constructor and
        // comes back with purchaseUrl reset to "", so it must be set again if the copy still needs
        // it.
        this.purchaseUrl = purchaseUrl
    }

    /** Where the item was bought, as entered in the form; kept on the item, not sent. */
    @Transient
    var purchaseUrl: String = ""
}
