/*
 * Loads what a labelling screen needs: a ship address and the account's labelling setting. The two
 * are requested as one TaskGroupRunner group and shown together only when both are usable.
 * onCreate starts loadShippingSettings, which shows loading and hands the runner two tasks. Each
 * task enqueues a Retrofit call wrapped in LegacyResponseCallback, which reduces every outcome to
 * either the body or null and passes that to the task's next function. LabellingCallback then gets
 * the results as an array, hides loading, and shows an error if either slot is not of the expected
 * type.
 */
package presenter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import net.dalsafen.pricetarandroid.model.data.LegacyResponseFormatInterface;
import net.dalsafen.pricetarandroid.model.data.ShipAddress;
import net.dalsafen.pricetarandroid.model.data.order.NestedUserSettingResponse;
import net.dalsafen.pricetarandroid.model.realm.User;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import app.service.ShipmentService;
import app.service.UserService;

import app.norvatia.ResultCallback;
import app.norvatia.TaskGroupRunner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.checkout.BaseView;
import app.checkout.LabellingView;

public final class LabellingPresenter implements BasePresenter2<LabellingView> {

    /**
     * Cleared by onDestroy, after which late callbacks skip every view call.
     */
    private LabellingView view;
    /**
     * Both services are built on first use by LazyShipmentService and LazyUserService, which
     * happens when the tasks run.
     */
    private final Lazy shipmentService$delegate;
    private final Lazy userService$delegate;

    private final ShipmentService getShipmentService() {
        return (ShipmentService) shipmentService$delegate.getValue();
    }

    private final UserService getUserService() {
        return (UserService) userService$delegate.getValue();
    }

    /**
     * Returns BasePresenterHelper.getUserId; both requests take it as their second argument.
     */
    public String getLocale() {
        return BasePresenter2.BasePresenterHelper.getUserId(this);
    }

    @Override
    public void debugLog(String msg) {
        BasePresenter2.BasePresenterHelper.logDebug(this, msg);
    }

    @Override
    public User findUser() {
        return BasePresenter2.BasePresenterHelper.getCurrentUser(this);
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }

    /**
     * Loading is shown here and hidden only in LabellingCallback, once both tasks have reported.
     */
    private final void loadShippingSettings() {
        LabellingView labellingView = this.view;
        if (labellingView != null) {
            BaseView.LoadingViewHelper.showLoading$default(labellingView, false, null, 3, null);
        }
        LabellingPresenter presenter = this;
        // Results arrive in task order: ship address first, user settings second.
        TaskGroupRunner.INSTANCE.runWithResults(CollectionsKt.listOf(new ResultCallback[]{
                next -> fetchShipment(presenter, next),
                next -> fetchUserSettings(presenter, next)}), new LabellingCallback(this));
    }

