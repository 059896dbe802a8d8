/*
 * Drives a screen where the user picks a courier service, and a parcel size for services with
 * sized rates, against a default address set fetched for one order. setOrderDetails must run
 * before load, which starts two requests: a service recommendation built from the order's SKU
 * list, and the default address set. Each selection change clears any cached pending selection,
 * then updateSubmitState recomputes whether submit is enabled. submit checks the current address,
 * service and size, caches them as pendingSelection and asks the view to confirm. A repeated
 * submit with no change in between reuses that cached triple.
 */
package app.order;

import presenter.ApiCallback;
import presenter.BasePresenter;
import presenter.ResponseCallback;

import app.checkout.BaseView;

import app.service.ShippingService;

import contract.RegisterServiceSelectionView;
import contract.ServiceSelectionPresenter;

import kotlin.Triple;
import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.CourierService;
import net.dalsafen.pricetarandroid.model.data.order.AmazonOrderItem;
import net.dalsafen.pricetarandroid.model.data.yamato.AddressSet;
import net.dalsafen.pricetarandroid.model.data.yamato.CourierServiceRecommendationResult;
import net.dalsafen.pricetarandroid.model.data.yamato.YamatoAddressSetResults;
import net.dalsafen.pricetarandroid.model.enums.TakkyubinSize;
import net.dalsafen.pricetarandroid.model.realm.UserProvider;

public final class RegisterServiceSelectionPresenter extends BasePresenter<RegisterServiceSelectionView> implements ServiceSelectionPresenter {


    /**
     * Returned by getRetryAction and passed as the action of both address-load error alerts.
     */
    private final kotlin.jvm.functions.Function0<Unit> dialogAction;
    private final ShippingService service;

    private String amazonOrderId;
    private List<AmazonOrderItem> skuList;

    private AddressSet addressSet;
    private CourierService courierService;
    private TakkyubinSize takkyubinSize;
    /**
     * Address, service and size accepted by the last successful submit; set back to null whenever
     * any of the three changes.
     */
    private Triple<AddressSet, ? extends CourierService, ? extends TakkyubinSize> pendingSelection;

