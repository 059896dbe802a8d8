/*
 * Loads the user's shipping template names when onCreate runs and hands the list to the attached
 * view. onCreate shows loading, then loadShippingTemplates enqueues the request on a lazily
 * created user service. The callback hides progress, then routes HTTP errors to a fixed message,
 * auth failures to showAuthError and successful meta to showShippingTemplates. Every view access
 * goes through getView(), so callbacks arriving after onDestroy change nothing on screen.
 */
package presenter;

import app.checkout.BaseView;
import app.checkout.ShippingTemplateView;

import app.service.UserService;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.data.MyShippingTemplateName;
import net.dalsafen.pricetarandroid.model.realm.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ShippingTemplatePresenter implements BasePresenter2<ShippingTemplateView> {
    private ShippingTemplateView view;
    /**
     * UserService proxy from ShippingServiceLoader, created on the first getService call.
     */
    private final Lazy<UserService> serviceLazy;

    public ShippingTemplatePresenter(ShippingTemplateView view) {
        this.view = view;
        this.serviceLazy = LazyKt.lazy(ShippingServiceLoader.INSTANCE);
    }

    private final void loadShippingTemplates() {
        UserService service = getService();
        Intrinsics.checkNotNullExpressionValue(service, "service");
        // Token and tag are passed; the remaining parameters use service defaults.
        UserService.DefaultImpls.getMyShippingTemplateNameList$default(service, getAccessToken(), getRequestTag(), null, null, 12, null)
                .enqueue(new Callback<MyShippingTemplateName>() {
                    @Override
                    public void onFailure(Call<MyShippingTemplateName> call, Throwable throwable) {
                        ShippingTemplateView view = ShippingTemplatePresenter.this.getView();
                        if (view != null) {
                            // Transport failure shows the same fixed message as an HTTP error.
                            BaseView.DefaultImpls.showMessage$default(view, 2131820674, false, null, 6, null);
                        }
                    }

                    @Override
                    public void onResponse(Call<MyShippingTemplateName> call, Response<MyShippingTemplateName> response) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        BaseView baseView = ShippingTemplatePresenter.this.getView();
                        if (baseView != null) {
                            // Progress is hidden as soon as any response arrives, before its
                            // status is examined.
                            baseView.hideProgress();
                        }
                        // isSuccessful covers HTTP codes 200 to 299; anything else, e.g. 500,
                        // shows the fixed message.
                        if (!response.isSuccessful()) {
                            ShippingTemplateView view = ShippingTemplatePresenter.this.getView();
                            if (view != null) {
                                BaseView.DefaultImpls.showMessage$default(view, 2131820674, false, null, 6, null);
                            }
                        } else {
                            MyShippingTemplateName data = response.body();
                            // A null body falls through with no message and no list.
                            if (data != null) {
                                ShippingTemplatePresenter presenter = ShippingTemplatePresenter.this;
                                // & evaluates both flags; a failed meta that is also flagged as an
                                // auth error routes to showAuthError.
                                if (!data.getMeta().isSuccess() & data.getMeta().isAuthError()) {
                                    BaseView baseView2 = presenter.getView();
                                    if (baseView2 != null) {
                                        baseView2.showAuthError();
                                        return;
                                    }
                                    return;
                                } else if (!data.getMeta().isSuccess()) {
                                    return;
                                } else {
                                    ShippingTemplateView view2 = presenter.getView();
                                    if (view2 != null) {
                                        // The template list comes from the response data and
                                        // reaches the view only when meta reports success.
                                        view2.showShippingTemplates(data.getData().getShippingTemplateList());
                                    }
                                }
                            }
                        }
                    }
                });
    }

    private final UserService getService() {
        return serviceLazy.getValue();
    }

    public final ShippingTemplateView getView() {
        return this.view;
    }

    public String getRequestTag() {
        return BasePresenter2.DefaultImpls.getRequestTag(this);
    }

    public String getAccessToken() {
        return BasePresenter2.DefaultImpls.getAccessToken(this);
    }

    @Override
    public void debugLog(String message) {
        BasePresenter2.DefaultImpls.debugLog(this, message);
    }

    @Override
    public User findUser() {
        return BasePresenter2.DefaultImpls.findUser(this);
    }

    /**
     * Loading is shown before the request so the response callback can clear it.
     */
    public final void onCreate() {
        ShippingTemplateView view = this.view;
        if (view != null) {
            BaseView.DefaultImpls.showLoading$default(view, false, null, 3, null);
        }
        loadShippingTemplates();
    }

    @Override
    public void onDestroy() {
        // Clearing the view turns pending callbacks into no-ops for the UI.
        this.view = null;
    }
}
