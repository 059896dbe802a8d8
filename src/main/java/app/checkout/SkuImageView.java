package app.checkout;

import net.dalsafen.pricetarandroid.model.data.SkuImage;

/**
 * The SKU image and exhibit screen: shows the uploaded image, the suggested price from the
 * competitor prices, and clears its messages before a new exhibit.
 */
public interface SkuImageView extends BaseView {
    void showImage(SkuImage image);

    void setSuggestedPrice(int price);

    void clearMessages();
}