    /**
     * First task: requests the ship address. Its callback hands the body or null to next, and that
     * value becomes slot 0 of the result array.
     */
    private static final void fetchShipment(LabellingPresenter presenter, Function1<Object, Unit> next) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(next, "next");
        ShipmentService shipmentService = presenter.getShipmentService();
        Intrinsics.checkNotNullExpressionValue(shipmentService, "shipmentService");
        ShipmentService.ShipmentServiceDefaults.shipAddress$default(shipmentService, presenter.getSessionToken(), presenter.getLocale(), null, null, 12, null).enqueue(presenter.new LegacyResponseCallback<>(next));
    }

    /**
     * Second task: requests the account's labelling setting. The body or null becomes slot 1.
     */
    private static final void fetchUserSettings(LabellingPresenter presenter, Function1<Object, Unit> next) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(next, "next");
        UserService userService = presenter.getUserService();
        Intrinsics.checkNotNullExpressionValue(userService, "userService");
        UserService.UserServiceDefaults.getAccountSettingLabellingService$default(userService, presenter.getSessionToken(), presenter.getLocale(), null, null, null, 28, null).enqueue(presenter.new LegacyResponseCallback<>(next));
    }

    /**
     * Auth header from BasePresenterHelper, sent as the first argument of both requests.
     */
    public String getSessionToken() {
        return BasePresenter2.BasePresenterHelper.buildAuthHeader(this);
    }

    public final LabellingView getView() {
        return this.view;
    }

    public final void onCreate() {
        loadShippingSettings();
    }

    public LabellingPresenter(LabellingView view) {
        this.view = view;
        this.shipmentService$delegate = LazyKt.lazy(LazyShipmentService.INSTANCE);
        this.userService$delegate = LazyKt.lazy(LazyUserService.INSTANCE);
    }

    /**
     * Adapts a Retrofit callback to the runner's next function. Each Retrofit callback invokes
     * next exactly once: with the body when the meta reports success, otherwise with null.
     */
    public final class LegacyResponseCallback<T extends LegacyResponseFormatInterface> implements Callback<T> {
        private final Function1<Object, Unit> callback;

        public LegacyResponseCallback(Function1<Object, Unit> next) {
            Intrinsics.checkNotNullParameter(next, "next");
            this.callback = next;
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            // A network failure reports null; LabellingCallback shows the resulting error.
            this.callback.invoke(null);
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            if (!response.isSuccessful()) {
                this.callback.invoke(null);
                return;
            }
            LegacyResponseFormatInterface body = response.body();
            if (body != null) {
                LabellingPresenter presenter = LabellingPresenter.this;
                // An auth error also tells the view before reporting null. For example, meta with
                // success false and auth error true shows the auth error, and LabellingCallback
                // then also shows the general error because the slot is null.
                if (!body.getMeta().isSuccess() & body.getMeta().isAuthError()) {
                    BaseView view = presenter.getView();
                    if (view != null) {
                        view.showAuthError();
                    }
                    this.callback.invoke(null);
                } else if (!body.getMeta().isSuccess()) {
                    this.callback.invoke(null);
                } else {
                    this.callback.invoke(body);
                }
            } else {
                // A successful HTTP reply with no body is treated like a failure.
                this.callback.invoke(null);
            }
        }
    }

    /**
     * Final step of the group. It gets both results in task order and shows them only if slot 0 is
     * a ShipAddress and slot 1 is a NestedUserSettingResponse.
     */
    private static final class LabellingCallback extends Lambda implements Function1 {
        final LabellingPresenter presenter;

        LabellingCallback(LabellingPresenter presenter) {
            super(1);
            this.presenter = presenter;
        }

        public final void invoke(Object[] arr) {
            ShipAddress shipAddress;
            Intrinsics.checkNotNullParameter(arr, "arr");
            BaseView view = this.presenter.getView();
            if (view != null) {
                view.hideLoading();
            }
            // The instanceof test turns both null and a wrong type into null, so one check covers
            // a failed task and an unexpected body.
            Object first = arr[0];
            NestedUserSettingResponse nestedUserSettingResponse = null;
            if (first instanceof ShipAddress) {
                shipAddress = (ShipAddress) first;
            } else {
                shipAddress = null;
            }
            // The address is checked first. When both slots are unusable, only one error is shown
            // and slot 1 is never read.
            if (shipAddress == null) {
                LabellingView errorView = this.presenter.getView();
                if (errorView != null) {
                    BaseView.LoadingViewHelper.showError$default(errorView, 2131820780, false, null, 6, null);
                }
                return;
            }
            Object second = arr[1];
            if (second instanceof NestedUserSettingResponse) {
                nestedUserSettingResponse = (NestedUserSettingResponse) second;
            }
            if (nestedUserSettingResponse == null) {
                LabellingView errorView = this.presenter.getView();
                if (errorView != null) {
                    BaseView.LoadingViewHelper.showError$default(errorView, 2131820780, false, null, 6, null);
                }
                return;
            }
            LabellingView labellingView = this.presenter.getView();
            if (labellingView != null) {
                // Only the labelling-service part of the user-setting body is passed to the view.
                labellingView.showLabellingSettings(shipAddress, nestedUserSettingResponse.getData().getLabellingServiceSetting());
            }
        }

        @Override
        public Object invoke(Object p1) {
            invoke((Object[]) p1);
            return Unit.INSTANCE;
        }
    }
}
