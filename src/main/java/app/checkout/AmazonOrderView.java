package app.checkout;

import java.util.List;

import net.dalsafen.pricetarandroid.model.data.order.AmazonOrder;

/** Shows the unshipped Amazon orders that AmazonOrderPresenter loaded. */
public interface AmazonOrderView extends BaseView {
    void showOrderIds(List<AmazonOrder> orders);
}
