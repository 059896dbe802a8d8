package app.checkout;

/** Loads the ids of the Amazon orders not shipped yet. */
public interface AmazonOrderPresenter {
    void loadOrderIds();
}
