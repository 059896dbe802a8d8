/*
 * Reports the outcome of a purchased-item delete to the view of the ItemDeletePresenter that sent
 * it, and on success removes that same item from the view.
 */
package presenter.shipping;

import presenter.ResponseCallback;

import contract.DeletePurchaseView;

import app.checkout.BaseView;

import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.data.NewPostResponseNoData;
import net.dalsafen.pricetarandroid.model.data.inventory.ItemPurchased;

public final class RemoveItemCallback extends ResponseCallback<NewPostResponseNoData> {
    /**
     * The item passed to confirmDelete; on success this exact instance is handed to removeItem.
     */
    final ItemPurchased itemPurchased;
    final ItemDeletePresenter presenter;

    RemoveItemCallback(ItemDeletePresenter presenter, ItemPurchased itemPurchased) {
        this.presenter = presenter;
        this.itemPurchased = itemPurchased;
    }

    @Override
    public void onAuthError() {
        // Each handler reads the view afresh and skips it when it is null, so a detached view gets
        // no updates.
        BaseView view = this.presenter.getView();
        if (view != null) {
            view.showAuthError();
        }

    }

    @Override
    public void onFailedResponse(NewPostResponseNoData response) {
        DeletePurchaseView view = this.presenter.getView();
        if (view != null) {
            BaseView.LoadingViewHelper.showMessage(view, "仕入れリストから削除できませんでした", false, null, 6, null);
        }

    }

    @Override
    public void onErrors(NewPostResponseNoData response) {
        Intrinsics.checkNotNullParameter(response, "response");
        DeletePurchaseView view = this.presenter.getView();
        if (view != null) {
            // Appends only the first error's message, so the errors list must hold at least one
            // entry on this path.
            BaseView.LoadingViewHelper.showMessage(view, "仕入れリストから削除できませんでした<br>" + response.getErrors().get(0).getMessage_text(), false, null, 6, null);
        }

    }

    @Override
    public void onSuccess(NewPostResponseNoData response) {
        Intrinsics.checkNotNullParameter(response, "response");
        DeletePurchaseView view = this.presenter.getView();
        if (view != null) {
            // The message comes first and then the removal, each with its own null check.
            BaseView.LoadingViewHelper.showMessage(view, "削除しました", false, null, 6, null);
        }

        view = this.presenter.getView();
        if (view != null) {
            view.removeItem(this.itemPurchased);
        }

    }
}
