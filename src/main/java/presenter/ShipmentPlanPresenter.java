/*
 * Presenter for the shipment plan screen: it loads the plan's items, saves quantities, removes
 * checked items and submits the plan, with an optional Small and Light enrollment first. Each
 * action shows loading on the nullable view, then either enqueues a ShipmentService request or
 * runs the UpdateSkuQuantitiesUseCase, passing the account and store ids. Results come back
 * through view methods. The service and the use cases are built lazily on first use and share the
 * one service. onDestroy clears the view, and every callback checks it for null, so results that
 * arrive after that change nothing on screen. A successful removal reloads the plan.
 */
package presenter;

import app.checkout.BaseView;
import app.checkout.ShipmentPlanView;
import app.norvatia.LogSink;
import app.service.ShipmentService;
import app.shipment.CreateShipmentPlanUseCase;
import app.shipment.UpdateSkuQuantitiesUseCase;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import shipment.interactor.UseCase;
import retrofit2.Call;
import retrofit2.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.ShipFromAddress;
import net.dalsafen.pricetarandroid.model.data.NewErrors;
import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.data.ShipmentPlanItem;
import net.dalsafen.pricetarandroid.model.data.ShipmentPlanResult;
import net.dalsafen.pricetarandroid.model.enums.LabellingServiceSetting;
import net.dalsafen.pricetarandroid.model.realm.User;

public final class ShipmentPlanPresenter implements BasePresenter2<ShipmentPlanView> {

    /**
     * The first getService call builds the Retrofit client through ServiceInitializer; later calls
     * reuse it.
     */
    private final Lazy<ShipmentService> serviceLazy;
    /**
     * Holds the use case that saveItems runs.
     */
    private final Lazy<UpdateSkuQuantitiesUseCase> apiLazy;

    @Nullable
    private final LogSink logger;
    @Nullable
    private ShipmentPlanView view;
    private final Lazy<CreateShipmentPlanUseCase> clientLazy;

    public ShipmentPlanPresenter(@Nullable ShipmentPlanView view1, @Nullable LogSink logger1) {
        view = view1;
        logger = logger1;
        serviceLazy = LazyKt.lazy(ServiceInitializer.INSTANCE);
        final class UpdateSkuUseCaseInitializer extends Lambda<UpdateSkuQuantitiesUseCase> implements Function0<UpdateSkuQuantitiesUseCase> {
            UpdateSkuUseCaseInitializer() {
                super(0);
            }

            @Override
            public final UpdateSkuQuantitiesUseCase invoke() {
                // Calls getService, so the use case wraps the same lazily built service that the
                // direct requests use.
                return new UpdateSkuQuantitiesUseCase(getService());
            }
        }
        apiLazy = LazyKt.lazy(new UpdateSkuUseCaseInitializer());
        final class CreatePlanUseCaseInitializer extends Lambda<CreateShipmentPlanUseCase> implements Function0<CreateShipmentPlanUseCase> {
            CreatePlanUseCaseInitializer() {
                super(0);
            }

            @Override
            public final CreateShipmentPlanUseCase invoke() {
                return new CreateShipmentPlanUseCase(getService());
            }
        }
        clientLazy = LazyKt.lazy(new CreatePlanUseCaseInitializer());
    }

