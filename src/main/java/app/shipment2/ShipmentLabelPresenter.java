/*
 * Holds a shipment's origin address, labelling setting and plan items, and uses them to save item
 * expirations and run a preflight check through the shipment service. setShipmentData must run
 * first, because applyExpiration and runPreflightTest read all three fields and throw
 * UninitializedPropertyAccessException if they are unset. applyExpiration edits matching items in
 * place, then sends their quantity parameters and tells the view about each item only after
 * success. runPreflightTest builds query parameters from the address and setting and rejects the
 * run locally if a checked item is flagged. Otherwise it shows loading and enqueues the plan
 * request, whose callback reports back to the view.
 */
package app.shipment2;

import presenter.ApiCallback;
import presenter.BasePresenter;
import presenter.ShipmentItemsKt;

import app.checkout.BaseView;
import app.service.ShipmentService;

import contract.LabelPresenter;
import contract.ShipmentLabelView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.annotation.SuppressLint;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.ShipFromAddress;
import net.dalsafen.pricetarandroid.model.data.CommonQuery;
import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.data.ShipmentPlanItem;
import net.dalsafen.pricetarandroid.model.data.shipment.ShipFromAddressQuery;
import net.dalsafen.pricetarandroid.model.data.shipment.ShipmentPreflightTestResult;
import net.dalsafen.pricetarandroid.model.enums.LabellingServiceSetting;

import retrofit2.Call;
import retrofit2.Response;

public final class ShipmentLabelPresenter extends BasePresenter<ShipmentLabelView> implements LabelPresenter {

    /**
     * Required by runPreflightTest, which turns it into the base of the request query.
     */
    private ShipFromAddress shukaAddress;
    private LabellingServiceSetting labellingServiceSetting;
    private List<ShipmentPlanItem> shipmentItems;
    private final ShipmentService shipmentService;

    public ShipmentLabelPresenter(ShipmentLabelView view, ShipmentService shipmentService) {
        super(view, null, null, 6, null);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(shipmentService, "shipmentService");
        this.shipmentService = shipmentService;
    }

