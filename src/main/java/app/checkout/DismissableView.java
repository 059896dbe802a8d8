package app.checkout;

/** A screen a presenter can close, e.g. after the user declined or a load failed. */
public interface DismissableView {
    void dismissView();
}
