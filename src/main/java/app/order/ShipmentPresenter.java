/*
 * Runs the confirmation step that registers a shipment for one order. loadShippingRate fetches the
 * charge for an order, service and size and stores it in shippingCharge. Once a charge is stored,
 * confirmShipment shows a confirm dialog whose action calls createShipment, which posts the charge
 * total, the order's service and size, and the sender address. createShipment reads the order id,
 * service, size and address from fields, so setShipmentDetails must run before the dialog's action
 * fires. Each request shows progress and hides it on finish, and errors become alerts whose
 * actions report rate failure or start over.
 */
package app.order;

import presenter.ApiCallback;
import presenter.BasePresenter;
import presenter.ResponseCallback;
import presenter.ShipmentConfirmPresenter;

import app.service.ShippingService;

import app.norvatia.ItemTypeLabels;

import app.checkout.BaseView;

import contract.ShipmentConfirmView;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.CourierService;
import net.dalsafen.pricetarandroid.model.data.CommonQuery;
import net.dalsafen.pricetarandroid.model.data.CommonQueryKt;
import net.dalsafen.pricetarandroid.model.data.NewErrors;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.UserAddress;
import net.dalsafen.pricetarandroid.model.data.yamato.CreateNewShipmentItems;
import net.dalsafen.pricetarandroid.model.data.yamato.CreateNewShipmentResult;
import net.dalsafen.pricetarandroid.model.data.yamato.DeliveryServiceShippingChargeSummary;
import net.dalsafen.pricetarandroid.model.data.yamato.ShippingRate;
import net.dalsafen.pricetarandroid.model.data.yamato.YamatoShippingRateResult;
import net.dalsafen.pricetarandroid.model.enums.TakkyubinSize;

public final class ShipmentPresenter extends BasePresenter<ShipmentConfirmView> implements ShipmentConfirmPresenter {

    private final ShippingService service;
    /**
     * Null until loadShippingRate succeeds with data; confirmShipment does nothing and
     * createShipment throws while it is null.
     */
    private DeliveryServiceShippingChargeSummary shippingCharge;

    private TakkyubinSize takkyubinSize;
    private String amazonOrderId;
    private CourierService courierService;
    private UserAddress address;

    public ShipmentPresenter(final ShipmentConfirmView view, final ShippingService service) {
        // Mask 6 (2 + 4) lets the second and third constructor parameters take their defaults.
        super(view, null, null, 6, null);
        this.service = service;
    }

