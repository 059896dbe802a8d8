package app.checkout;

/** A screen that can be closed by its presenter. */
public interface ClosableView extends BaseView {
    void close();
}
