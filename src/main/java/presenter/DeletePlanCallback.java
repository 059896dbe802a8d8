/*
 * Handles the reply to a plan-deletion request and turns it into updates on the presenter's list
 * view. The view is read from the presenter each time it is needed, so once onDestroy has cleared
 * it, that step is skipped. If the HTTP status and the body's meta both report success, the row at
 * the stored position is removed. Otherwise the view shows an auth error, the first server error
 * text, or a generic message. Transport failures also end in the generic message.
 */
package presenter;

import app.checkout.BaseView;
import app.checkout.ShipmentListView;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

import net.dalsafen.pricetarandroid.model.data.NewPostResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeletePlanCallback implements Callback<NewPostResponse> {
        /**
         * This presenter's current view receives every outcome. It is read again at each use
         * because it may have become null.
         */
        final ShipmentCancelPresenter presenter;

        /**
         * Row index handed to removeShipmentAt on success. The row must still sit at this index
         * when the reply arrives.
         */
        final int position;

        DeletePlanCallback(ShipmentCancelPresenter shipmentCancelPresenter, int i) {
            this.presenter = shipmentCancelPresenter;
            this.position = i;
        }

        @Override
        public void onResponse(Call<NewPostResponse> call, Response<NewPostResponse> response) {
            Intrinsics.checkNotNullParameter(response, "response");
            BaseView baseView = this.presenter.getView();
            if (baseView != null) {
                // Loading is hidden before any branch, so every HTTP response clears it whatever
                // the outcome.
                baseView.hideLoading();
            }
            // A non-2xx status skips the body entirely and shows the same message as the fallback
            // branch below.
            if (!response.isSuccessful()) {
                ShipmentListView shipmentListView = this.presenter.getView();
                if (shipmentListView != null) {
                    BaseView.LoadingViewHelper.showMessage$default(shipmentListView, 2131821202, false, null, 6, null);
                    return;
                }
                return;
            }
            // A null body on a successful status matches no branch and shows nothing more.
            NewPostResponse newPostResponse = response.body();
            if (newPostResponse != null) {
                ShipmentCancelPresenter shipmentCancelPresenter = this.presenter;
                int i = this.position;
                if (newPostResponse.getMeta().isSuccess()) {
                    ShipmentListView shipmentListView2 = shipmentCancelPresenter.getView();
                    if (shipmentListView2 != null) {
                        shipmentListView2.removeShipmentAt(i);
                    }
                } else if (!newPostResponse.getMeta().isSuccess() & newPostResponse.getMeta().isAuthError()) {
                    BaseView baseView2 = shipmentCancelPresenter.getView();
                    if (baseView2 != null) {
                        baseView2.showAuthError();
                    }
                } else if (!((Collection) newPostResponse.getErrors()).isEmpty()) {
                    ShipmentListView shipmentListView3 = shipmentCancelPresenter.getView();
                    if (shipmentListView3 != null) {
                        BaseView.LoadingViewHelper.showErrorMessage$default(shipmentListView3, newPostResponse.getErrors().get(0).getMessage_text(), false, null, 6, null);
                    }
                } else {
                    ShipmentListView shipmentListView4 = shipmentCancelPresenter.getView();
                    if (shipmentListView4 != null) {
                        BaseView.LoadingViewHelper.showMessage$default(shipmentListView4, 2131821202, false, null, 6, null);
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<NewPostResponse> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            ShipmentListView shipmentListView = this.presenter.getView();
            if (shipmentListView != null) {
                BaseView.LoadingViewHelper.showMessage$default(shipmentListView, 2131821202, false, null, 6, null);
            }
        }
    }
