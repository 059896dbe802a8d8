/*
 * Runs an item research lookup for a code and hands the result to a ResearchView. searchResearch
 * shows loading and calls fetchResearch, which queues an ItemService request on a lazily built
 * service. The callback hides loading, then sends an auth error to handleAuthError or passes a
 * SUCCESS body through deliverResearch to showResearch. The view field is the shared state:
 * onDestroy clears it, and every step reads it again and skips the view when it is null, so
 * responses that arrive after destruction reach no view.
 */
package presenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.data.NorvatiaResearchResponse;
import net.dalsafen.pricetarandroid.model.realm.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.service.ItemService;

import app.checkout.BaseView;
import app.checkout.ResearchView;

public final class NorvatiaResearchPresenter implements BasePresenter2<ResearchView> {

    /**
     * Nulled by onDestroy; callbacks read it through getView at each use rather than keeping a
     * copy, so they see the cleared value.
     */
    private ResearchView view;
    private final Lazy<ItemService> serviceLazy;

    public NorvatiaResearchPresenter(ResearchView view) {
        this.view = view;
        // The provider runs only on the first getService call, so no client is built until a
        // lookup is made.
        this.serviceLazy = LazyKt.lazy(ResearchServiceProvider.INSTANCE);
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }

    private final ItemService getService() {
        return this.serviceLazy.getValue();
    }

    private final void showResearch(NorvatiaResearchResponse response) {
        ResearchView researchView = this.view;
        if (researchView != null) {
            researchView.showResearch(response);
        }
    }

    private final void fetchResearch(String code) {
        ItemService itemService = this.getService();
        // The marketplace id and token are read when the request is made; mask 24 leaves the two
        // nulls after code to the service's defaults.
        ItemService.ItemServiceDefaults.getItemTurnoverRankAndSalesRank$default(itemService,
                this.getMarketplaceId(), this.getAuthToken(), code, null, null, 24, null)
                .enqueue(new Callback<NorvatiaResearchResponse>() {
                    @Override
                    public void onResponse(Call<NorvatiaResearchResponse> call, Response<NorvatiaResearchResponse> responseNorvatia) {
                        // Loading is hidden before any check, so it clears on every response,
                        // including unsuccessful or empty ones.
                        BaseView baseView = NorvatiaResearchPresenter.this.getView();
                        if (baseView != null) {
                            baseView.hideLoading();
                        }

                        if (responseNorvatia.isSuccessful()) {
                            NorvatiaResearchResponse response = responseNorvatia.body();
                            if (response != null) {
                                NorvatiaResearchPresenter presenter = NorvatiaResearchPresenter.this;
                                // The auth error is checked first; a body with no auth error and a
                                // status other than SUCCESS shows nothing.
                                if (!response.getMeta().isSuccess() & response.getMeta().isAuthError()) {
                                    BaseView authView = presenter.getView();
                                    if (authView != null) {
                                        authView.handleAuthError();
                                    }

                                } else if (Intrinsics.areEqual(response.getMeta().getStatus(), "SUCCESS")) {
                                    deliverResearch(presenter, response);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<NorvatiaResearchResponse> call, Throwable throwable) {
                        BaseView baseView = NorvatiaResearchPresenter.this.getView();
                        if (baseView != null) {
                            baseView.hideLoading();
                        }
                        // A failure only hides loading and logs the message; the view gets no
                        // error.
                        NorvatiaResearchPresenter.this.debugLog(String.valueOf(throwable.getMessage()));
                    }
                });
    }

    public static final void deliverResearch(NorvatiaResearchPresenter presenter, NorvatiaResearchResponse response) {
        presenter.showResearch(response);
    }

    public final ResearchView getView() {
        return this.view;
    }

    /**
     * Returns the helper's getUserId value, which is sent as the token argument of the request.
     */
    public String getAuthToken() {
        return BasePresenter.BasePresenterHelper.getUserId(this);
    }

    public String getMarketplaceId() {
        // Returns the helper's buildAuthHeader value, sent as the first argument of the request.
        return BasePresenter.BasePresenterHelper.buildAuthHeader(this);
    }

    @Override
    public void debugLog(String message) {
        BasePresenter.BasePresenterHelper.logDebug(this, message);
    }

    @Override
    public User findUser() {
        return BasePresenter.BasePresenterHelper.getCurrentUser(this);
    }

    public final void searchResearch(String code) {
        // An empty code does nothing: no loading state and no request.
        if (code.length() != 0) {
            ResearchView loadingView = this.view;
            if (loadingView != null) {
                BaseView.LoadingViewHelper.setLoading$default(loadingView, false, null, 3, null);
            }

            this.fetchResearch(code);
        }
    }
}