    public RegisterServiceSelectionPresenter(final RegisterServiceSelectionView view, final ShippingService service, final UserProvider userProvider) {
        // Mask 4 marks the third constructor parameter to take its default value.
        super(view, userProvider, null, 4, null);

        this.service = service;
        // Bound to the view given at construction time
        this.dialogAction = new kotlin.jvm.functions.Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (view != null) {
                    view.onAddressLoadFailed();
                }
                return Unit.INSTANCE;
            }
        };

        debugLog("RegisterServiceSelectionPresenter::init");
    }

    /**
     * Each of the three setters clears pendingSelection, so the next submit checks the selection
     * again instead of reusing a stale one.
     */
    private void setCourierService(final CourierService courierService) {
        this.pendingSelection = null;
        this.courierService = courierService;
    }

    private void setTakkyubinSize(final TakkyubinSize takkyubinSize) {
        this.pendingSelection = null;
        this.takkyubinSize = takkyubinSize;
    }

    private void setAddressSet(final AddressSet addressSet) {
        this.pendingSelection = null;
        this.addressSet = addressSet;
    }

    /**
     * Enables submit only when an address set is loaded and a service is chosen that either has no
     * sized rate or has a size other than NonSelected. Example: a sized-rate service with size
     * NonSelected gives false; a service without sized rate gives true.
     */
    private void updateSubmitState() {
        final AddressSet addressSet = this.addressSet;
        final boolean hasAddressSelection = addressSet != null;

        boolean hasServiceSelection = false;
        TakkyubinSize takkyubinSize = this.takkyubinSize;

        final CourierService courierService = this.courierService;
        if (courierService != null) {
            if (!courierService.getHasSizedRate()) {
                hasServiceSelection = true;
                // The size does not apply to this service, so the view is sent null even if a size
                // was picked earlier.
                takkyubinSize = null;
            } else if (takkyubinSize != null && takkyubinSize != TakkyubinSize.NonSelected) {
                hasServiceSelection = true;
            }
        }

        final RegisterServiceSelectionView view = view();
        if (view != null) {
            view.setSubmitState(hasServiceSelection && hasAddressSelection, courierService, takkyubinSize);
        }
    }

    public final kotlin.jvm.functions.Function0<Unit> getRetryAction() {
        return dialogAction;
    }

    @Override
    public void load() {
        // Both requests start at once and each shows progress independently.
        loadRecommendedService();
        loadAddressSet();
    }

    private void loadRecommendedService() {
        final RegisterServiceSelectionView view = view();
        if (view != null) {
            BaseView.DefaultImpls.showProgress$default(view, true, null, 2, null);
        }

        // skuList must be set by setOrderDetails first, because iterating a null list throws
        // NullPointerException. For two items the ordered keys are sku_list[0][sku],
        // sku_list[0][quantity], sku_list[1][sku], sku_list[1][quantity].
        final Map queryFields = new LinkedHashMap<>();
        int index = 0;
        for (final AmazonOrderItem sku: skuList) {
            queryFields.put("sku_list[" + index + "][sku]", sku.getSku());
            queryFields.put("sku_list[" + index + "][quantity]", sku.getQuantity());
            index++;
        }

        // Mask 24 lets the fourth and fifth parameters of getRecommendedCourierService take their
        // defaults.
        ShippingService.DefaultImpls.getRecommendedCourierService$default(
                service, getUserKey(), getUserSecret(), queryFields, null, null, 24, null
        ).enqueue(new ApiCallback<CourierServiceRecommendationResult>()  {
            @Override
            public void onFinish() {
                final RegisterServiceSelectionView view = view();
                if (view != null) {
                    view.hideProgress();
                }
            }

            @Override
            public void onAuthError() {
                final RegisterServiceSelectionView view = view();
                if (view != null) {
                    view.handleAuthError();
                }
            }

            @Override
            public void onFailedResponse(final CourierServiceRecommendationResult result) {
                // A failed recommendation is ignored; the user picks the service manually
            }

            @Override
            public void onErrors(final CourierServiceRecommendationResult response) {
                // A failed recommendation is ignored; the user picks the service manually
            }

            @Override
            public void onSuccess(final CourierServiceRecommendationResult response) {
                final RegisterServiceSelectionView view = view();
                if (view != null) {
                    // The view only displays the suggestion; the presenter's courierService and
                    // takkyubinSize stay unchanged until a select method is called.
                    view.showRecommendation(response.getData().getCourierService(), response.getData().getTakkyubinSize());
                }
            }

            // This callback and the three after it forward to the default bodies in
            // ApiCallback.DefaultImpls.
            @Override
            public void onNetworkError() {
                ApiCallback.DefaultImpls.onNetworkError(this);
            }

            @Override
            public void onStart() {
                ApiCallback.DefaultImpls.onStart(this);
            }

            @Override
            public void onFailure(final retrofit2.Call<CourierServiceRecommendationResult> call, final Throwable th) {
                ApiCallback.DefaultImpls.onFailure(this, call, th);
            }

            @Override
            public void onResponse(final retrofit2.Call<CourierServiceRecommendationResult> call, final retrofit2.Response<CourierServiceRecommendationResult> response) {
                ApiCallback.DefaultImpls.onResponse(this, call, response);
            }
        });
    }

    public void loadAddressSet() {
        // Clearing the address first disables submit and drops any pending selection while the
        // reload runs.
        setAddressSet(null);
        updateSubmitState();

        final RegisterServiceSelectionView view = view();
        if (view != null) {
            BaseView.DefaultImpls.showProgress$default(view, true, null, 2, null);
        }

        // amazonOrderId comes from setOrderDetails and is null if that was never called.
        ShippingService.DefaultImpls.getDefaultAddress$default(
                service, getUserKey(), getUserSecret(), amazonOrderId, null, null, 24, null
        ).enqueue(new ResponseCallback<YamatoAddressSetResults>() {
            @Override
            public void onStart() {
                final RegisterServiceSelectionView view = view();
                if (view != null) {
                    view.hideProgress();
                }
            }

            @Override
            public void onAuthError() {
                final RegisterServiceSelectionView view = view();
                if (view != null) {
                    view.handleAuthError();
                }
            }

            @Override
            public void onFailedResponse(final YamatoAddressSetResults result) {
                final RegisterServiceSelectionView view = view();
                if (view != null) {
                    // A failed response shows the address-load message, while onErrors shows the
                    // generic error message; both alerts carry the retry action.
                    BaseView.DefaultImpls.showAlert$default(view, R.string.shipment_api_load_address_error, false, getRetryAction(), 2, null);
                }
            }

            @Override
            public void onErrors(final YamatoAddressSetResults response) {
                final RegisterServiceSelectionView view = view();
                if (view != null) {
                    BaseView.DefaultImpls.showAlert$default(view, R.string.shipment_api_error_messages, false, getRetryAction(), 2, null);
                }
            }

            @Override
            public void onSuccess(final YamatoAddressSetResults response) {
                // A null address leaves the address unset, so submit stays disabled and no message
                // is shown.
                final AddressSet address = response.getData().getAddress();

                if (address != null) {
                    setAddressSet(address);

                    final RegisterServiceSelectionView view = view();
                    if (view != null) {
                        view.showAddressSet(address);
                    }

                    // Recomputed after setting the address, because the service may already have
                    // been chosen before the address arrived.
                    updateSubmitState();
                }
            }
        });
    }

    @Override
    public void submit() {
        final Triple<AddressSet, ? extends CourierService, ? extends TakkyubinSize> pendingSelection = this.pendingSelection;

        // A cached selection skips all checks and goes straight to confirmation.
        if (pendingSelection != null) {
            final RegisterServiceSelectionView view = view();
            if (view != null) {
                view.showConfirmation(pendingSelection.getFirst(), pendingSelection.getSecond(), pendingSelection.getThird());
            }
            return;
        }

        final Triple<AddressSet, ? extends CourierService, ? extends TakkyubinSize> selection =
                new Triple<>(addressSet, courierService, takkyubinSize);

        final AddressSet addressSet = selection.getFirst();
        final CourierService courierService = selection.getSecond();
        final TakkyubinSize takkyubinSize = selection.getThird();

        // submit must only run after a service has been selected; otherwise it throws
        // IllegalStateException.
        if (courierService == null) {
            throw new IllegalStateException();
        }

        // With no address loaded yet, submit returns without any feedback.
        if (addressSet == null) {
            return;
        }

        // A sized-rate service needs a real size; here an alert is shown instead, and
        // pendingSelection stays null.
        if (courierService.getHasSizedRate()
                && (takkyubinSize == null || takkyubinSize == TakkyubinSize.NonSelected)) {

            final RegisterServiceSelectionView view = view();
            if (view != null) {
                final int titleId = R.string.nagoya_takyubin_size_not_selected_error;
                // The action reads view() when the alert fires, not when it is built, and asks
                // that view to open size selection.
                class SizePickerAction extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
                    SizePickerAction() {
                        super(0);
                    }

                    public final void a() {
                        final RegisterServiceSelectionView view = view();
                        if (view != null) {
                            view.showSizeSelection();
                        }
                    }

                    @Override
                    public Unit invoke() {
                        a();
                        return Unit.INSTANCE;
                    }
                }
                BaseView.DefaultImpls.showAlert$default(view, titleId, false, new SizePickerAction(), 2, null);
            }
            return;
        }

        // Cached only after every check passes, so a later submit can skip them.
        this.pendingSelection = selection;

        final RegisterServiceSelectionView view = view();
        if (view != null) {
            view.showConfirmation(addressSet, courierService, takkyubinSize);
        }
    }

    @Override
    public void selectCourierService(CourierService courierService) {
        setCourierService(courierService);
        updateSubmitState();
    }

    @Override
    public void selectTakkyubinSize(TakkyubinSize takkyubinSize) {
        setTakkyubinSize(takkyubinSize);
        updateSubmitState();
    }

    /**
     * Must be called before load, because both requests read these fields.
     */
    @Override
    public void setOrderDetails(final String amazonOrderId, final List<AmazonOrderItem> skuList) {
        this.amazonOrderId = amazonOrderId;
        this.skuList = skuList;
    }
}