    /**
     * callback runs only after a successful registration, when the user acts on the success alert.
     */
    private void createShipment(final kotlin.jvm.functions.Function0<Unit> callback) {
        final ShipmentConfirmView view = view();
        if (view != null) {
            BaseView.DefaultImpls.showProgress$default(view, true, null, 2, null);
        }

        final DeliveryServiceShippingChargeSummary shippingCharge = this.shippingCharge;
        // Reached only through confirmShipment's dialog, which already checked for a charge, but
        // the fields can change between the check and the call.
        if (shippingCharge == null) {
            throw new IllegalStateException();
        }

        final CommonQuery query = new CommonQuery("from_address");
        // Adds the sender address fields under the src prefix to a query named from_address.
        CommonQueryKt.addAddress(query, "src", this.address);

        final Map queryFields = new LinkedHashMap<>();
        // Keys embed the order id; for order id 123 the key is
        // amazon_order_id_list[123][service_id]. courierService must be set, or this throws
        // NullPointerException.
        queryFields.put("amazon_order_id_list[" + amazonOrderId + "][service_id]", courierService.getServiceId());
        // Size is sent only for sized-rate services, and then takkyubinSize must be non-null.
        if (courierService.getHasSizedRate()) {
            queryFields.put("amazon_order_id_list[" + amazonOrderId + "][size]", takkyubinSize.getToYamatoCode());
        }

        // Mask 96 (32 + 64) lets the sixth and seventh parameters of createNewShipment take their
        // defaults.
        ShippingService.DefaultImpls.createNewShipment$default(
                service,
                getUserKey(),
                getUserSecret(),
                shippingCharge.getChargeTotal(),
                queryFields,
                query.build(),
                null,
                null,
                96,
                null
        ).enqueue(new ResponseCallback<CreateNewShipmentResult>() {
            @Override
            public void onFinish() {
                final ShipmentConfirmView view = view();
                if (view != null) {
                    view.hideProgress();
                }
            }

            @Override
            public void onAuthError() {
                ShipmentConfirmView view = view();
                if (view != null) {
                    view.handleAuthError();
                }
            }

            @Override
            public void onFailedResponse(final CreateNewShipmentResult result) {
                final ShipmentConfirmView view = view();
                if (view != null) {
                    BaseView.DefaultImpls.showAlert$default(view, R.string.shipment_registration_failed, false, null, 6, null);
                }
            }

            @Override
            public void onErrors(final CreateNewShipmentResult response) {
                final ShipmentConfirmView view = view();
                if (view != null) {
                    // Prepends a fixed message to the server errors joined with <br>; the alert's
                    // action sends the view back to start over.
                    BaseView.DefaultImpls.showAlert$default(
                            view,
                            String.format("マケプレ配送の登録に失敗しました。最初からやり直してください<br>%s", response.getErrorMessage("<br>")),
                            false,
                            new kotlin.jvm.functions.Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    final ShipmentConfirmView view = view();
                                    if (view != null) {
                                        view.startOver();
                                    }
                                    return Unit.INSTANCE;
                                }
                            },
                            2,
                            null
                    );
                }
            }

            @Override
            public void onSuccess(final CreateNewShipmentResult response) {
                final CreateNewShipmentItems data = response.getData();
                // A successful response can still reject this order, so success is checked per
                // order id.
                if (data.isSuccess(amazonOrderId)) {
                    final ShipmentConfirmView view = view();
                    if (view != null) {
                        BaseView.DefaultImpls.showAlert$default(view, R.string.shipment_registration_successful, false, new kotlin.jvm.functions.Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                callback.invoke();
                                return Unit.INSTANCE;
                            }
                            }, 2, null);
                    }
                } else {
                    final ShipmentConfirmView view = view();
                    if (view != null) {
                        BaseView.DefaultImpls.showAlert$default(view, R.string.shipment_registration_failed, false, null, 6, null);
                    }
                }
            }
        });
    }

    public void confirmShipment() {
        // With no charge loaded, confirmation is ignored silently.
        final DeliveryServiceShippingChargeSummary sharedRate = shippingCharge;
        if (sharedRate == null) {
            return;
        }

        ShipmentConfirmView view = view();
        if (view != null) {
            // Captured so that the nested anonymous callback can reach view() on this presenter.
            final ShipmentPresenter presenter = this;

            // Its action registers the shipment through createShipment and, once the success alert
            // is acted on, tells the view the shipment is registered.
            class RetryRateAction extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
                RetryRateAction() {
                    super(0);
                }

                public final void a() {
                    ShipmentPresenter.this.createShipment(new kotlin.jvm.functions.Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            final ShipmentConfirmView view = presenter.view();
                            if (view != null) {
                                view.onShipmentRegistered();
                            }
                            return Unit.INSTANCE;
                        }
                    });
                }

                @Override
                public Unit invoke() {
                    a();
                    return Unit.INSTANCE;
                }
            }

            view.showConfirmDialog(R.string.shipment_rate_error, true, new RetryRateAction());
        }
    }

    /**
     * Must be called before createShipment runs, because that method reads all four fields.
     */
    public void setShipmentDetails(String amazonOrderId, CourierService courierService, TakkyubinSize takkyubinSize, UserAddress address) {
        this.amazonOrderId = amazonOrderId;
        this.courierService = courierService;
        this.takkyubinSize = takkyubinSize;
        this.address = address;
    }

    /**
     * Takes order, service and size as arguments instead of from the fields set by
     * setShipmentDetails.
     */
    public void loadShippingRate(String amazonOrderId, CourierService courierService, TakkyubinSize size) {
        ShipmentConfirmView view = view();
        if (view != null) {
            BaseView.DefaultImpls.showProgress$default(view, true, null, 2, null);
        }

        final Map queryFields = new LinkedHashMap<>();
        queryFields.put("amazon_order_id_list[" + amazonOrderId + "][service_id]", courierService.getServiceId());
        if (courierService.getHasSizedRate()) {
            String sizeString = "amazon_order_id_list[" + amazonOrderId + "][size]";
            // size must be non-null for sized-rate services, or this throws NullPointerException.
            queryFields.put(sizeString, size.getToYamatoCode());
        }

        ShippingService.DefaultImpls.getShipmentsInfo$default(
                service, getUserKey(), getUserSecret(), queryFields, null, null, 24, null
        ).enqueue(new ApiCallback<YamatoShippingRateResult>() {
            @Override
            public void onFinish() {
                final ShipmentConfirmView view = view();
                if (view != null) {
                    view.hideProgress();
                }
            }

            @Override
            public void onAuthError() {
                final ShipmentConfirmView view = view();
                if (view != null) {
                    view.handleAuthError();
                }
            }

            @Override
            public void onFailedResponse(final YamatoShippingRateResult result) {
                // A missing body gets a generic unavailable alert; a body present goes to
                // showErrors for detailed messages.
                if (result == null) {
                    final ShipmentConfirmView view = view();
                    if (view != null) {
                        final int titleId = R.string.shipment_rate_unavailable;
                        BaseView.DefaultImpls.showAlert$default(view, titleId, false, new kotlin.jvm.functions.Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                ShipmentConfirmView view = view();
                                if (view != null) {
                                    view.onShippingRateFailed();
                                }
                                return Unit.INSTANCE;
                            }
                        }, 2, null);
                    }
                } else {
                    showErrors(result);
                }
            }

            @Override
            public void onErrors(final YamatoShippingRateResult response) {
                showErrors(response);
            }

            @Override
            public void onSuccess(final YamatoShippingRateResult response) {
                final DeliveryServiceShippingChargeSummary sharedRate = response.getData();
                // Null data keeps any earlier charge and leaves the view unchanged.
                if (sharedRate != null) {
                    shippingCharge = sharedRate;

                    final ShipmentConfirmView view = view();
                    if (view != null) {
                        view.showShippingCharge(sharedRate);
                    }
                }
            }

            // Always starts the message list with the localized rate-load label. Example: one rate
            // with errors a and b gives label<br>a<br>b; no rate errors and one response error e1
            // gives label<br>e1.
            public final void showErrors(final YamatoShippingRateResult response) {
                List<String> errorMessages = kotlin.collections.CollectionsKt.mutableListOf(new String[]{ItemTypeLabels.INSTANCE.getString("err_failed_to_load_shipping_rate")});
                // Null data means no per-rate errors can be found, so the response-level errors
                // are used.
                final DeliveryServiceShippingChargeSummary sharedRate = response.getData();

                // Per-rate errors replace the response-level errors when any are present
                boolean hasChargeError = false;
                if (sharedRate != null) {
                    final Map<String, ShippingRate> searchResult = sharedRate.getSearchResult();
                    if (searchResult != null) {
                        for (Map.Entry<String, ShippingRate> entry : searchResult.entrySet()) {
                            final ShippingRate value = entry.getValue();
                            if (!value.getErrors().isEmpty()) {
                                hasChargeError = true;
                                errorMessages.addAll(value.getErrors());
                            }
                        }
                    }
                }

                if (!hasChargeError) {
                    final List<NewErrors> result = response.getErrors();
                    for (NewErrors errors: result) {
                        errorMessages.add(errors.getMessage_text());
                    }
                }

                // A limit of -1 means no truncation, so the "..." marker never appears and every
                // message is joined with <br>.
                final String errorMessage = kotlin.collections.CollectionsKt.joinToString(errorMessages, "<br>", "", "", -1, "...", null);
                ShipmentConfirmView view = view();
                if (view != null) {
                    // The alert's action tells the view the rate load failed, the same action as
                    // the missing-body case.
                    BaseView.DefaultImpls.showAlert$default(view, errorMessage, false, new kotlin.jvm.functions.Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            final ShipmentConfirmView view = view();
                            if (view != null) {
                                view.onShippingRateFailed();
                            }
                            return Unit.INSTANCE;
                        }
                    }, 2, null);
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
            public void onFailure(final retrofit2.Call<YamatoShippingRateResult> call, final Throwable th) {
                ApiCallback.DefaultImpls.onFailure(this, call, th);
            }

            @Override
            public void onResponse(final retrofit2.Call<YamatoShippingRateResult> call, final retrofit2.Response<YamatoShippingRateResult> response) {
                ApiCallback.DefaultImpls.onResponse(this, call, response);
            }
        });
    }
}
