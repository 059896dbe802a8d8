/*
 * Asks the view to confirm removing a purchased item. When the dialog invokes the supplied action,
 * it sends the delete request with the presenter's user key and auth token. The response goes to a
 * RemoveItemCallback that holds this presenter and the item, so the view can drop that item
 * afterwards.
 */
package presenter.shipping;

import kotlin.Unit;

import app.util2.StringKt;

import contract.DeletePurchasePresenter;
import contract.DeletePurchaseView;

import presenter.BasePresenter;

import app.checkout.BaseView;
import app.service.InventoryService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

import net.dalsafen.pricetarandroid.model.data.inventory.ItemPurchased;

public final class ItemDeletePresenter extends BasePresenter<DeletePurchaseView> implements DeletePurchasePresenter {
    private final InventoryService service;

    public ItemDeletePresenter(DeletePurchaseView view, InventoryService service) {
        super(view, null, null, 6, null);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    @Override
    public void confirmDelete(ItemPurchased itemPurchased) {
        Intrinsics.checkNotNullParameter(itemPurchased, "itemPurchased");
        BaseView view = this.getView();
        // With no attached view nothing happens: no dialog is shown and no request is sent.
        if (view != null) {
            String format = "%s\u3092\u4ed5\u5165\u308c\u30ea\u30b9\u30c8\u304b\u3089\u524a\u9664\u3057\u307e\u3059\u304b";
            // The title passes through escapeLessThan before it fills the format's single %s.
            Object[] args = new Object[]{StringKt.escapeLessThan(itemPurchased.getTitle())};
            String message = String.format(format, Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(message, "format(this, *args)");

            // Deletes the item once the confirmation is accepted
            final class DeleteAction extends Lambda implements Function0 {
                DeleteAction() {
                    super(0);
                }

                public final void execute() {
                    // The request identifies the item only by its purchased id; the callback
                    // receives the whole item so it can update the view.
                    InventoryService.InventoryServiceDefaults.deletePurchased$default(ItemDeletePresenter.this.getService(), ItemDeletePresenter.this.getUserKey(), ItemDeletePresenter.this.getAuthToken(), itemPurchased.getPurchasedItemId(), null, null, 24, null)
                            .enqueue(new RemoveItemCallback(ItemDeletePresenter.this, itemPurchased));
                }

                @Override
                public Object invoke() {
                    execute();
                    return Unit.INSTANCE;
                }
            }
            // DeleteAction captures itemPurchased, so the request targets the same item that was
            // named in the message.
            view.showConfirmDialog(message, true, new DeleteAction());
        }

    }

    public final InventoryService getService() {
        return this.service;
    }
}
