package app.checkout;

/** A screen that opens the label or delivery-note PDF whose URL a presenter fetched. */
public interface PdfOrderView extends BaseView {
    void openUrl(String url);

    default void showPdf(String url) {
        openUrl(url);
    }
}
