package app.checkout;

/**
 * Told about the reserve (watch) and exhibit-upload requests of the scanned product. Progress
 * uses the BaseView progress; onReserved is an extra hook for screens that show the reserve state.
 */
public interface RestrictionListener extends BaseView {
    /** The reserve request finished (whatever its outcome). */
    default void onReserved() {
    }

    default void onUploadStart() {
        showProgress();
    }

    default void onUploadFinish() {
        hideLoading();
    }
}
