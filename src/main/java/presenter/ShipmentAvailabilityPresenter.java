/*
 * Checks whether the user may use the supplemental shipping service before the box-count step. The
 * constructor shows the shipment's box count, starts a progress indicator and asks the server for
 * the user's eligibility. Failed replies, error replies and any ineligible status show an alert
 * whose action closes the screen, except a missing terms agreement, which opens the page URL built
 * by buildAgreementUrl. When the user is eligible nothing further happens, and updateNumberOfBoxes
 * later hands the stored count to the view. The view is nullable and onDestroy clears it.
 */
package presenter;

import app.checkout.BaseView;
import app.checkout.ServiceAvailabilityContract;
import app.checkout.ServiceAvailabilityView;
import app.service.PricetarbinService;

import java.net.URL;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.Shipment;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.PricetarbinAvailibilityResults;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.SupplementalServiceEligibility;
import net.dalsafen.pricetarandroid.model.realm.User;

/**
 * 付帯サービスの利用可否を確認する画面のプレゼンター。
 */
public final class ShipmentAvailabilityPresenter implements ServiceAvailabilityContract {
    
    /** 配送申込サービス */
    private final kotlin.Lazy serviceLazy =
            kotlin.LazyKt.lazy(AvailabilityServiceFactory.INSTANCE);
    
    /** ボックス数（出荷対象に対して設定） */
    private int numberOfBoxes;
    
    /** 画面 */
    private ServiceAvailabilityView view;
    
