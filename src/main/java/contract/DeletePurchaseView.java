package contract;

import app.checkout.BaseView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.dalsafen.pricetarandroid.model.data.inventory.ItemPurchased;

/**
 * A list of purchased items that can delete one after the user confirms.
 */
public interface DeletePurchaseView extends BaseView {
    /** The server deleted the item: it leaves the list. */
    void removeItem(ItemPurchased itemPurchased);

    void requestAction(String message, boolean isCancellable, Function0<Unit> callback);

    void requestWithId(int messageRes, boolean isCancellable, Function0<Unit> callback);

    void showMessage(boolean blocked, String message);
}
