/*
 * Validates four size strings for a shipment plan item and, only when all of them pass, sends them
 * as an ItemSizeEditQuery with the user key and auth token. A failed validation shows a message
 * listing every bad field and sends nothing. The response callback hides progress on the error
 * paths, reports the outcome to the view, and on success tells the view that the size was
 * registered.
 */
package presenter.shipping;

import presenter.BasePresenter;
import presenter.ResponseCallback;

import app.util2.StringKt;

import kotlin.collections.CollectionsKt;

import contract.ShipmentEditPresenter;
import contract.ShipmentEditView;

import app.checkout.BaseView;
import app.service.InventoryService;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.data.ShipmentPlanItem;
import net.dalsafen.pricetarandroid.model.data.inventory.ItemSizeEditQuery;

public final class ItemSizeEditPresenter extends BasePresenter<ShipmentEditView> implements ShipmentEditPresenter {
    private final InventoryService service;

    public ItemSizeEditPresenter(ShipmentEditView view, InventoryService service) {
        super(view, null, null, 6, null);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    @Override
    public void editItemSize(ShipmentPlanItem item, String width, String height, String depth, String weight) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(width, "width");
        Intrinsics.checkNotNullParameter(height, "height");
        Intrinsics.checkNotNullParameter(depth, "depth");
        Intrinsics.checkNotNullParameter(weight, "weight");
        // Collects a label for each field that fails, in the order width, depth, height, weight,
        // which differs from the parameter order.
        ArrayList<String> refs = new ArrayList<>();
        // isDecimal runs first, so parseFloat only sees strings that isDecimal accepts. The float
        // is widened to double before the comparison: "0.1" becomes 0.100000001..., which is not
        // below 0.1, so it passes, while "0.09" fails.
        if (!StringKt.isDecimal(width) || Float.parseFloat(width) < 0.1) {
            refs.add("幅");
        }

        if (!StringKt.isDecimal(depth) || Float.parseFloat(depth) < 0.1) {
            refs.add("奥行き");
        }

        if (!StringKt.isDecimal(height) || Float.parseFloat(height) < 0.1) {
            refs.add("高さ");
        }

        if (!StringKt.isDecimal(weight) || Float.parseFloat(weight) < 0.1) {
            refs.add("重さ");
        }

        if (!refs.isEmpty()) {
            // Joined with commas, with no prefix or suffix and no limit (-1), so the "..."
            // truncation marker never appears; two failures give "A,B" inside the brackets.
            String invalidFields = CollectionsKt.joinToString(refs, ",", "", "", -1, "...", null);
            ShipmentEditView view = this.getView();
            // Progress is hidden before the message is shown; each view call re-reads getView and
            // is skipped when it returns null.
            if (view != null) {
                view.hideProgress();
            }

            ShipmentEditView messageView = this.getView();
            if (messageView != null) {
                BaseView.LoadingViewHelper.showMessage(messageView, "0.1以上の数字を入力してください<br>[" + invalidFields + ']', false, null, 6, null);
            }

        } else {
            // The query receives the raw strings as typed, not the parsed floats, and is built
            // from the item by createFromShipmentPlanItem.
            InventoryService.InventoryServiceDefaults.inputSize$default(this.service, this.getUserKey(), this.getAuthToken(), ItemSizeEditQuery.Companion.createFromShipmentPlanItem(item, width, height, depth, weight).build(), null, null, 24, null).enqueue(new ResponseCallback<NewPostResponse>() {
                @Override
                public void onAuthError() {
                    ShipmentEditView view = ItemSizeEditPresenter.this.getView();
                    if (view != null) {
                        view.hideProgress();
                    }

                    view = ItemSizeEditPresenter.this.getView();
                    if (view != null) {
                        view.showAuthError();
                    }

                }

                @Override
                public void onFailedResponse(NewPostResponse response) {
                    ShipmentEditView view = ItemSizeEditPresenter.this.getView();
                    if (view != null) {
                        view.hideProgress();
                    }

                    view = ItemSizeEditPresenter.this.getView();
                    if (view != null) {
                        BaseView.LoadingViewHelper.showMessage(view, "サイズ情報の登録ができませんでした", false, null, 6, null);
                    }

                }

                @Override
                public void onErrors(NewPostResponse response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    ShipmentEditView view = ItemSizeEditPresenter.this.getView();
                    if (view != null) {
                        view.hideProgress();
                    }

                    view = ItemSizeEditPresenter.this.getView();
                    if (view != null) {
                        // Shows only the first error's text, so this path expects the errors list
                        // to hold at least one entry.
                        BaseView.LoadingViewHelper.showMessage(view, "サイズ情報の登録ができませんでした<br>" + response.getErrors().get(0).getMessage_text(), false, null, 6, null);
                    }

                }

                @Override
                public void onSuccess(NewPostResponse response) {
                    // On success the confirmation message comes first and then onSizeRegistered,
                    // each skipped if the view is gone.
                    Intrinsics.checkNotNullParameter(response, "response");
                    ShipmentEditView view = ItemSizeEditPresenter.this.getView();
                    if (view != null) {
                        BaseView.LoadingViewHelper.showMessage(view, "サイズ情報を登録しました", false, null, 6, null);
                    }

                    view = ItemSizeEditPresenter.this.getView();
                    if (view != null) {
                        view.onSizeRegistered();
                    }

                }
            });
        }
    }
}