    /**
     * ビューを指定して制作する。
     *
     * @param view ビュー
     * @param shipment 出荷対象
     */
    public ShipmentAvailabilityPresenter(ServiceAvailabilityView view, Shipment shipment) {
        // Only shipment is checked; view may be null and is checked before each use.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shipment, "shipment");
        this.view = view;
        // The count is copied from the shipment once and is set nowhere else, so
        // updateNumberOfBoxes always passes this value.
        this.numberOfBoxes = shipment.getNumberOfBox();
        ServiceAvailabilityView view_1 = this.view;
        if (view_1 != null) {
            view_1.showNumberOfBoxes(numberOfBoxes);
        }
        ServiceAvailabilityView view_2 = this.view;
        if (view_2 != null) {
            BaseView.LoadingViewHelper.showProgress(view_2, true, null, 2, null);
        }
        // First service access, so the lazy initializer builds the proxy during construction.
        PricetarbinService service = getService();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(service, "service");
        // Sends the eligibility request, authenticated by signature and user id, through enqueue,
        // so the constructor returns before any callback runs.
        PricetarbinService.PricetarbinServiceDefaultImpls.isPricetarbinValidUser(service, getSignature(), getUserId(), null,
                null, 12, null).enqueue(new ResponseCallback<PricetarbinAvailibilityResults>() {
            @Override
            public void onStart() {
                // Hides the indicator that the constructor showed.
                BaseView baseView = ShipmentAvailabilityPresenter.this.getView();
                if (baseView != null) {
                    baseView.hideProgress();
                }
            }
            
            @Override
            public void onAuthError() {
                // The screen stays open; the view handles the auth failure.
                BaseView baseView = ShipmentAvailabilityPresenter.this.getView();
                if (baseView != null) {
                    baseView.handleAuthError();
                }
            }
            
            @Override
            public void onFailedResponse(PricetarbinAvailibilityResults response) {
                BaseView baseView = ShipmentAvailabilityPresenter.this.getView();
                if (baseView != null) {
                    // A failed reply shows the generic init_service_failed text, and the function
                    // passed with the alert closes the screen.
                    BaseView.LoadingViewHelper.showAlertResource(baseView, R.string.init_service_failed,
                            false, new kotlin.jvm.functions.Function0() {
                                @Override
                                public Object invoke() {
                                    ServiceAvailabilityView view = ShipmentAvailabilityPresenter.this.getView();
                                    if (view != null) {
                                        view.closeScreen();
                                    }
                                    return kotlin.Unit.INSTANCE;
                                }
                            }, 2, null);
                }
            }
            
            @Override
            public void onErrors(PricetarbinAvailibilityResults response) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                BaseView baseView = ShipmentAvailabilityPresenter.this.getView();
                if (baseView != null) {
                    // Shows only the first server message; Kotlin's first throws
                    // NoSuchElementException if the error list is empty. The passed function
                    // closes the screen.
                    BaseView.LoadingViewHelper.showAlertMessage(baseView, kotlin.collections.CollectionsKt.first(response.getErrors()).getMessage_text(),
                            false, new kotlin.jvm.functions.Function0() {
                                @Override
                                public Object invoke() {
                                    ServiceAvailabilityView view = ShipmentAvailabilityPresenter.this.getView();
                                    if (view != null) {
                                        view.closeScreen();
                                    }
                                    return kotlin.Unit.INSTANCE;
                                }
                            }, 2, null);
                }
            }
            
            @Override
            public void onSuccess(PricetarbinAvailibilityResults response) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                SupplementalServiceEligibility eligibility = response.getData().getStatus();
                // AVAILABLE returns with no view call, so the user stays on the screen. Each other
                // status ends either in the agreement page or in an alert that closes the screen.
                switch (eligibility) {
                    case AVAILABLE:
                        return;
                    case TERMS_NOT_ACCEPTED:
                        ServiceAvailabilityView view = ShipmentAvailabilityPresenter.this.getView();
                        if (view != null) {
                            // Hands the view the agreement URL built from the current user id and
                            // signature; the screen is not closed.
                            view.openAgreement(getAgreementUrl(ShipmentAvailabilityPresenter.this));
                            return;
                        }
                        return;
                    case NO_ELIGIBLE_PAYMENT_METHOD:
                        ServiceAvailabilityView view2 = ShipmentAvailabilityPresenter.this.getView();
                        if (view2 != null) {
                            // No eligible payment method gets the payment-specific message, then
                            // closes the screen.
                            BaseView.LoadingViewHelper.showAlertResource(view2,
                                    R.string.supplemental_service_availability_error_eligible_payment,
                                    false, new kotlin.jvm.functions.Function0() {
                                        @Override
                                        public Object invoke() {
                                            ServiceAvailabilityView view = ShipmentAvailabilityPresenter.this.getView();
                                            if (view != null) {
                                                view.closeScreen();
                                            }
                                            return kotlin.Unit.INSTANCE;
                                        }
                                    }, 2, null);
                            return;
                        }
                        return;
                    default:
                        // Any status not listed above gets the generic unavailability message and
                        // closes the screen.
                        ServiceAvailabilityView view3 = ShipmentAvailabilityPresenter.this.getView();
                        if (view3 != null) {
                            BaseView.LoadingViewHelper.showAlertResource(view3,
                                    R.string.supplemental_service_availability_error_available,
                                    false, new kotlin.jvm.functions.Function0() {
                                        @Override
                                        public Object invoke() {
                                            ServiceAvailabilityView view = ShipmentAvailabilityPresenter.this.getView();
                                            if (view != null) {
                                                view.closeScreen();
                                            }
                                            return kotlin.Unit.INSTANCE;
                                        }
                                    }, 2, null);
                            return;
                        }
                        return;
                }
            }
        });
    }
    
    /**
     * Web APIサービスを取得する。
     *
     * @return Web APIサービス
     */
    private PricetarbinService getService() {
        // Kotlin's lazy creates the service at most once per presenter.
        return (PricetarbinService) serviceLazy.getValue();
    }
    
    public String getSignature() {
        return ServiceAvailabilityContract.AvailabilityDefaults.getSignature(this);
    }
    
    public String getUserId() {
        return ServiceAvailabilityContract.AvailabilityDefaults.getUserId(this);
    }
    
    @Override
    public void updateNumberOfBoxes() {
        ServiceAvailabilityView view = this.view;
        if (view != null) {
            // Passes the count captured at construction; nothing happens once the view is gone.
            view.proceed(numberOfBoxes);
        }
    }
    
    @Override
    public void debugLog(String message) {
        ServiceAvailabilityContract.AvailabilityDefaults.debugLog(this, message);
    }
    
    /**
     * @return 利用規約URL
     */
    public static final URL getAgreementUrl(ShipmentAvailabilityPresenter shipmentAvailabilityPresenter) {
        // The constructor's callback reaches the private builder through this static method.
        return shipmentAvailabilityPresenter.buildAgreementUrl();
    }
    
    /**
     * 利用規約URLを取得する。
     *
     * @return 利用規約URL
     */
    private final URL buildAgreementUrl() {
        // Only scheme and host are taken from the base URL. Its path, query and port are not
        // copied, so the builder falls back to the scheme's default port.
        okhttp3.HttpUrl baseUrl = okhttp3.HttpUrl.parse("https://seller-portal.example");
        // HttpUrl.parse returns null for a malformed URL, and this line throws in that case.
        kotlin.jvm.internal.Intrinsics.checkNotNull(baseUrl);
        URL url = new okhttp3.HttpUrl.Builder().scheme(baseUrl.scheme()).host(baseUrl.host()).
                addPathSegments("entry/loginbysignatureandredirectseller").
                addQueryParameter("user_id", getUserId()).
                addQueryParameter("signature", getSignature()).
                addQueryParameter("redirect_controller", "shipment").
                addQueryParameter("redirect_action", "requirepricetarbinagreement").
                build().
                url();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(url, "Builder()\n            .s…agreement\").build().url()");
        return url;
    }
    
    /**
     * ビューを取得する。
     *
     * @return ビュー
     */
    public final ServiceAvailabilityView getView() {
        return this.view;
    }
    
    @Override
    public User findUser() {
        return ServiceAvailabilityContract.AvailabilityDefaults.findUser(this);
    }

    @Override
    public void onDestroy() {
        // Clearing the view makes any later server callback skip its view updates.
        this.view = null;
    }
}