    /**
     * Sets the expiration of all items with the given SKU and sends them to the shipment service.
     * @param sku sku of the items to change
     * @param date new expiration date, or null to clear it
     */
    @Override
    @SuppressLint("NewApi")
    public void applyExpiration(String sku, LocalDate date) {
        Intrinsics.checkNotNullParameter(sku, "sku");

        List<ShipmentPlanItem> items = shipmentItems;
        if(items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shipmentItems");
            items = null;
        }

        // Collects every item whose SKU is equal, so all rows sharing a SKU are changed and sent
        // together; with no match nothing is sent.
        List<ShipmentPlanItem> list = new ArrayList<>();
        for (ShipmentPlanItem item : items) {
            if (Intrinsics.areEqual(item.getSku(), sku)) {
                list.add(item);
            }
        }

        if (!list.isEmpty()) {
            for (ShipmentPlanItem item : list) {
                // The expiration is stored as an ISO year-month-day string, and a null date clears
                // it. Items change before the request is made, so they keep the new value even if
                // the request fails.
                item.setExpiration(date != null ? DateTimeFormatter.ISO_DATE.format(date) : null);
            }

            // buildQuantityParams receives only the matching items, not the whole shipment list.
            ShipmentService.DefaultImpls.saveDataForMakeShipmentPlanOneStopActionComplementProductData$default(this.shipmentService, this.getUserKey(), this.getUserId(), ShipmentItemsKt.buildQuantityParams(list, true), null, null, 24, null).enqueue(new ApiCallback<NewPostResponse>() {
                @Override
                public void onFinish() {
                    // Uses the default finish handling because no loading indicator is shown for
                    // this request.
                    ApiCallback.DefaultImpls.onFinishDefault(this);
                }

                @Override
                public void onStart() {
                    ApiCallback.DefaultImpls.onStartDefault(this);
                }

                @Override
                public void onNetworkError() {
                    ApiCallback.DefaultImpls.handleNetworkError(this);
                }

                @Override
                public void onAuthError() {
                    BaseView view = ShipmentLabelPresenter.this.getView();
                    if (view != null) {
                        view.showAuthError();
                    }

                }

                @Override
                public void onFailedResponse(NewPostResponse response) {
                    ShipmentLabelView view = ShipmentLabelPresenter.this.getView();
                    if (view != null) {
                        BaseView.LoadingViewHelper.showMessage$default(view, R.string.unexpected_error, false, null, 6, null);
                    }

                }

                @Override
                public void onErrors(NewPostResponse response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    ShipmentLabelView view = ShipmentLabelPresenter.this.getView();
                    if (view != null) {
                        // Only the first error's text is shown; an empty error list makes first
                        // throw NoSuchElementException.
                        BaseView.LoadingViewHelper.showErrorMessage$default(view, CollectionsKt.first(response.getErrors()).getMessage_text(), false, null, 6, null);
                    }

                }

                @Override
                public void onSuccess(NewPostResponse response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    // Notifies the view once per changed item, passing the LocalDate rather than
                    // the formatted string and looking up the view again each time.
                    for (ShipmentPlanItem item : list) {
                        ShipmentLabelView view = ShipmentLabelPresenter.this.getView();
                        if (view != null) {
                            view.updateItemExpiration(item, date);
                        }
                    }

                }

                @Override
                public void onFailure(Call<NewPostResponse> call, Throwable t) {
                    ApiCallback.DefaultImpls.handleFailure(this, call, t);
                }

                @Override
                public void onResponse(Call<NewPostResponse> call, Response<NewPostResponse> response) {
                    ApiCallback.DefaultImpls.handleResponse(this, call, response);
                }
            });
        }

    }

    @Override
    public void runPreflightTest() {
        ShipFromAddressQuery.Companion companion = ShipFromAddressQuery.Companion;
        ShipFromAddress address = this.shukaAddress;
        if (address == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shukaAddress");
            address = null;
        }

        // Builds the base query from the origin address, then adds the labelling setting's integer
        // value, as a string, under use_fba_label_service.
        CommonQuery query = companion.createAddress(address);
        LabellingServiceSetting setting = this.labellingServiceSetting;
        if (setting == null) {
            Intrinsics.throwUninitializedPropertyAccessException("labellingServiceSetting");
            setting = null;
        }

        String labelService = String.valueOf(setting.getIntVal());
        query.add(new CommonQuery.RootQuery("use_fba_label_service", labelService));
        Map<String, String> params = query.build();

        List<ShipmentPlanItem> items = this.shipmentItems;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shipmentItems");
            items = null;
        }

        // Only checked items are validated; if none are checked, the loop below is skipped and the
        // request is still sent.
        List<ShipmentPlanItem> checkedItems = new ArrayList<>();
        for (ShipmentPlanItem item : items) {
            if (item.isChecked()) {
                checkedItems.add(item);
            }
        }

        if (!checkedItems.isEmpty()) {
            for (ShipmentPlanItem item : checkedItems) {
                // An item passes only if it has no error and does have an item size; the first
                // item that fails stops the whole run.
                if (!item.hasError() && !item.hasNoItemSize()) {
                    continue;
                }

                ShipmentLabelView view = this.getView();
                if (view != null) {
                    // closes the view when the message callback runs
                    final class CloseViewAction extends Lambda implements Function0 {
                        CloseViewAction() {
                            super(0);
                        }

                        public final void closeView() {
                            ShipmentLabelView currentView = ShipmentLabelPresenter.this.getView();
                            if (currentView != null) {
                                currentView.close();
                            }
                        }

                        @Override
                        public Object invoke() {
                            closeView();
                            return Unit.INSTANCE;
                        }
                    }
                    // The message's callback closes the screen through a view looked up again at
                    // that time. The method returns without contacting the service whether or not
                    // a view exists.
                    BaseView.LoadingViewHelper.showMessage$default(view, R.string.error_invalid_shipment_items_exists, false, new CloseViewAction(), 2, null);
                }
                return;
            }
        }

