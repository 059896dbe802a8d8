/*
 * Gets commission and profit figures for one item code and a suggested price from competitor
 * prices, and passes both to a research view. setCode must run before requestPrices or any
 * competitor lookup; otherwise reading code throws UninitializedPropertyAccessException.
 * requestPrices checks its inputs and starts fetchPrices. fetchPrices checks the response's meta
 * status and fee, shows the prices and keeps them in lastResult. Condition and exhibit-mode
 * changes are recorded in suggestionRequest and, while busy is false and both are set, start a
 * competitor lookup that runs only for a SkuImageView.
 */
package presenter;

import app.checkout.BaseView;
import app.checkout.ResearchView;
import app.checkout.SkuImageView;
import app.service.ItemService;
import app.service.RetrofitClients;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Triple;

import kotlin.collections.CollectionsKt;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.data.ItemResponse;
import net.dalsafen.pricetarandroid.model.data.item.CompetitorPriceListResponse;
import net.dalsafen.pricetarandroid.model.data.item.Prices;
import net.dalsafen.pricetarandroid.model.enum_.Condition;
import net.dalsafen.pricetarandroid.model.enums.ExhibitMode;
import net.dalsafen.pricetarandroid.model.realm.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class PriceSuggestionPresenter implements BasePresenter2<ResearchView> {
    /**
     * Item code used by both requests; set only through setCode and read again when the competitor
     * response arrives.
     */
    private String code;
    /**
     * Set from outside through setBusy. While true, condition and mode changes only record the
     * choice, and a competitor reply is not shown.
     */
    private boolean busy;
    private final Lazy serviceLazy;
    /**
     * Starts with both fields null; the two change handlers fill it in.
     */
    private PriceSuggestionRequest suggestionRequest;
    private ResearchView view;
    /**
     * Holds the parsed price, the exhibit mode and the response. fetchPrices sets it to null when
     * it starts and sets it again only after a fully valid reply.
     */
    private Triple<Integer, ? extends ExhibitMode, ItemResponse> lastResult;
    /**
     * Holds no members; it exists only as the static companion instance.
     */
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Singleton initializer that builds a Retrofit client with the factory defaults and creates
     * the ItemService proxy.
     */
    static final class PriceServiceInitializer extends Lambda<ItemService> implements Function0<ItemService> {
        public static final PriceServiceInitializer INSTANCE = new PriceServiceInitializer();

        PriceServiceInitializer() {
            super(0);
        }

        @Override
        public final ItemService invoke() {
            Retrofit retrofit = RetrofitClients.ClientFactory.create$default(RetrofitClients.factory, null, 1, null);
            Intrinsics.checkNotNull(retrofit);
            return (ItemService) retrofit.create(ItemService.class);
        }
    }

    public final ResearchView getView() {
        return this.view;
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }

    /**
     * Returns the shared helper's auth header, which is passed as the first argument of both item
     * requests.
     */
    public String getMarketplace() {
        return BasePresenter2.BasePresenterHelper.buildAuthHeader(this);
    }

    /**
     * Returns the shared helper's user id, which is passed as the second argument of both item
     * requests.
     */
    public String getShopTag() {
        return BasePresenter2.BasePresenterHelper.getUserId(this);
    }

    @Override
    public void debugLog(String message) {
        BasePresenter2.BasePresenterHelper.logDebug(this, message);
    }

    @Override
    public User findUser() {
        return BasePresenter2.BasePresenterHelper.getCurrentUser(this);
    }

    /**
     * Static accessor the competitor callback uses to read the private code at response time.
     */
    public static final String codeOf(PriceSuggestionPresenter presenter) {
        return presenter.code;
    }

    /**
     * Static bridges that let the anonymous callback in fetchPrices show and store a result.
     */
    public static final void applyResultStatic(PriceSuggestionPresenter presenter, Triple result) {
        presenter.applyResult(result);
    }

    public static final void storeResult(PriceSuggestionPresenter presenter, Triple result) {
        presenter.lastResult = result;
    }

    /**
     * A blank price, point or cost returns silently without showing loading. shippingPrice and
     * mode may be blank.
     */
    public final void requestPrices(String price, String cost, String shippingPrice, ExhibitMode fba, String point, String mode) {
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(cost, "cost");
        Intrinsics.checkNotNullParameter(shippingPrice, "shippingPrice");
        Intrinsics.checkNotNullParameter(fba, "fba");
        Intrinsics.checkNotNullParameter(point, "point");
        Intrinsics.checkNotNullParameter(mode, "mode");
        if (StringsKt.isBlank(price)) {
            return;
        }
        if (StringsKt.isBlank(point)) {
            return;
        }
        if (StringsKt.isBlank(cost)) {
            return;
        }
        ResearchView researchView = this.view;
        String currentCode = null;
        if (researchView != null) {
            BaseView.LoadingViewHelper.setLoading$default(researchView, false, null, 3, null);
        }
        String storedCode = this.code;
        // Throws when setCode has not been called; loading has already been shown at that point.
        if (storedCode == null) {
            Intrinsics.throwUninitializedPropertyAccessException("code");
        } else {
            currentCode = storedCode;
        }
        fetchPrices(currentCode, price, cost, shippingPrice, fba, point, mode);
    }

    public final void setCode(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.code = code;
    }

    /**
     * The mode is recorded even while busy, so a later condition change uses it. A fetch needs a
     * condition to be set as well.
     */
    public final void onExhibitModeChanged(ExhibitMode exhibitMode) {
        Intrinsics.checkNotNullParameter(exhibitMode, "exhibitMode");
        this.suggestionRequest.setExhibitMode(exhibitMode);
        if (this.busy) {
            return;
        }
        Condition condNotNull = this.suggestionRequest.getCondition();
        if (condNotNull == null) {
            return;
        }
        fetchCompetitorPrices(condNotNull, exhibitMode);
    }

    /**
     * Mirror of onExhibitModeChanged: records the condition, then fetches only when not busy and a
     * mode is already set.
     */
    public final void onConditionChanged(Condition condition) {
        Intrinsics.checkNotNullParameter(condition, "condition");
        this.suggestionRequest.setCondition(condition);
        if (this.busy) {
            return;
        }
        ExhibitMode modeNotNull = this.suggestionRequest.getExhibitMode();
        if (modeNotNull == null) {
            return;
        }
        fetchCompetitorPrices(condition, modeNotNull);
    }

    public PriceSuggestionPresenter(ResearchView view) {
        this.view = view;
        // Mask 3 selects null for both the exhibit mode and the condition.
        this.suggestionRequest = new PriceSuggestionRequest(null, null, 3, null);
        this.serviceLazy = LazyKt.lazy(PriceServiceInitializer.INSTANCE);
    }

    private final ItemService getService() {
        return (ItemService) this.serviceLazy.getValue();
    }

    /**
     * Unpacks the triple as parsed price, exhibit mode and raw response for showPrices.
     */
    private final void applyResult(Triple<Integer, ? extends ExhibitMode, ItemResponse> result) {
        int ffp = ((Number) result.getFirst()).intValue();
        ExhibitMode fba = result.getSecond();
        ItemResponse itemResponse = result.getThird();
        ResearchView researchView = this.view;
        if (researchView != null) {
            researchView.showPrices(itemResponse, ffp, fba);
        }
    }

    public final boolean isBusy() {
        return this.busy;
    }

    public final void setBusy(boolean z) {
        this.busy = z;
    }

    /**
     * Clears lastResult first, so a failed or rejected reply leaves it null and not holding the
     * previous item's figures.
     */
    private final void fetchPrices(String code, String price, String cost, String shippingPrice, ExhibitMode fba, String point, String mode) {
        this.lastResult = null;
        ItemService service = getService();
        Intrinsics.checkNotNullExpressionValue(service, "service");
        // The exhibit mode is sent as its id in text form, with a fixed "1" before mode. Mask 3072
        // sets bits 10 and 11, so the two trailing nulls take their defaults.
        Call<ItemResponse> request = ItemService.ItemServiceDefaults.getCommissionAndProfit$default(service, getMarketplace(), getShopTag(), code, price, cost, shippingPrice, String.valueOf(fba.getId()), point, "1", mode, null, null, 3072, null);
        request.enqueue(new Callback<ItemResponse>() {
            @Override
            public void onResponse(Call<ItemResponse> call, Response<ItemResponse> response) {
                Intrinsics.checkNotNullParameter(response, "response");
                BaseView loadingView = PriceSuggestionPresenter.this.getView();
                if (loadingView != null) {
                    loadingView.hideLoading();
                }
                if (!response.isSuccessful()) {
                    ResearchView view = PriceSuggestionPresenter.this.getView();
                    if (view != null) {
                        BaseView.LoadingViewHelper.showMessage$default(view, R.string.redefined_inventory_error, false, null, 6, null);
                    }
                    return;
                }
                ItemResponse result = response.body();
                if (result != null) {
                    PriceSuggestionPresenter presenter = PriceSuggestionPresenter.this;
                    // The auth-error view appears only when meta is not a success and is also
                    // flagged as an auth error; other failures fall to the status check below.
                    if (!result.getMeta().isSuccess() & result.getMeta().isAuthError()) {
                        BaseView view2 = presenter.getView();
                        if (view2 != null) {
                            view2.showAuthError();
                        }
                        return;
                    }
                    // The status must equal "SUCCESS" in upper case; any other value shows the
                    // error message.
                    if (!Intrinsics.areEqual(result.getMeta().getStatus(), "SUCCESS")) {
                        ResearchView view3 = presenter.getView();
                        if (view3 != null) {
                            BaseView.LoadingViewHelper.showMessage$default(view3, R.string.redefined_inventory_error, false, null, 6, null);
                        }
                        return;
                    }
                    // A SUCCESS reply with an empty Amazon fee is still treated as an error.
                    if (result.getData().getRes().getAmazonFee().length() == 0) {
                        ResearchView view4 = presenter.getView();
                        if (view4 != null) {
                            BaseView.LoadingViewHelper.showMessage$default(view4, R.string.redefined_inventory_error, false, null, 6, null);
                        }
                        return;
                    }
                    // The price must parse as an integer: "1200" gives 1200, while "1200.5" or
                    // "abc" give 0.
                    Integer intOrNull = StringsKt.toIntOrNull(price);
                    Triple pricedResult = new Triple(Integer.valueOf(intOrNull != null ? intOrNull.intValue() : 0), fba, result);
                    // The result is shown first and then stored, so lastResult is set only after
                    // showPrices has run.
                    PriceSuggestionPresenter.applyResultStatic(presenter, pricedResult);
                    PriceSuggestionPresenter.storeResult(presenter, pricedResult);
                }
            }

            @Override
            public void onFailure(Call<ItemResponse> call, Throwable t) {
                ResearchView view = PriceSuggestionPresenter.this.getView();
                if (view != null) {
                    BaseView.LoadingViewHelper.showMessage$default(view, R.string.redefined_inventory_error, false, null, 6, null);
                }
            }
        });
    }

    /**
     * Holds the currently chosen exhibit mode and condition; either can be null until the user
     * picks it.
     */
    public static final class PriceSuggestionRequest {
        private Condition condition;
        private ExhibitMode exhibitMode;

        public PriceSuggestionRequest() {
            this(null, null, 3, null);
        }

        public final Condition getCondition() {
            return this.condition;
        }

        public final ExhibitMode getExhibitMode() {
            return this.exhibitMode;
        }

        public final void setCondition(Condition condition) {
            this.condition = condition;
        }

        public final void setExhibitMode(ExhibitMode exhibitMode) {
            this.exhibitMode = exhibitMode;
        }

        @Override
        public String toString() {
            return "PriceSuggestionRequest(exhibitMode=" + this.exhibitMode + ", condition=" + this.condition + ')';
        }

        @Override
        public int hashCode() {
            ExhibitMode exhibitMode = this.exhibitMode;
            // Combines the two hashes as mode hash × 31 + condition hash, with null counting as 0.
            int result = (exhibitMode == null ? 0 : exhibitMode.hashCode()) * 31;
            Condition condition = this.condition;
            return result + (condition != null ? condition.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PriceSuggestionRequest)) {
                return false;
            }
            PriceSuggestionRequest priceSuggestionRequest = (PriceSuggestionRequest) other;
            // Both fields are compared with ==, by reference.
            if (this.exhibitMode != priceSuggestionRequest.exhibitMode) {
                return false;
            }
            return this.condition == priceSuggestionRequest.condition;
        }

        public PriceSuggestionRequest(ExhibitMode exhibitMode, Condition condition) {
            this.exhibitMode = exhibitMode;
            this.condition = condition;
        }

        /**
         * Bit 1 of i replaces exhibitMode with null and bit 2 replaces condition with null; for
         * example, i = 3 gives an empty request.
         */
        public PriceSuggestionRequest(ExhibitMode exhibitMode, Condition condition, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this((i & 1) != 0 ? null : exhibitMode, (i & 2) != 0 ? null : condition);
        }
    }

    /**
     * Returns at once unless the view is a SkuImageView, since only that view can take a suggested
     * price.
     */
    private final void fetchCompetitorPrices(Condition condition, ExhibitMode fba) {
        ResearchView researchView = this.view;
        if (!(researchView instanceof SkuImageView)) {
            return;
        }
        ItemService service = getService();
        Intrinsics.checkNotNullExpressionValue(service, "service");
        String marketplace = getMarketplace();
        String shopTag = getShopTag();
        String currentCode = this.code;
        if (currentCode == null) {
            Intrinsics.throwUninitializedPropertyAccessException("code");
            currentCode = null;
        }
        // Asks for a one-element list holding the current code. Mask 24 sets bits 3 and 4, so the
        // two trailing nulls take their defaults.
        ItemService.ItemServiceDefaults.getCompetitorsPriceList$default(service, marketplace, shopTag, CollectionsKt.listOf(currentCode), null, null, 24, null).enqueue(new ResponseCallback<CompetitorPriceListResponse>() {
            @Override
            public void onSuccess(CompetitorPriceListResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                // Code is read again when the reply arrives, so a setCode call in between changes
                // which entry is looked up.
                String storedCode = PriceSuggestionPresenter.codeOf(PriceSuggestionPresenter.this);
                if (storedCode == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("code");
                    storedCode = null;
                }
                Prices.PricesByCondition defaultPrices = response.getDefaultPrices(storedCode, fba);
                // When no default prices exist for the code and mode, the suggestion is 0.
                int priceSuggestion = defaultPrices != null ? defaultPrices.forCondition(condition) : 0;
                // Busy is checked again on arrival, so a busy period that began after the request
                // discards the suggestion.
                if (!PriceSuggestionPresenter.this.isBusy()) {
                    ResearchView view = PriceSuggestionPresenter.this.getView();
                    if (view instanceof SkuImageView) {
                        ((SkuImageView) view).setSuggestedPrice(priceSuggestion);
                    }
                }
            }

            @Override
            public void onErrors(CompetitorPriceListResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                ResearchView parentView = PriceSuggestionPresenter.this.getView();
                if (parentView != null) {
                    // Error messages from the response are joined with "<br>" before being shown.
                    BaseView.LoadingViewHelper.showErrorMessage$default(parentView, response.getErrorMessage("<br>"), false, null, 6, null);
                }
            }

            @Override
            public void onFailedResponse(CompetitorPriceListResponse response) {
                ResearchView view = PriceSuggestionPresenter.this.getView();
                if (view != null) {
                    BaseView.LoadingViewHelper.showMessage$default(view, R.string.inventory_search_failed, false, null, 6, null);
                }
            }

            @Override
            public void onAuthError() {
                BaseView view = PriceSuggestionPresenter.this.getView();
                if (view != null) {
                    view.showAuthError();
                }
            }
        });
    }
}
