/*
 * Reserves or unreserves a product shown at a list position and, after server success, updates the
 * local watched item and hands the updated model back to the view for that position. watchProduct
 * shows loading and calls sendPost, which skips empty codes and otherwise enqueues the request
 * with an ApiCallback. Its onFinish only hides loading, and onSuccess does the local update. The
 * view is re-read in each callback, since onDestroy may have cleared it.
 */
package presenter;

import app.service.InventoryService2;

import app.checkout.BaseView;
import app.checkout.CheckProductView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.Product;
import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.realm.User;
import net.dalsafen.pricetarandroid.model.realm.WatchedItemCollection;
import net.dalsafen.pricetarandroid.model.realm.WatchedItemModel;

import retrofit2.Call;

public final class WatchPresenter implements BasePresenter2<CheckProductView> {

  private CheckProductView view;

  /**
   * The InventoryService2 from WatchServiceFactory, built once on the first getService call.
   */
  private final Lazy serviceLazy;

  public WatchPresenter(CheckProductView view) {
    this.view = view;
    this.serviceLazy = LazyKt.lazy(WatchServiceFactory.INSTANCE);
  }

  private final void sendPost(Product product, int position, boolean reserve) {
    // An empty code hides the loading started in watchProduct and sends nothing.
    if (Intrinsics.areEqual(product.getCode(), "")) {
      BaseView emptyCodeView = this.getView();
      if (emptyCodeView != null) {
        emptyCodeView.hideLoading();
      }
      return;
    } else {
      // "1" reserves and "0" unreserves.
      String reserveFlag = reserve ? "1" : "0";
      InventoryService2 service = this.getService();
      Intrinsics.checkNotNullExpressionValue(service, "service");
      Call<NewPostResponse> callbackCall = InventoryService2.DefaultImpls.reserveSingleQuick$default(service,
          this.getUserKey(), this.getAuthToken(), product.getCode(), product.getTitle(),
          reserveFlag, null, null, 96, null);
      callbackCall.enqueue(new ApiCallback<NewPostResponse>() {
        @Override
        public void onFinish() {
          // Runs after every outcome, so loading is hidden whether the request succeeded, failed
          // or hit an auth error.
          ApiCallbackDefaults.onFinishDefault(this);
          BaseView baseView = WatchPresenter.this.getView();
          if (baseView != null) {
            baseView.hideLoading();
          }
        }

        @Override
        public void onStart() {
          ApiCallbackDefaults.onStartDefault(this);
        }

        @Override
        public void onNetworkError() {
          // A transport failure reaches here and then calls onFailedResponse(null), so the network
          // error message is shown before onFinish.
          ApiCallbackDefaults.handleNetworkError(this);
        }

        @Override
        public void onAuthError() {
          BaseView view = getView();
          if (view != null) {
            view.handleAuthError();
          }
        }

        @Override
        public void onFailedResponse(NewPostResponse response) {
          // Receives null in several paths and does not read it.
          CheckProductView view = getView();
          if (view != null) {
            BaseView.LoadingViewHelper.showMessage$default(view,
                R.string.err_network, false,
                null, 6, null);
          }
        }

        @Override
        public void onErrors(NewPostResponse response) {
          Intrinsics.checkNotNullParameter(response, "response");

          CheckProductView view = getView();
          if (view != null) {
            BaseView.LoadingViewHelper.showMessage$default(view,
                R.string.err_network, false,
                null, 6, null);
          }
        }

        @Override
        public void onSuccess(NewPostResponse response) {
          Intrinsics.checkNotNullParameter(response, "response");
          WatchedItemModel model;
          // The local update runs first, so the model is ready before the message and the row
          // update.
          model = WatchPresenter.this.reserveItem(product, reserve);
          CheckProductView view = getView();
          if (view != null) {
            BaseView.LoadingViewHelper.showMessage$default(view,
                R.string.stock_reseve_success, false,
                null, 6, null);
          }

          // Both the view and the returned model must be present before the row at position is
          // updated.
          if (getView() != null && model != null) {
            CheckProductView currentView = getView();
            if (currentView != null) {
              currentView.updateWatchedItem(model, position);
            }
          }

        }

        @Override
        public void onFailure(Call<NewPostResponse> call, Throwable throwable) {
          // Shared failure path: stack trace, onNetworkError, then onFinish.
          ApiCallbackDefaults.handleFailure(this, call, throwable);
        }

          @Override
          public void onResponse(Call<NewPostResponse> call, retrofit2.Response<NewPostResponse> response) {
            // Shared response path: onStart, one outcome hook, then onFinish.
            ApiCallbackDefaults.handleResponse(this, call, response);
        }

      });
    }
  }

  // rid が未採番なら監視アイテムを作成してから予約する
  private final WatchedItemModel reserveItem(Product product, boolean reserve) {
    // Returns whatever reserveWatchedItem returns, which onSuccess checks for null before using
    // it.
    WatchedItemModel model;
    // With an empty rid, a watched item is created for the code and its id (a UUID) becomes the rid.
    if (product.getRid().length() == 0) {
      // With no rid yet, a new item is created for the code, and its id is used for the
      // reservation.
      WatchedItemCollection collection = WatchedItemCollection.INSTANCE;
      String newRid = collection.createWatchedItem(product.getCode()).getId();
      String ridText = String.valueOf(newRid);
      model = collection.reserveWatchedItem(ridText, reserve);
    } else {
      // An existing rid is reserved directly, with no new item.
      model = WatchedItemCollection.INSTANCE.reserveWatchedItem(product.getRid(), reserve);
    }

    return model;
  }

  public final CheckProductView getView() {
    return this.view;
  }

  public final void watchProduct(Product product, int position, boolean reserve) {
    Intrinsics.checkNotNullParameter(product, "product");
    CheckProductView currentView = this.view;
    if (currentView != null) {
      // Loading is shown here with true as its first argument, where the other presenters pass
      // false.
      BaseView.LoadingViewHelper.showLoading$default(currentView, true, null, 2, null);
    }

    this.sendPost(product, position, reserve);
  }
  public String getAuthToken() {
    return BasePresenterHelper.getUserId(this);
  }

  @Override
  public void debugLog(String line) {
    BasePresenterHelper.logDebug(this, line);
  }

  @Override
  public User findUser() {
    return BasePresenterHelper.getCurrentUser(this);
  }

  public String getUserKey() {
    return BasePresenterHelper.buildAuthHeader(this);
  }

  private final InventoryService2 getService() {
    return (InventoryService2)this.serviceLazy.getValue();
  }

  @Override
  public void onDestroy() {
    this.view = null;
  }
}