    // Registers the items that may qualify as Small and Light but are not yet, then runs onEnrolled on success.
    private final void enrollSmallAndLight(List<ShipmentPlanItem> items, Function0<Unit> onEnrolled) {
        // Same test as hasPotentiallySmallAndLight, so the enrolled SKUs are exactly those that
        // made the user get asked.
        ArrayList<ShipmentPlanItem> candidates = new ArrayList<>();
        for (ShipmentPlanItem item : items) {
            if (item.isPotentiallySmallAndLight() && !item.isSmallAndLight()) {
                candidates.add(item);
            }
        }
        if (view != null) {
            // Loading stays up until onFinish hides it, whatever the outcome.
            BaseView.LoadingViewHelper.showLoading(view, true, null, 2, null);
        }
        // Sizes the list to the candidate count, since candidates is a collection.
        ArrayList<String> skus = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(candidates, 10));
        for (ShipmentPlanItem item : candidates) {
            skus.add(item.getSku());
        }
        // The two nulls with mask 24 leave those trailing parameters at their defaults.
        ShipmentService.DefaultImpls.registerSmallAndLightSkus$default(getService(), getAccountId(), getStoreId(), skus, null, null, 24, null).enqueue(new ResponseCallback<NewPostResponse>(){

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onAuthError() {
                if (view != null) {
                    view.showAuthError();
                }
            }

            @Override
            public void onFailedResponse(@NotNull NewPostResponse response) {
                if (view != null) {
                    BaseView.LoadingViewHelper.showMessageResource(view, 2131820668, false, null, 6, null);
                }
            }

            @Override
            public void onErrors(@NotNull NewPostResponse response) {
                if (view != null) {
                    // Passes "<br>" to getErrorMessage, whereas the other handlers here show only
                    // the first error's message text.
                    BaseView.LoadingViewHelper.showMessageText(view, response.getErrorMessage("<br>"), false, null, 6, null);
                }
            }

            @Override
            public void onSuccess(@NotNull NewPostResponse response) {
                // onEnrolled runs only here, so any failed, erroneous or auth-rejected response
                // leaves the plan unsubmitted.
                onEnrolled.invoke();
            }
        });
    }

    /**
     * Sends every item in the list, checked or not, each with its own check value. For SKU "A1"
     * with checked 1: "sku_and_check_array[A1][sku]" maps to "A1" and
     * "sku_and_check_array[A1][check]" maps to "1". A repeated SKU overwrites its earlier pair.
     */
    private final Map<String, String> buildCheckParams(List<ShipmentPlanItem> items) {
        Map<String, String> params = new LinkedHashMap<>();
        Iterator<ShipmentPlanItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            ShipmentPlanItem item = iterator.next();
            String skuKey = String.format("sku_and_check_array[%s][sku]", Arrays.copyOf(new Object[]{item.getSku()}, 1));
            params.put(skuKey, item.getSku());
            String checkKey = String.format("sku_and_check_array[%s][check]", Arrays.copyOf(new Object[]{item.getSku()}, 1));
            params.put(checkKey, String.valueOf(item.getChecked()));
        }
        return params;
    }

    private final ShipmentService getService() {
        return serviceLazy.getValue();
    }

    private final UpdateSkuQuantitiesUseCase getApi() {
        return apiLazy.getValue();
    }

    /**
     * Returns what buildAuthHeader produces; every request here passes it as the first id
     * argument.
     */
    public String getAccountId() {
        return BasePresenter2.BasePresenterHelper.buildAuthHeader(this);
    }

    public final LogSink getLogger() {
        return logger;
    }

    @Nullable
    public final ShipmentPlanView getView() {
        return view;
    }

    public final void updateItems(@NotNull Collection<ShipmentPlanItem> request) {
        if (view != null) {
            BaseView.LoadingViewHelper.showLoading(view, true, null, 2, null);
        }
        // Mask 1 leaves isNewItem at its default of false, so add_quantity is sent as "1".
        Map quantityParams = ShipmentItemsKt.buildQuantityParams$default(request, false, 1, null);
        if (logger != null) {
            // Logs each form field as "UpdateItems: key => value" when a logger was given.
            quantityParams.forEach((key, value) -> logger.log("UpdateItems: " + key + " => " + value));
        }
        ShipmentService sharedApi = getService();
        ShipmentService.DefaultImpls.saveDataForMakeShipmentPlanOneStopActionComplementProductData$default(sharedApi, getAccountId(), getStoreId(), quantityParams, null, null, 24, null).enqueue(new ResponseCallback<NewPostResponse>(){

            @Override
            public void onStart() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onAuthError() {
                if (view != null) {
                    view.showAuthError();
                }
            }

            @Override
            public void onFailedResponse(@NotNull NewPostResponse response) {
                if (view != null) {
                    BaseView.LoadingViewHelper.showMessageResource(view, R.string.failed_update, false, null, 6, null);
                }
            }

            @Override
            public void onErrors(@NotNull NewPostResponse it) {
                if (view != null) {
                    // Shows only the first error's text.
                    BaseView.LoadingViewHelper.showMessageText(view, ((NewErrors)((Object)it.getErrors().get(0))).getMessage_text(), false, null, 6, null);
                }
            }

            @Override
            public void onSuccess(@NotNull NewPostResponse response) {
                if (view != null) {
                    view.showSuccess();
                }
            }
        });
    }

    /**
     * Does nothing at all without both an address and a labelling setting, not even a message.
     */
    public final void submitPlan(@NotNull List<ShipmentPlanItem> submissionSkus, @Nullable ShipFromAddress address, @Nullable LabellingServiceSetting setting) {
        if (address == null || setting == null) {
            return;
        }
        boolean hasSubmissionSkus = false;
        // Only needs one checked item to proceed.
        for (ShipmentPlanItem item : submissionSkus) {
            if (!item.isChecked()) continue;
            hasSubmissionSkus = true;
            break;
        }
        if (!hasSubmissionSkus) {
            if (view != null) {
                BaseView.LoadingViewHelper.showMessageResource(view, R.string.please_check_sku_to_start, false, null, 6, null);
            }
        } else if (view != null) {
            // Only checked items decide whether to ask about Small and Light and which get
            // enrolled, but the view's submitPlan always receives the full submissionSkus list.
            List checked = new ArrayList<ShipmentPlanItem>();
            for (ShipmentPlanItem element : submissionSkus) {
                if (!((ShipmentPlanItem)element).isChecked()) continue;
                checked.add(element);
            }
            // Asks the user only when a checked item could be Small and Light but is not yet
            // enrolled.
            if (ShipmentItemsKt.hasPotentiallySmallAndLight(checked)) {
                ShipmentPlanView b1 = view;
                if (b1 != null) {
                    final class SubmitPlanAction extends Lambda<Unit> implements Function0<Unit> {
                        SubmitPlanAction() {
                            super(0);
                        }

                        @Override
                        public final Unit invoke() {
                            // Re-reads view when the action runs, because enrollment finishes
                            // asynchronously and the view may have been detached meanwhile.
                            ShipmentPlanView current = view;
                            if (current != null) {
                                current.submitPlan(submissionSkus, address, setting);
                                return Unit.INSTANCE;
                            }
                            return null;
                        }
                    }
                    final class ConfirmEasyTraceListener extends Lambda<Unit> implements Function1<Boolean, Unit> {
                        ConfirmEasyTraceListener() {
                            super(1);
                        }

                        @Override
                        public Unit invoke(Boolean confirmed) {
                            invoke(confirmed.booleanValue());
                            return Unit.INSTANCE;
                        }

                        public final void invoke(boolean confirmed) {
                            // A declined prompt submits at once, without enrolling anything.
                            if (!confirmed) {
                                ShipmentPlanView current = view;
                                if (current != null) {
                                    current.submitPlan(submissionSkus, address, setting);
                                }
                                return;
                            }
                            // A confirmed prompt enrolls the checked candidates and submits only
                            // after the enrollment request succeeds.
                            enrollSmallAndLight(checked, new SubmitPlanAction());
                        }
                    }
                    b1.confirmEasyTrace(new ConfirmEasyTraceListener());
                }
            } else {
                ShipmentPlanView b1 = view;
                if (b1 != null) {
                    // No candidate for Small and Light, so the plan goes straight to the view's
                    // submitPlan.
                    b1.submitPlan(submissionSkus, address, setting);
                }
            }
        }
    }

    public final void removeItems(@NotNull List<ShipmentPlanItem> request) {
        boolean checkedChosen = false;
        for (ShipmentPlanItem it : request) {
            if (!it.isChecked()) continue;
            checkedChosen = true;
            break;
        }
        // No checked item: shows a message and sends no request.
        if (!checkedChosen) {
            if (view != null) {
                BaseView.LoadingViewHelper.showMessageResource(view, R.string.result_not_selected, false, null, 6, null);
            }
        } else if (view != null) {
            final class RemoveItemsAction extends Lambda<Unit> implements Function0<Unit> {
                RemoveItemsAction() {
                    super(0);
                }

                @Override
                public Unit invoke() {
                    if (view != null) {
                        BaseView.LoadingViewHelper.showLoading(view, true, null, 2, null);
                    }
                    // Built only after the user confirms, from the whole request list, with each
                    // item's check value telling which ones are checked.
                    Map<String, String> checkParams = buildCheckParams(request);
                    if (logger != null) {
                        checkParams.forEach((key, value) -> logger.log("RemoveItems: " + key + " => " + value));
                    }
                    ShipmentService.DefaultImpls.deleteCheckedSkus$default(getService(), getAccountId(), getStoreId(), checkParams, null, null, 24, null).enqueue(new ResponseCallback<NewPostResponse>(){

                        @Override
                        public void onStart() {
                            if (view != null) {
                                view.hideLoading();
                            }
                        }

                        @Override
                        public void onAuthError() {
                            if (view != null) {
                                view.showAuthError();
                            }
                        }

                        @Override
                        public void onFailedResponse(@NotNull NewPostResponse response) {
                            if (view != null) {
                                BaseView.LoadingViewHelper.showMessageResource(view, 2131820788, false, null, 6, null);
                            }
                        }

                        @Override
                        public void onErrors(@NotNull NewPostResponse response) {
                            if (view != null) {
                                BaseView.LoadingViewHelper.showMessageText(view, ((NewErrors)((Object)response.getErrors().get(0))).getMessage_text(), false, null, 6, null);
                            }
                        }

                        @Override
                        public void onSuccess(@NotNull NewPostResponse response) {
                            if (view != null) {
                                view.onItemsRemoved();
                            }
                            // Reloads the plan so the list reflects the deletion; this runs even
                            // if the view has gone, and the reload's own callbacks then do
                            // nothing.
                            loadShipmentPlan();
                        }
                    });
                    return Unit.INSTANCE;
                }
            }
            // Nothing is deleted unless the view's confirmation dialog invokes RemoveItemsAction.
            view.showConfirmDialog(R.string.confirm_delete_item, true, new RemoveItemsAction());
        }
    }

    public final void loadShipmentPlan() {
        if (view != null) {
            BaseView.LoadingViewHelper.showLoading(view, false, null, 3, null);
        }
        // Mask 12 leaves the two trailing nulls at their defaults; only the account and store ids
        // are passed.
        ShipmentService.DefaultImpls.getSaveDataForMakeShipmentPlanOneStopAction$default(getService(), getAccountId(), getStoreId(), null, null, 12, null).enqueue(new ResponseCallback<ShipmentPlanResult>(){

            @Override
            public void onStart() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onAuthError() {
                if (view != null) {
                    view.showAuthError();
                }
            }

            @Override
            public void onFailedResponse(@NotNull ShipmentPlanResult response) {
                if (view != null) {
                    BaseView.LoadingViewHelper.showMessageResource(view, R.string.failed_get_shipping_data, false, null, 6, null);
                }
            }

            @Override
            public void onErrors(@NotNull ShipmentPlanResult it) {
                if (view != null) {
                    BaseView.LoadingViewHelper.showMessageText(view, ((NewErrors)((Object)it.getErrors().get(0))).getMessage_text(), false, null, 6, null);
                }
            }

            @Override
            public void onSuccess(@NotNull ShipmentPlanResult response) {
                List<ShipmentPlanItem> productList = response.getData().getProductList();
                // Unchecks every item with no item size before display, so such items never count
                // as checked in submitPlan or removeItems.
                for (ShipmentPlanItem item : productList) {
                    if (!item.hasNoItemSize()) continue;
                    item.setChecked(0);
                }
                if (view != null) {
                    // Passes the same list that the loop above changed in place.
                    view.updateProductList(response.getData().getProductList());
                }
            }
        });
    }

    public final void saveItems(@NotNull Collection<ShipmentPlanItem> request) {
        // Runs through the use case instead of enqueuing directly; start shows loading and
        // onFinish hides it.
        getApi().execute(new UpdateSkuQuantitiesUseCase.UpdateSkuQuantitiesParams(request, getAccountId(), getStoreId()), new UseCase.ResultCallback<NewPostResponse>(){

            @Override
            public void start() {
                if (view != null) {
                    BaseView.LoadingViewHelper.showLoading(view, true, null, 2, null);
                }
            }

            @Override
            public void onAuthError() {
                if (view != null) {
                    view.showAuthError();
                }
            }

            @Override
            public void onFailedResponse(@NotNull NewPostResponse response) {
                if (view != null) {
                    BaseView.LoadingViewHelper.showMessageResource(view, R.string.failed_update, false, null, 6, null);
                }
            }

            @Override
            public void onErrors(@NotNull NewPostResponse response) {
                if (view != null) {
                    BaseView.LoadingViewHelper.showMessageText(view, ((NewErrors)((Object)response.getErrors().get(0))).getMessage_text(), false, null, 6, null);
                }
            }

            @Override
            public void onSuccess(@NotNull NewPostResponse response) {
                if (view != null) {
                    view.showSuccess();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onStart() {
                // This callback does not extend ResponseCallback, so these four hooks repeat its
                // delegation to ApiCallbackDefaults.
                ApiCallback.ApiCallbackDefaults.onStartDefault(this);
            }

            @Override
            public void onNetworkError() {
                ApiCallback.ApiCallbackDefaults.handleNetworkError(this);
            }

            @Override
            public void onFailure(Call<NewPostResponse> call, Throwable throwable) {
                ApiCallback.ApiCallbackDefaults.handleFailure(this, call, throwable);
            }

            @Override
            public void onResponse(Call<NewPostResponse> call, Response<NewPostResponse> response) {
                ApiCallback.ApiCallbackDefaults.handleResponse(this, call, response);
            }
        });
    }

    public String getStoreId() {
        // Returns what getUserId produces; it is sent as the second id argument on every request.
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

    @Override
    public void onDestroy() {
        // Only detaches the view; requests already enqueued keep running, and their callbacks then
        // find view null.
        view = null;
    }

}
