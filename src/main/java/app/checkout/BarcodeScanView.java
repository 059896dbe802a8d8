package app.checkout;

import net.dalsafen.pricetarandroid.model.Product;
import net.dalsafen.pricetarandroid.model.data.CheckProduct;
import net.dalsafen.pricetarandroid.model.data.product.Restriction;

public interface BarcodeScanView extends ProductView, RestrictionListener, BaseView {

    void barcodeScanResponseMulti(CheckProduct checkProduct, boolean isProductFound);

    void dismiss();

    void showError();

    void barcodeScanResponseSingle(Product product, Restriction restriction);

    /** Clears the scanned results. */
    default void reset() {
        dismiss();
    }

    /** One scanned product with its restriction. */
    default void showProductRestriction(Product product, Restriction restriction) {
        barcodeScanResponseSingle(product, restriction);
    }

    /** The scan request failed outright: the results are reset. */
    default void showRequestFailed() {
        reset();
    }

    /**
     * Static helpers that supply the default for isProductFound on calls that pass a mask.
     */
    final class BarcodeScanDefaults {

        // Applies the default value of isProductFound when bit 2 of the mask is set
        public static void barcodeScanResponseMulti(BarcodeScanView barcodeScanView, CheckProduct checkProduct, boolean isProductFound, int mask, Object handler) {
            // A non-null handler is always rejected, so only direct calls through the view go
            // ahead.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: barcodeScanResponseMulti");
            }
            // With this bit set, any isProductFound passed in is dropped and false is sent.
            if ((mask & 2) != 0) {
                isProductFound = false;
            }
            barcodeScanView.barcodeScanResponseMulti(checkProduct, isProductFound);
        }
    }
}