        BaseView loadingView = this.getView();
        if (loadingView != null) {
            loadingView.showLoading(true, R.string.checking_shipment);
        }

        // The request carries only the address and label parameters built above; the items are not
        // part of params.
        ShipmentService.ShipmentServiceDefaults.createInboundShipmentPlanV1ForMobile$default(this.shipmentService, this.getUserKey(), this.getUserId(), params, null, null, 24, null).enqueue(new ApiCallback<ShipmentPreflightTestResult>() {
            @Override
            public void onFinish() {
                // Hides the loading indicator that was shown just before the request was enqueued.
                BaseView view = ShipmentLabelPresenter.this.getView();
                if (view != null) {
                    view.hideLoading();
                }

            }

            @Override
            public void onStart() {
                ApiCallback.DefaultImpls.onStartDefault(this);
            }

            @Override
            public void onNetworkError() {
                ApiCallback.DefaultImpls.handleNetworkError(this);
            }

            @Override
            public void onAuthError() {
                BaseView view = ShipmentLabelPresenter.this.getView();
                if (view != null) {
                    view.showAuthError();
                }

            }

            @Override
            public void onFailedResponse(ShipmentPreflightTestResult response) {
                ShipmentLabelView view = ShipmentLabelPresenter.this.getView();
                if (view != null) {
                    BaseView.LoadingViewHelper.showMessage$default(view, R.string.unexpected_error, false, null, 6, null);
                }

            }

            @Override
            public void onErrors(ShipmentPreflightTestResult response) {
                Intrinsics.checkNotNullParameter(response, "response");
                ShipmentLabelView view = ShipmentLabelPresenter.this.getView();
                if (view != null) {
                    // Shows the first error's text; an empty error list makes first throw
                    // NoSuchElementException.
                    BaseView.LoadingViewHelper.showErrorMessage$default(view, CollectionsKt.first(response.getErrors()).getMessage_text(), false, null, 6, null);
                }

            }

            @Override
            public void onSuccess(ShipmentPreflightTestResult response) {
                Intrinsics.checkNotNullParameter(response, "response");
                ShipmentLabelView view = ShipmentLabelPresenter.this.getView();
                if (view != null) {
                    // Hands the response data to the view unchanged.
                    view.showPreflightResult(response.getData());
                }

            }

            @Override
            public void onFailure(Call<ShipmentPreflightTestResult> call, Throwable t) {
                ApiCallback.DefaultImpls.handleFailure(this, call, t);
            }

            @Override
            public void onResponse(Call<ShipmentPreflightTestResult> call, Response<ShipmentPreflightTestResult> response) {
                ApiCallback.DefaultImpls.handleResponse(this, call, response);
            }
        });
    }

    @Override
    public void setShipmentData(ShipFromAddress shukaAddress, LabellingServiceSetting labellingServiceSetting, List<ShipmentPlanItem> shipmentItems) {
        // All three arguments are checked before any field is set, so a failed check leaves the
        // earlier values in place.
        Intrinsics.checkNotNullParameter(shukaAddress, "shukaAddress");
        Intrinsics.checkNotNullParameter(labellingServiceSetting, "labellingServiceSetting");
        Intrinsics.checkNotNullParameter(shipmentItems, "shipmentItems");
        this.shukaAddress = shukaAddress;
        this.labellingServiceSetting = labellingServiceSetting;
        // The list is kept by reference, so applyExpiration edits the same item objects that
        // showItems received.
        this.shipmentItems = shipmentItems;
        ShipmentLabelView view = this.getView();
        if (view != null) {
            view.showItems(shipmentItems);
        }

    }

}
