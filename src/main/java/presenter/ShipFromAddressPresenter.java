/*
 * Saves a ship-from address and a labelling-service setting as two separate requests and reports
 * one combined result. submitShipFromAddress shows loading and hands both submitters to
 * TaskGroupRunner with SubmitResultHandler. Each submitter enqueues its request with a
 * NextCallback, which passes true or false to the next function it was given. SubmitResultHandler
 * hides loading and then either tells the view both values were saved or shows a single failure
 * message. The two services are created lazily and separately, and onDestroy clears the view so
 * that later callbacks skip view work.
 */
package presenter;

import app.service.ShipmentService;
import app.service.UserService;

import app.checkout.BaseView;
import ui.ShipFromAddressView;

import app.norvatia.ResultCallback;
import app.norvatia.TaskGroupRunner;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.ShipFromAddress;
import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface;
import net.dalsafen.pricetarandroid.model.enums.LabellingServiceSetting;
import net.dalsafen.pricetarandroid.model.realm.User;

import retrofit2.Call;
import retrofit2.Response;

public final class ShipFromAddressPresenter implements BasePresenter2<ShipFromAddressView> {
    /**
     * Null after onDestroy; callbacks check it before use.
     */
    private ShipFromAddressView view;
    /**
     * Two independent lazy holders; each service is created only on its own first use.
     */
    private final Lazy shipmentServiceLazy;
    private final Lazy userServiceLazy;

    public ShipFromAddressPresenter(ShipFromAddressView shipFromAddressView) {
        this.view = shipFromAddressView;
        this.shipmentServiceLazy = LazyKt.lazy(ShipmentServiceLookup.INSTANCE);
        this.userServiceLazy = LazyKt.lazy(UserServiceLookup.INSTANCE);
    }

    /**
     * Only "JP" selects the Japanese state field. Every other code, including null, is sent as
     * "US" with the US state field, so "CA" is submitted as US.
     */
    private final Map<String, String> addressParams(ShipFromAddress shipFromAddress) {
        Map<String, String> formParams = new LinkedHashMap<>();
        if (Intrinsics.areEqual(shipFromAddress.getCountryCode(), "JP")) {
            formParams.put("addressParam[ShipFromAddress_CountryCode]", "JP");
            formParams.put("addressParam[ShipFromAddress_StateOrProvinceCode_select_jp]", shipFromAddress.stateOrProvinceCode());
        } else {
            formParams.put("addressParam[ShipFromAddress_CountryCode]", "US");
            formParams.put("addressParam[ShipFromAddress_StateOrProvinceCode_select_us]", shipFromAddress.stateOrProvinceCode());
        }
        formParams.put("addressParam[ShipFromAddress_City]", shipFromAddress.getCity());
        formParams.put("addressParam[ShipFromAddress_PostalCode]", shipFromAddress.getPostalCode());
        formParams.put("addressParam[ShipFromAddress_AddressLine1]", shipFromAddress.getAddressLine());
        formParams.put("addressParam[ShipFromAddress_Name]", shipFromAddress.getName());
        String phoneNumber = shipFromAddress.getPhoneNumber();
        // A null phone number is sent as an empty string, so the field is always present.
        formParams.put("addressParam[ShipFromAddress_PhoneNumber]", phoneNumber == null ? "" : phoneNumber);
        return formParams;
    }

    private final ShipmentService getService() {
        return (ShipmentService) this.shipmentServiceLazy.getValue();
    }

    private final UserService getUserService() {
        return (UserService) this.userServiceLazy.getValue();
    }

    /**
     * Builds the address fields and enqueues the post. The result reaches function1 through
     * NextCallback as true or false.
     */
    private static final void submitAddress(ShipFromAddressPresenter shipFromAddressPresenter, ShipFromAddress shipFromAddress, Function1<? super Boolean, Unit> function1) {
        Map addressParams = shipFromAddressPresenter.addressParams(shipFromAddress);
        ShipmentService service = shipFromAddressPresenter.getService();
        Intrinsics.checkNotNullExpressionValue(service, "service");
        // NextCallback is an inner class bound to this presenter, so onAuthError can reach its
        // view.
        ShipmentService.ShipmentServiceDefaults.postShipAddress$default(service, shipFromAddressPresenter.getApiUrl(), shipFromAddressPresenter.getUserToken(), addressParams, null, null, 24, null).enqueue(shipFromAddressPresenter.new NextCallback(function1));
    }

    /**
     * Sends only the setting's integer value.
     */
    private static final void submitLabellingSetting(ShipFromAddressPresenter shipFromAddressPresenter, LabellingServiceSetting labellingServiceSetting, Function1<? super Boolean, Unit> function1) {
        UserService userService = shipFromAddressPresenter.getUserService();
        Intrinsics.checkNotNullExpressionValue(userService, "userService");
        UserService.UserServiceDefaults.setAccountSettingLabellingService$default(userService, shipFromAddressPresenter.getApiUrl(), shipFromAddressPresenter.getUserToken(), labellingServiceSetting.getIntVal(), null, null, null, 56, null).enqueue(shipFromAddressPresenter.new NextCallback(function1));
    }

    public final ShipFromAddressView getView() {
        return this.view;
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }

