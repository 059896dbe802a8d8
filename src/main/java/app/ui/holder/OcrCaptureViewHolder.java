/*
 * Holds a required title view and an optional SKU view and product image view for one capture row.
 * Three constructors build it, and the shorter ones route into the three-argument constructor with
 * nulls. Equality, hashing and toString all account for the nullable fields.
 */
package app.ui.holder;

import android.widget.ImageView;
import android.widget.TextView;

public final class OcrCaptureViewHolder {
    private final TextView titleView;
    private final TextView skuView;
    private final ImageView productImageView;


    /**
     * Only titleView is null-checked; skuView and productImageView may be null, so callers of
     * their getters must handle null.
     */
    public OcrCaptureViewHolder(TextView titleView, TextView skuView, ImageView productImageView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(titleView, "titleView");
        this.titleView = titleView;
        this.skuView = skuView;
        this.productImageView = productImageView;
    }

    /** Title only; skuView and productImageView stay null (the defaults of the masked form). */
    public OcrCaptureViewHolder(TextView titleView) {
        this(titleView, null, null);
    }

    public final ImageView getProductImageView() {
        return this.productImageView;
    }

    public final TextView getSkuView() {
        return this.skuView;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OcrCaptureViewHolder)) {
            return false;
        }
        OcrCaptureViewHolder ocrCaptureViewHolder = (OcrCaptureViewHolder) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.titleView, ocrCaptureViewHolder.titleView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.skuView, ocrCaptureViewHolder.skuView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.productImageView, ocrCaptureViewHolder.productImageView)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Null optional views contribute 0: title hash 2, no SKU view and image hash 5 give (2 *
        // 31 + 0) * 31 + 5 = 1927.
        int hashCode = this.titleView.hashCode() * 31;
        TextView textView = this.skuView;
        int hashCode2 = (hashCode + (textView == null ? 0 : textView.hashCode())) * 31;
        ImageView imageView = this.productImageView;
        return hashCode2 + (imageView != null ? imageView.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        return "OcrCaptureViewHolder(titleView=" + this.titleView + ", skuView=" + this.skuView + ", productImageView=" + this.productImageView + ")";
    }

    // Arguments whose bit is set in the mask fall back to null.
    public OcrCaptureViewHolder(TextView titleView, TextView skuView, ImageView productImageView, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 2 clears skuView and bit 4 clears productImageView, so a mask of 6 matches the
        // one-argument constructor; titleView ignores the mask and is still null-checked.
        this(titleView, (defaultsMask & 2) != 0 ? null : skuView, (defaultsMask & 4) != 0 ? null : productImageView);
    }
}