    /**
     * Starts both requests from a single call. The handler keeps the submitted address and
     * setting, so the view gets back exactly what was sent.
     */
    public final void submitShipFromAddress(ShipFromAddress shipFromAddress, LabellingServiceSetting labellingServiceSetting) {
        Intrinsics.checkNotNullParameter(shipFromAddress, "shipFromAddress");
        Intrinsics.checkNotNullParameter(labellingServiceSetting, "labellingSetting");
        ShipFromAddressView shipFromAddressView = this.view;
        if (shipFromAddressView != null) {
            BaseView.LoadingViewHelper.showLoading$default(shipFromAddressView, true, (String) null, 2, (Object) null);
        }
        ShipFromAddressPresenter presenter = this;
        // Local class that captures the submitted address and setting for use in the success
        // callback.
        final class SubmitResultHandler extends Lambda implements Function1 {
            SubmitResultHandler() {
                super(1);
            }

            // Each entry is the success flag of one of the two requests, in submission order.
            public final void handleResults(Object[] results) {
                Intrinsics.checkNotNullParameter(results, "it");
                BaseView baseView = ShipFromAddressPresenter.this.getView();
                if (baseView != null) {
                    baseView.hideLoading();
                }
                // Index 0 is read as the address result and index 1 as the labelling result,
                // matching the order of the submitter list built below.
                Object addressResult = results[0];
                Object labellingResult = results[1];
                Boolean failed = Boolean.FALSE;
                // Only an explicit Boolean.FALSE counts as failure; null or any other value
                // passes. Example: {true, true} reports the save, while {true, false} or {false,
                // true} shows the message.
                if (!Intrinsics.areEqual(addressResult, failed) && !Intrinsics.areEqual(labellingResult, failed)) {
                    ShipFromAddressView resultView = ShipFromAddressPresenter.this.getView();
                    if (resultView != null) {
                        resultView.onShipFromAddressSaved(shipFromAddress, labellingServiceSetting);
                    }
                    return;
                }
                ShipFromAddressView resultView = ShipFromAddressPresenter.this.getView();
                if (resultView != null) {
                    BaseView.LoadingViewHelper.showMessage$default(resultView, 2131820591, false, null, 6, (Object) null);
                }
            }

            @Override
            public Object invoke(Object o) {
                handleResults((Object[]) o);
                return Unit.INSTANCE;
            }
        }
        // The two submitters go to TaskGroupRunner in this order, address first, with
        // SubmitResultHandler passed alongside. Each lambda forwards the next function it receives
        // to its submitter.
        TaskGroupRunner.INSTANCE.run(CollectionsKt.listOf(new ResultCallback[]{next -> submitAddress(presenter, shipFromAddress, next), next -> submitLabellingSetting(presenter, labellingServiceSetting, next)}), new SubmitResultHandler());
    }

    /**
     * Reduces ApiCallback's outcomes to one boolean. onSuccess reports true; onAuthError,
     * onFailedResponse and onErrors report false. Start, finish, network error, raw response and
     * failure are left to ApiCallbackDefaults, so whether next is called on those paths depends on
     * those defaults.
     */
    public final class NextCallback<T extends NewResponseFormatInterface> implements ApiCallback<T> {
        private final Function1<Boolean, Unit> next;

        public NextCallback(Function1<? super Boolean, Unit> function1) {
            Intrinsics.checkNotNullParameter(function1, "next");
            // The cast only narrows the wildcard; the function is only ever called with Boolean
            // values.
            this.next = (Function1<Boolean, Unit>) function1;
        }

        @Override
        public void onStart() {
            ApiCallback.ApiCallbackDefaults.onStartDefault(this);
        }

        @Override
        public void onSuccess(T t) {
            Intrinsics.checkNotNullParameter(t, "response");
            this.next.invoke(true);
        }

        @Override
        public void onNetworkError() {
            ApiCallback.ApiCallbackDefaults.handleNetworkError(this);
        }

        @Override
        public void onAuthError() {
            // Shows the auth error on the view directly, in addition to passing false on.
            BaseView baseView = ShipFromAddressPresenter.this.getView();
            if (baseView != null) {
                baseView.showAuthError();
            }
            this.next.invoke(false);
        }

        @Override
        public void onFailedResponse(T t) {
            this.next.invoke(false);
        }

        @Override
        public void onFinish() {
            ApiCallback.ApiCallbackDefaults.onFinishDefault(this);
        }

        @Override
        public void onErrors(T t) {
            Intrinsics.checkNotNullParameter(t, "response");
            this.next.invoke(false);
        }

        @Override
        public void onFailure(Call<T> call, Throwable th) {
            ApiCallback.ApiCallbackDefaults.handleFailure(this, call, th);
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            ApiCallback.ApiCallbackDefaults.handleResponse(this, call, response);
        }
    }

    /**
     * Passed as the token argument to both the address and labelling requests.
     */
    public String getUserToken() {
        return BasePresenter2.BasePresenterHelper.getUserId(this);
    }

    @Override
    public void debugLog(String str) {
        BasePresenter2.BasePresenterHelper.logDebug(this, str);
    }

    @Override
    public User findUser() {
        return BasePresenter2.BasePresenterHelper.getCurrentUser(this);
    }

    public String getApiUrl() {
        return BasePresenter2.BasePresenterHelper.buildAuthHeader(this);
    }
}
